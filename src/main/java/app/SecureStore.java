package app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps this install's values in private storage. The first time a key is asked for, a random id
 * is made and kept under it, so the same key gives the same value from one start to the next.
 */
public final class SecureStore {

    private static SecureStore instance;

    private final SharedPreferences prefs;

    private SecureStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("secure_store",
                Context.MODE_PRIVATE);
    }

    /** Makes the one store of the process. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new SecureStore(context);
        }
    }

    public static synchronized SecureStore getInstance(Context context) {
        initialize(context);
        return instance;
    }

    public synchronized String get(String key) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            prefs.edit().putString(key, value).commit();
        }
        return value;
    }
}
