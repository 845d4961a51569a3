package app.chess.ui;

/**
 * Finds a class by its name, for the callers that reach a class only through reflection.
 */
public final class ClassResolver {

    private ClassResolver() {
    }

    public static Class<?> classFor(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
