/*
 * Handles the later or cancel button of a rating reminder, keeping a press count in
 * SharedPreferences. While count is below 3, it stores count + 1; at 3 or more it sets a boolean
 * flag instead. The dialog is then dismissed.
 */
package app.chess.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ReminderClickListener implements
		DialogInterface.OnClickListener {

	private Object host;
	private SharedPreferences prefs;
	private int count;

	public ReminderClickListener(Object host, int count,
			SharedPreferences prefs) {
		this.host = host;
		this.count = count;
		this.prefs = prefs;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor;
		// A listener built with count 2 stores 3, and a listener built with count 3 sets the flag.
		if (this.count >= 3) {
			editor = this.prefs.edit();
			int base = -DATA[9];
			editor.putBoolean(decode(base, base - 1, DATA[9]).intern(), true);
			editor.commit();
		} else {
			editor = this.prefs.edit();
			editor.putInt(decode(DATA[9] + 1, -DATA[9], DATA[18]).intern(),
					this.count + 1);
			editor.commit();
		}
		dialog.dismiss();
	}

	// Rebuilds an encoded string from DATA.
	private static String decode(int base, int size, int offset) {
		int n2 = offset + 4;
		int n3 = size * 11 + 5;
		int n = base * 17 + 97;
		byte[] table = DATA;
		int n4 = 0;
		// Output length is 11*size + 5, so size 0 gives 5 bytes and size 1 gives 16; each later
		// byte adds the next DATA entry plus 1.
		byte[] data = new byte[n3];
		int idx = n3 - 1;
		while (true) {
			data[n4] = (byte) n;
			++n2;
			if (n4 == idx)
				return new String(data, 0);
			byte step = table[n2];
			++n4;
			n = step + n + 1;
		}
	}

	private static final byte[] DATA;

	static {
		DATA = new byte[]{32, -48, -66, -39, -18, 18, -16, -2, 14, -1, -18, 12,
				-12, 19, -8, -12, 4, -10, 3, 11, 5, -8, 5};
	}

}
