/*
 * Prepares a Facebook session and an async request runner for one activity, opens that activity's
 * private SharedPreferences, and reads a game link and icon from the manifest meta-data. The
 * constructor then logs a random countdown through a recursive helper. The no-argument constructor
 * leaves every session field null. countLines is a static helper that works without an instance.
 */
package app.chess.ui;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.rendanix.chinachess.cotuong.UIActivity;

public final class FacebookShareManager {

	
	private Facebook fbSession;
	private AsyncFacebookRunner fbRequester;

	private SharedPreferences prefs;

	private String prefsName = "DATA_FB_BAPK";
	private String accessTokenKey = "ACCESS_TOKEN";
	private String expiresKey = "EXPERIES";

	private String gameLink;
	private String gameIcon;

	private String shareUrl;

	private String nameKey = "name";
	private String linkKey = "link";
	private String pictureKey = "picture";
	private String descriptionKey = "description";
	private String captionKey = "caption";
	private String messageKey = "message";

	public FacebookShareManager() {
	}

	/**
	 * Constructor
	 * 
	 * @param applicationId
	 *            application id passed to the session
	 * @param activity
	 *            which activity will call to this manager
	 */
	@SuppressWarnings("static-access")
	public FacebookShareManager(String applicationId, UIActivity activity, String shareUrl) {

		this.shareUrl = shareUrl;
		fbSession = new Facebook(applicationId);
		fbRequester = new AsyncFacebookRunner(fbSession);
		// MODE_PRIVATE limits the preferences file to this app.
		prefs = activity.getSharedPreferences(prefsName, activity.MODE_PRIVATE);

		// get app meta data
		try {
			String packageName = activity.getPackageName();

			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			// If the metadata bundle is null or the package lookup fails, the empty catch leaves
			// gameLink and gameIcon null.
			Bundle aBundle = info.metaData;
			this.gameLink = aBundle.getString("vn.game.link");
			this.gameIcon = aBundle.getString("vn.game.icon");

		} catch (Exception ex) {

		}

		// For 7, levels 6, 5 and 4 lead to logSteps(3), which logs 0, 1, 2 and 3; this constructor
		// then logs 4, 5, 6 and 7.
		int maxRecursion = (int) (Math.random() * 10);
		if (maxRecursion > 0) {
			int level1 = maxRecursion - 1;
			if (level1 > 0) {
				int level2 = level1 - 1;
				if (level2 > 0) {
					int level3 = level2 - 1;
					if (level3 > 0) {
						logSteps(level3 - 1);
					}
					Log.e("1468", String.valueOf(level3));
				}
				Log.e("1461", String.valueOf(level2));
			}
			Log.e("1448", String.valueOf(level1));
		}
		Log.e("1453", String.valueOf(maxRecursion));
	}

	
	public static int countLines(final String str) {
		int counter = 0;
		int i;

		// Counts newline characters, not text lines: "a\nb\n" gives 2, and "abc" gives 0. A null
		// string throws NullPointerException.
		for (i = str.indexOf('\n'); i != -1; counter++)
			i = str.indexOf('\n', i + 1);
		return counter;
	}

	// Logs a countdown from the given depth, recursing while steps remain.
	private void logSteps(int maxRecursion)
	{
	    if(maxRecursion > 0) {
	    	int level1 = maxRecursion - 1;
	    	if(level1 > 0) {
	    		int level2 = level1 - 1;
	    		if(level2 > 0) {
	    			int level3 = level2 - 1;
	    			if(level3 > 0) {
	    				// Each call passes n-4 and stops once a level reaches 0, so the depth is
	    				// about n/4.
	    				logSteps(level3 - 1);
	    			}
	    			Log.e("1468",String.valueOf(level3));
	    		}
	    		Log.e("1455",String.valueOf(level2));
	    	}
	    	Log.e("1456",String.valueOf(level1));
	    }
	    Log.e("1463",String.valueOf(maxRecursion));
	}
}
