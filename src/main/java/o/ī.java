package o;

/**
 * Whether the menu starts the ads and the tracking.
 */
public final class ī {

    private ī() {
    }

    public static boolean ˊ() {
        return true;
    }
}
