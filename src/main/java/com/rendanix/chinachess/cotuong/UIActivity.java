/*
 * Runs the main menu. Three image buttons start mode selection, open settings or ask to confirm
 * exit, and the back key raises the same exit prompt. onCreate sets up a fullscreen window that
 * keeps the screen on, the settings store and an ads helper built through reflection. Later
 * lifecycle and ad callbacks reach that same helper object through reflective field and method
 * lookups. onStart and onStop open and close an analytics session, onResume resets the button
 * highlights and the play guard, and onDestroy asks the helper for its two interstitials so it can
 * destroy them.
 */
package com.rendanix.chinachess.cotuong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bluekai.sdk.BlueKai;
import com.bluekai.sdk.listeners.DataPostedListener;
import com.flurry.android.FlurryAgent;
import com.cymevia.ChessKingMasterChinese.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import app.chess.ui.AppStateHolder;
import app.chess.ui.ChooseModeActivity;
import app.chess.ui.FacebookShareManager;
import app.chess.ui.PropertiesStore;
import app.chess.ui.SettingsActivity;

public class UIActivity extends Activity implements OnTouchListener,
MoPubView.BannerAdListener, MoPubInterstitial.InterstitialAdListener, DataPostedListener {
	
	private ImageView playButton;
	private ImageView optionsButton;
	private ImageView exitButton;
	private MoPubView bannerView;
	/**
	 * These are passed to the helper while still null in onCreate; only onDestroy assigns them,
	 * from the helper's getters, before destroying them.
	 */
	private MoPubInterstitial interstitialAd, backupInterstitialAd;
	/**
	 * Set when Play launches mode selection and cleared in onResume, so repeated DOWN events
	 * before the menu returns start only one activity.
	 */
	private boolean hasStartedGame;
	/**
	 * A single static instance reachable as UIActivity.appState; it lives as long as the class is
	 * loaded, not per activity instance.
	 */
	public static AppStateHolder appState = new AppStateHolder();
	
	// Ads helper, created and called by name through reflection
	private Object adsHelper;
	private FacebookShareManager socialShareHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Every step runs inside one try, so any Throwable, checked or not, leaves through
		// sneakyThrow even though the override declares no throws clause.
		try {
			super.onCreate(savedInstanceState);
			socialShareHelper = new FacebookShareManager("YOUR-FACE-BOOK-APP-ID", this, "China Chess");

			// requestWindowFeature must come before setContentView, or the platform throws, which
			// fixes the order of these calls.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			setContentView(R.layout.menu);

			playButton = (ImageView) findViewById(R.id.imgChoi);
			playButton.setOnTouchListener(this);
			optionsButton = (ImageView) findViewById(R.id.imgTuyChon);
			optionsButton.setOnTouchListener(this);

			// initialize settings
			new PropertiesStore(this, getPackageName(), "oiudfg");

			exitButton = (ImageView) findViewById(R.id.imgExit);
			exitButton.setOnTouchListener(this);

			// bannerView and both interstitial fields are null at this point, so the helper
			// receives null for all three ad arguments.
			bannerView = null;
			try {
				adsHelper = Class.forName("o.\ufef4")
						.getDeclaredConstructor(Activity.class, MoPubView.class, MoPubInterstitial.class,
								MoPubInterstitial.class)
						.newInstance(this, bannerView, interstitialAd, backupInterstitialAd);
			} catch (Throwable e) {
				// Reflection wraps an exception thrown inside the constructor or method, and
				// getCause rethrows the underlying exception instead of the wrapper.
				throw e.getCause();
			}
			Boolean isAdsEnabled;
			try {
				// A static no-argument method supplies a Boolean; only when it is true are the two
				// helper methods below invoked, in that order.
				isAdsEnabled = (Boolean) Class.forName("o.\u012b").getMethod("\u02ca").invoke(null);
			} catch (Throwable e) {
				throw e.getCause();
			}
			if(isAdsEnabled) {
				try {
					Class.forName("o.\ufef4").getMethod("\u037a").invoke(adsHelper);
				} catch (Throwable e) {
					throw e.getCause();
				}
				try {
					Class.forName("o.\ufef4").getMethod("\u02ca").invoke(adsHelper);
				} catch (Throwable e) {
					throw e.getCause();
				}
			}

			// Logs a random countdown under fixed tags
			int roll = (int) (Math.random() * 10);
			if (roll > 0) {
				int level1 = roll - 1;
				if (level1 > 0) {
					int level2 = level1 - 1;
					if (level2 > 0) {
						int level3 = level2 - 1;
						if (level3 > 0) {
							int level4 = level3 - 1;
							if (level4 > 0) {
								// For roll 9, level4 is 5 and logCountdown gets 4, logging 0
								// through 4 before the line below logs 5.
								logCountdown(level4 - 1);
							}
							Log.e("2180", String.valueOf(level4));
						}
						Log.e("2157", String.valueOf(level3));
					}
					Log.e("2188", String.valueOf(level2));
				}
				Log.e("2021", String.valueOf(level1));
			}
			Log.e("2044", String.valueOf(roll));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only DOWN acts and only UP clears the highlight; other actions fall through to the final
		// return.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.imgChoi:
				playButton.playSoundEffect(SoundEffectConstants.CLICK);
				playButton.setSelected(true);

				if(!hasStartedGame) {
					Intent i = new Intent(this, ChooseModeActivity.class);
					startActivity(i);
					
					hasStartedGame = true;
				}

				break;
			case R.id.imgTuyChon:
				optionsButton.playSoundEffect(SoundEffectConstants.CLICK);
				optionsButton.setSelected(true);

				// There is no guard here, so each DOWN on the options button starts another
				// SettingsActivity.
				Intent i = new Intent(this, SettingsActivity.class);
				startActivity(i);
				break;
			case R.id.imgExit:
				exitButton.playSoundEffect(SoundEffectConstants.CLICK);
				exitButton.setSelected(true);

				// Captured as a final local so the anonymous click listener can call finish on
				// this activity.
				final Activity activity = this;

				// Yes finishes the menu; No has a null listener, so the dialog just closes.
				final AlertDialog.Builder exitPrompt = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Exit game").setMessage("Are you sure?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton("No", null);

				exitPrompt.show();
				break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			case R.id.imgChoi:
				playButton.setSelected(false);

				break;
			case R.id.imgTuyChon:
				optionsButton.setSelected(false);

				break;
			case R.id.imgExit:
				exitButton.setSelected(false);

				break;
			}
		}
		// Returning true consumes every touch, so the views' own touch handling never runs.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Logs a random countdown under fixed tags
		int roll = (int) (Math.random() * 10);
		if (roll > 0) {
			int level1 = roll - 1;
			if (level1 > 0) {
				int level2 = level1 - 1;
				if (level2 > 0) {
					int level3 = level2 - 1;
					if (level3 > 0) {
						int level4 = level3 - 1;
						if (level4 > 0) {
							int level5 = level4 - 1;
							if (level5 > 0) {
								int level6 = level5 - 1;
								if (level6 > 0) {
									int level7 = level6 - 1;
									if (level7 > 0) {
										int level8 = level7 - 1;
										if (level8 > 0) {
											int level9 = level8 - 1;
											if (level9 > 0) {
												int level10 = level9 - 1;
												if (level10 > 0) {
													int level11 = level10 - 1;
													if (level11 > 0) {
														int level12 = level11 - 1;
														if (level12 > 0) {
															logCountdown(level12 - 1);
														}
														Log.e("2180", String.valueOf(level12));
													}
													Log.e("2157", String.valueOf(level11));
												}
												Log.e("1991", String.valueOf(level10));
											}
											Log.e("2101", String.valueOf(level9));
										}
										Log.e("2121", String.valueOf(level8));
									}
									Log.e("1984", String.valueOf(level7));
								}
								Log.e("2164", String.valueOf(level6));
							}
							Log.e("2196", String.valueOf(level5));
						}
						Log.e("1975", String.valueOf(level4));
					}
					Log.e("1963", String.valueOf(level3));
				}
				Log.e("2018", String.valueOf(level2));
			}
			Log.e("1945", String.valueOf(level1));
		}
		Log.e("1959", String.valueOf(roll));

		// Only a back-key DOWN shows the exit prompt and is consumed; every other key returns
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			final Activity activity = this;

			final AlertDialog.Builder exitPrompt = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Exit game").setMessage("Are you sure?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			}).setNegativeButton("No", null);

			exitPrompt.show();
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		try {
			// Clears highlights left by a DOWN whose UP never arrived, for example when the
			// launched activity covered the menu.
			playButton.setSelected(false);
			optionsButton.setSelected(false);
			exitButton.setSelected(false);
			super.onResume();
			// Re-arms the Play button once the menu is visible again.
			hasStartedGame = false;
			// Reads the helper's public field twice; when it is non-null, it is cast to BlueKai
			// and resumed.
			if(Class.forName("o.\ufef4").getField("\u02ce").get(adsHelper) != null) {
				((BlueKai) Class.forName("o.\ufef4").getField("\u02ce").get(adsHelper)).resume();
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the session that onStart opens, keeping the two calls paired on this activity.
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Send flurry tracking event
		FlurryAgent.setUseHttps(true);
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.setLogEvents(true);
        // Sets the logging level
        FlurryAgent.setLogLevel(Log.VERBOSE);
        FlurryAgent.onStartSession(this, "YOUR-FLURRY-API-KEY");
        
        FlurryAgent.logEvent("load_main");
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			try {
				// The onCreate fields never received the helper's interstitials, so the ones it
				// holds are fetched through its two getters.
				interstitialAd = (MoPubInterstitial) Class.forName("o.\ufef4").getMethod("\u1fbe").invoke(adsHelper);
			} catch (Throwable e) {
				throw e.getCause();
			}
			try {
				backupInterstitialAd = (MoPubInterstitial) Class.forName("o.\ufef4").getMethod("\u02be").invoke(adsHelper);
			} catch (Throwable e) {
				throw e.getCause();
			}
			// Each destroy is skipped when the helper returned null for that interstitial.
			if (interstitialAd != null) {
				interstitialAd.destroy();
			}
			if (backupInterstitialAd != null) {
				backupInterstitialAd.destroy();
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public void onBannerLoaded(MoPubView banner) {

	}

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode code) {
		// NETWORK_NO_FILL is left alone; every other banner error loads the banner again.
		if (code != MoPubErrorCode.NETWORK_NO_FILL) {
			banner.loadAd();
		}
	}

	@Override
	public void onBannerClicked(MoPubView banner) {
		try {
			// Invokes one helper method only when the same field checked in onResume is set;
			// interstitial clicks invoke a different method.
			if (Class.forName("o.\ufef4").getField("\u02ce").get(adsHelper) != null) {
				try {
					Class.forName("o.\ufef4").getMethod("\u02cf").invoke(adsHelper);
				} catch (Throwable e) {
					throw e.getCause();
				}
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public void onBannerExpanded(MoPubView banner) {

	}

	@Override
	public void onBannerCollapsed(MoPubView banner) {

	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		Log.e("DEBUG MOPUB", "onInterstitialLoaded()");
		// Shows the interstitial as soon as it finishes loading, without checking whether the menu
		// is still in front.
		interstitial.show();
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial,
			MoPubErrorCode code) {
		// Same rule as for banners: only NETWORK_NO_FILL stops another load.
		if (code != MoPubErrorCode.NETWORK_NO_FILL) {
			interstitial.load();
		}
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		Log.e("DEBUG MOPUB", "onInterstitialShown()");

	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		try {
			if (Class.forName("o.\ufef4").getField("\u02ce").get(adsHelper) != null) {
				try {
					Class.forName("o.\ufef4").getMethod("\u02ce").invoke(adsHelper);
				} catch (Throwable e) {
					throw e.getCause();
				}
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {

	}

	@Override
	public void onDataPosted(boolean errorOccured, String errorDescription) {
	}

	// Logs a countdown under fixed tags, recursing while it lasts
	private void logCountdown(int countdown) {
		// For countdown n, this logs every value from 0 up to n in ascending order. When level5 is
		// still positive, it first recurses with n minus 6. For example, 8 recurses with 2, which
		// logs 0, 1 and 2, and then 3 through 8 follow here. A zero or negative n logs only n
		// itself.
		if (countdown > 0) {
			int level1 = countdown - 1;
			if (level1 > 0) {
				int level2 = level1 - 1;
				if (level2 > 0) {
					int level3 = level2 - 1;
					if (level3 > 0) {
						int level4 = level3 - 1;
						if (level4 > 0) {
							int level5 = level4 - 1;
							if (level5 > 0) {
								logCountdown(level5 - 1);
							}
							Log.e("2180", String.valueOf(level5));
						}
						Log.e("2157", String.valueOf(level4));
					}
					Log.e("1968", String.valueOf(level3));
				}
				Log.e("2073", String.valueOf(level2));
			}
			Log.e("2012", String.valueOf(level1));
		}
		Log.e("1993", String.valueOf(countdown));
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Casting to the inferred type parameter lets the compiler accept throwing any Throwable
		// undeclared. The method never returns; its RuntimeException return type only lets callers
		// write throw sneakyThrow(...) so that path ends there.
		throw (T) thrown;
	}
}
