/*
 * Runs in the background to copy up to two string values from a host object into a BlueKai
 * instance that the same host holds, reaching every member by reflection on a class looked up by
 * name. A no-argument host method runs first. Each value is put only when the BlueKai field is
 * non-null and the string is non-empty, under a key rebuilt from DATA. Any failure is rethrown
 * unchecked.
 */
package app.chess.ui;

import android.os.AsyncTask;

import com.bluekai.sdk.BlueKai;

public final class BlueKaiTask extends AsyncTask {

	private Object host;

	public BlueKaiTask(Object host) {
		this.host = host;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			// Runs before either field is read, so the host method is invoked even when both puts
			// are skipped.
			this.load();
			if (Class.forName("o.\ufef4")
					.getField("\u02ce")
					.get(this.host) != null) {
				if (!((String) Class.forName("o.\ufef4")
						.getDeclaredField("\u02bd")
						.get(this.host)).equals("")) {
					int start = DATA[14] - 1;
					decode(15, start, start);
					decode(DATA[4], 3, 4);
					BlueKai blueKai = (BlueKai) Class.forName("o.\ufef4")
							.getField("\u02ce").get(this.host);
					int offset = seed & 0xe;
					int base = offset - 1;
					String key = decode(offset, base, base + 2);
					blueKai.put(key,
							(String) Class.forName("o.\ufef4")
									.getField("\u02bd")
									.get(this.host));
				}
			}

			if (Class.forName("o.\ufef4")
					.getField("\u02ce")
					.get(this.host) != null) {
				if (!((String) Class.forName("o.\ufef4")
						.getDeclaredField("\u037a")
						.get(this.host)).equals("")) {
					int start = DATA[14] - 1;
					decode(15, start, start);
					decode(3, 5, 4);
					BlueKai blueKai = (BlueKai) Class.forName("o.\ufef4")
							.getField("\u02ce").get(this.host);
					int offset = DATA[14] - 1;
					int base = offset + 5;
					String key = decode(offset, base, base);
					blueKai.put(key,
							(String) Class.forName("o.\ufef4")
									.getField("\u037a")
									.get(this.host));
				}
			}
			// The empty string is only a completion marker and carries no data.
			return "";
		} catch (Throwable t) {
			throw rethrow(t);
		}

	}

	private void load() throws Throwable {
		try {
			Class.forName("o.\ufef4").getMethod("\u02bc")
					.invoke(this.host);
		} catch (Throwable t) {
			// Reflection wraps the invoked method's exception, so its cause is thrown to surface
			// the host's own error.
			throw t.getCause();
		}
	}

	// Rebuilds an encoded string from DATA.
	private static String decode(int offset, int base, int size) {
		int n = base * 6 + 80;
		byte[] table = DATA;
		int n3 = 21 - offset;
		int n4 = 0;
		int length;
		// Output length is 12 - 2*size, so size 0 gives 12 bytes and size 5 gives 2; each later
		// byte is the previous one plus the next DATA entry minus 17.
		byte[] data = new byte[length = 12 - size * 2];

		while (true) {
			data[n4] = (byte) n;
			if (++n4 == length)
				return new String(data, 0).intern();
			++n3;
			n = table[n3] + n - 17;
		}

	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
			throws T {
		// Erasure lets this cast pass unchecked, so checked throwables escape unwrapped; the
		// return type lets callers write throw rethrow(t).
		throw (T) thrown;
	}

	private static final byte[] DATA;
	private static int seed = 181;

	static {
		DATA = new byte[]{126, 98, 58, 113, 18, -24, -9, 45, 6, 41, -59, 38,
				59, 26, 1, -9, 39, 25, 18, 6, -24, -9, 6};
	}

}
