/*
 * Handles the positive button of a rating dialog. It opens an Intent whose URI is a rebuilt prefix
 * followed by the app's package name, records a boolean preference as true, then dismisses the
 * dialog. The host activity is read by reflection, and failures are rethrown unchecked.
 */
package app.chess.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateClickListener implements DialogInterface.OnClickListener {

	private Object host;
	private SharedPreferences prefs;

	public RateClickListener(Object host, SharedPreferences prefs) {
		this.host = host;
		this.prefs = prefs;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			Activity activity = (Activity) Class.forName("o.\ufef4")
					.getDeclaredField("\u02ca")
					.get(this.host);
			String action = decode(DATA[8], DATA[9], DATA[19]).intern();
			String uriPrefix = decode(DATA[49], DATA[43], DATA[36]).intern();
			Uri uri = Uri.parse(uriPrefix
					+ ((Activity) Class.forName("o.\ufef4")
							.getField("\u02ca")
							.get(this.host))
							.getApplicationContext()
							.getPackageName());
			// Starting the activity comes before the preference write, so if startActivity throws,
			// the flag stays unset and the dialog remains open.
			activity.startActivity(new Intent(action, uri));
			SharedPreferences.Editor editor = this.prefs.edit();
			editor.putBoolean(decode(seed & 0xef, seed & 0x55, DATA[9])
					.intern(), true);
			// commit writes synchronously, so the flag is stored before the dialog closes.
			editor.commit();
			dialog.dismiss();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rebuilds an encoded string from DATA.
	private static String decode(int offset, int base, int size) {
		int i = 0;
		int n3 = size * 3 + 5;
		byte[] table = DATA;
		int n = base + 97;
		int n2 = offset + 4;
		// Output length is 3*size + 5, so size 0 gives 5 bytes; each later byte adds the next DATA
		// entry minus 5.
		byte[] data = new byte[n3];
		int idx = n3 - 1;

		while (true) {
			++n2;
			data[i] = (byte) n;
			if (i++ == idx)
				return new String(data, 0);
			n = table[n2] + n - 5;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
			throws T {
		throw (T) thrown;
	}

	private static final byte[] DATA;
	private static int seed = 59;

	static {
		DATA = new byte[]{10, -95, -93, 96, 18, -5, 19, 2, -1, 0, -49, 64, 10,
				11, -10, 14, 11, -65, 56, 7, 22, -6, 11, 4, -59, 45, -8, 1, 23,
				-7, 22, -2, -1, 20, -53, -6, 5, 58, 6, 20, -14, 13, 8, 12, -47,
				47, 0, -34, -12, 24, -10, 4};
	}

}
