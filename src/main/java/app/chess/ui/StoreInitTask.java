/*
 * Runs in the background to load an identifier from a SecureStore into the host, then hands it on
 * to two host methods, all by reflection. The store is created from the host's context only if the
 * host does not hold one yet. The value is read under a rebuilt key and saved to a host field.
 * Next, a no-argument host method runs, and then a static host method receives the host, its
 * context and the value, in that order. The result is a rebuilt prefix joined to the value, or, on
 * IOException, to the exception message.
 */
package app.chess.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import app.SecureStore;

public final class StoreInitTask extends AsyncTask {

	private Object host;

	public StoreInitTask(Object host) {
		this.host = host;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.load();

	}

	private String load() {
		try {
			String string;
			try {
				// Lazy creation: once the field is set, later runs reuse the same store.
				if (Class.forName("o.\ufef4").getDeclaredField("\u02cf")
						.get(this.host) == null) {
					SecureStore secureStore = SecureStore.getInstance((Context) Class
							.forName("o.\ufef4").getField("\u02cb").get(this.host));
					Class.forName("o.\ufef4").getField("\u02cf")
							.set(this.host, secureStore);
				}
				String uuid = ((SecureStore) Class.forName("o.\ufef4")
						.getField("\u02cf").get(this.host))
						.get(decode(23, DATA[5], -DATA[37]).intern());
				Class.forName("o.\ufef4").getDeclaredField("\u02bb")
						.set(this.host, uuid);

				String prefix = decode(DATA[5], -DATA[42], DATA[5]).intern();
				// A null value is joined as "null".
				string = prefix + (String) Class.forName("o.\ufef4")
						.getField("\u02bb").get(this.host);

				decode(-DATA[23], 58, seed & 0xd).intern();
				try {
					Class.forName("o.\ufef4")
							.getMethod("\u02bb")
							.invoke(this.host);
				} catch (Throwable t) {
					// The cause is thrown so that an IOException from the host reaches the catch
					// below; other throwables go to rethrow.
					throw t.getCause();
				}

				Object context = Class.forName("o.\ufef4")
						.getField("\u02cb").get(this.host);
				Object value = Class.forName("o.\ufef4")
						.getField("\u02bb").get(this.host);
				try {
					Class.forName("o.\ufef4")
							.getDeclaredMethod("\u02ca", Class.forName("o.\ufef4"),
									Context.class, String.class)
							.invoke(null, this.host, context, value);
				} catch (Throwable t) {
					throw t.getCause();
				}
			} catch (IOException e) {
				string = decode(DATA[24] + 1, DATA[38], 21).intern()
						+ e.getMessage();
			}

			return string;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}

	}

	// Rebuilds an encoded string from DATA.
	private static String decode(int size, int base, int offset) {
	    int n = 35 - size;
	    byte[] table = DATA;
	    int n2 = base + 56;
	    int n4 = 0;
	    int n3 = 24 - offset;
	    // Output length is 35 - size, so size 23 gives 12 bytes; each byte is a running sum of
	    // DATA entries starting from base + 56.
	    byte[] data = new byte[n];
	    int idx = n - 1;
	    while (true) {
	        ++n3;
	        data[n4] = (byte) n2;
	        if (n4 == idx)
	            return new String(data, 0);
	        ++n4;
	        n2 += table[n3];
	    }
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}


    private static final byte[] DATA;
    private static int seed = 246;

    static {
        DATA = new byte[]{98, -81, -35, 113, 45, 0, -3, 3, -82, 26, -5, 5, 1, -6, 3, -2, 1, -3, 3, -1, -2, -13, 2, -30, 27, 33, 17, -13, -6, 2, -69, 82, -13, 2, 2, 10, 1, -15, 13, -13, -1, -56, -12, 82, -13, 2, 2, 10, 1, -2, -17, 19, -11, 6, -1, -78, 73, -5, -39};
    }

}
