package app.chess.ui;

import android.app.Activity;

/**
 * The game screen. The avatar screen opens it with the shared settings in the "objInit" extra,
 * and the push notification opens it with none.
 */
public class MainActivity extends Activity {
}
