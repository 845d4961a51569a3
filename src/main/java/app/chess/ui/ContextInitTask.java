/*
 * Runs in the background to derive one value from a host field by calling a host method that takes
 * a Context, then stores the result in another host field, all by reflection. It returns an empty
 * string on success, or a rebuilt prefix plus the message of any Exception.
 */
package app.chess.ui;

import android.content.Context;
import android.os.AsyncTask;

public final class ContextInitTask extends AsyncTask {
	private Object host;

	public ContextInitTask(Object host) {
		this.host = host;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.load();

	}

	private String load() {
		try {
			String string = "";
			try {
				Object context = Class.forName("o.\ufef4")
						.getDeclaredField("\u02cb")
						.get(this.host);
				Object result;
				try {
					result = Class.forName("o.\ufef4")
							.getMethod("\u02ca", Context.class)
							.invoke(this.host, context);
				} catch (Throwable t) {
					// The wrapped cause is thrown so the outer catch sees the host method's own
					// exception; a non-Exception cause escapes to the final rethrow.
					throw t.getCause();
				}
				Class.forName("o.\ufef4")
						.getDeclaredField("\u02bc")
						.set(this.host, result);
				decode(0, 0, 1).intern();
			} catch (Exception e) {
				string = decode(1, 1, 0)
						.intern() + e.getMessage();
			}

			return string;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}

	}

	// Rebuilds an encoded string from DATA.
	private static String decode(int base, int size, int offset) {
		int n = size * 3 + 4;
		int n2 = offset * 6 + 4;
		byte[] table = DATA;
		int pad = 71 - base * 2;
		int n3 = 0;
		// Output length is 3*size + 4, so size 0 gives 4 bytes and size 1 gives 7; each later byte
		// subtracts the next DATA entry and 18.
		byte[] data = new byte[n];
		int idx = n - 1;

		while (true) {
			data[n3] = (byte) pad;
			if (n3 == idx)
				return new String(data, 0);
			++n3;
			pad = pad - table[n2] - 18;
			++n2;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(
			Throwable thrown) throws T {
		// Erasure makes the cast unchecked, so the throwable propagates as is.
		throw (T) thrown;
	}

	private static final byte[] DATA;

	static {
		DATA = new byte[]{52, 27, 61, -58, -63, -18, -15, -21, 64, -44, -12,
				-26, -13};
	}
}
