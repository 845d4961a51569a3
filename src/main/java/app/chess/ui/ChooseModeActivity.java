/*
 * Shows the play-mode menu: three image buttons, all handled by one onTouch. Exit asks for
 * confirmation and then sends the user to the home screen. The single-player and multi-player
 * buttons set UIActivity.appState.singlePlayer and start ChooseAvatarActivity, which takes its
 * flow from that flag. The isRun flag blocks a second launch from repeated touches until onResume
 * clears it, and onRestart clears the pressed highlights set on ACTION_DOWN. The back key finishes
 * this activity, and onCreate and every touch event also write a random-length chain of debug log
 * lines through logChain and logChainDeep.
 */
package app.chess.ui;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rendanix.chinachess.cotuong.UIActivity;
import com.cymevia.ChessKingMasterChinese.R;

public class ChooseModeActivity extends Activity
        implements View.OnTouchListener {

    private ImageView m_multiToPlay;
    private ImageView m_singleToPlay;
    private ImageView m_imgExit;
    /**
     * True once a launch from this screen has started. It is checked before starting
     * ChooseAvatarActivity, so a quick second touch does not start it twice, and onResume resets
     * it.
     */
    private boolean  isRun;
    /**
     * Holds the most recent launch intent, rebuilt on each single-player or multi-player press.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // xoa title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // full man hinh
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // sang
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.chooseplayer);
        this.m_singleToPlay = (ImageView) this.findViewById(R.id.imgSingle);
        this.m_singleToPlay.setOnTouchListener(this);

        this.m_multiToPlay = (ImageView) findViewById(R.id.imgMutilPlayer);
        this.m_multiToPlay.setOnTouchListener(this);

        this.m_imgExit = (ImageView) findViewById(R.id.imgExit);
        this.m_imgExit.setOnTouchListener(this);

        // Random-depth debug log chain
        int seed = (int) (Math.random() * 10d);
        // seed is 0 to 9, and each nested step is one less, with logs written after the deeper
        // work. Seed 9 walks step1 8 down to step7 2, calls logChain(1), then logs 2 up through 9.
        // Seed 8 calls logChain(0), seed 7 or less never calls logChain, and seed 0 logs only
        // itself.
        if (seed > 0) {
            int step1 = seed - 1;
            if (step1 > 0) {
                int step2 = step1 - 1;
                if (step2 > 0) {
                    int step3 = step2 - 1;
                    if (step3 > 0) {
                        int step4 = step3 - 1;
                        if (step4 > 0) {
                            int step5 = step4 - 1;
                            if (step5 > 0) {
                                int step6 = step5 - 1;
                                if (step6 > 0) {
                                    int step7 = step6 - 1;
                                    if (step7 > 0) {
                                        logChain(step7 - 1);
                                    }
                                    Log.e("929",String.valueOf(step7));
                                }
                                Log.e("880",String.valueOf(step6));
                            }
                            Log.e("851",String.valueOf(step5));
                        }
                        Log.e("828",String.valueOf(step4));
                    }
                    Log.e("819",String.valueOf(step3));
                }
                Log.e("820",String.valueOf(step2));
            }
            Log.e("992",String.valueOf(step1));
        }
        Log.e("844",String.valueOf(seed));
    }

    /**
     * Hanlder on event touch
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press handling: highlight the button and act on ACTION_DOWN; the matching ACTION_UP
        // branch below clears the highlight.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = v.getId();
            switch (id) {
                case R.id.imgExit:
                    this.m_imgExit.playSoundEffect(SoundEffectConstants.CLICK);
                    this.m_imgExit.setSelected(true);
                    // A final local is needed so the anonymous click listener can start an
                    // activity, because inside the listener this refers to the listener.
                    final Activity activity = this;
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Exit Game")
                            .setMessage("Are you sure?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // A MAIN intent with the HOME category brings the launcher to
                                    // the front; this activity is not finished here.
                                    Intent newIntent = new Intent(Intent.ACTION_MAIN);
                                    newIntent.addCategory(Intent.CATEGORY_HOME);
                                    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activity.startActivity(newIntent);
                                }
                            }).setNegativeButton("No", null)
                            .show();
                    break;
                case R.id.imgSingle:
                    // The click sound plays even when isRun blocks the launch.
                    this.m_singleToPlay.playSoundEffect(SoundEffectConstants.CLICK);
                    // Skipped while a launch is already pending; isRun stays true until this
                    // activity resumes again.
                    if (!this.isRun) {
                        this.m_singleToPlay.setSelected(true);
                        this.intent = new Intent(this, ChooseAvatarActivity.class);
                        // mode 1 means single player and 2 means multi player.
                        // ChooseAvatarActivity, however, decides its flow from
                        // appState.singlePlayer, which is set on the next line and read when the
                        // first avatar is touched.
                        this.intent.putExtra("mode", 1);
                        UIActivity.appState.singlePlayer = true;
                        this.startActivity(this.intent);
                        this.isRun = true;

                    }
                    break;
                case R.id.imgMutilPlayer:
                    this.m_multiToPlay.playSoundEffect(SoundEffectConstants.CLICK);
                    if (!this.isRun) {
                        this.m_multiToPlay.setSelected(true);
                        this.intent = new Intent(this, ChooseAvatarActivity.class);
                        this.intent.putExtra("mode", 2);
                        // In two-player mode, ChooseAvatarActivity waits for a second touch to
                        // pick the opponent instead of choosing one itself.
                        UIActivity.appState.singlePlayer = false;
                        this.startActivity(this.intent);
                        this.isRun = true;
                    }
                    break;
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int id = v.getId();
            switch (id) {
                case R.id.imgExit:
                    this.m_imgExit.setSelected(false);
                    break;
                case R.id.imgSingle:
                    this.m_singleToPlay.setSelected(false);
                    break;
                case R.id.imgMutilPlayer:
                    this.m_multiToPlay.setSelected(false);
                    break;
            }
        }

        // Random-depth debug log chain
        int seed = (int) (Math.random() * 10d);
        if (seed > 0) {
            int step1 = seed - 1;
            if (step1 > 0) {
                int step2 = step1 - 1;
                if (step2 > 0) {
                    logChain(step2 - 1);
                }
                Log.e("929",String.valueOf(step2));
            }
            Log.e("880",String.valueOf(step1));
        }
        Log.e("831",String.valueOf(seed));
        // Returning true consumes ACTION_DOWN, which keeps the later ACTION_UP of the same gesture
        // coming to this listener.
        return true;
    }

    @Override
    protected void onRestart() {
        // Coming back here from another screen clears any highlight still set from the press that
        // left.
        this.m_singleToPlay.setSelected(false);
        this.m_multiToPlay.setSelected(false);
        this.m_imgExit.setSelected(false);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to this screen, re-enabling the mode buttons
        // after a launch.
        this.isRun = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the menu; returning false reports the key as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    
    /**
     * Steps down by one through four nested levels, then hands value - 5 to logChainDeep; each
     * level logs after its deeper work. For example, logChain(6) runs logChainDeep(1), which logs
     * 0 and 1, and then logs 2, 3, 4, 5 and 6. Input of 0 or less logs only the value.
     */
    private void logChain(int value) {
        if (value > 0) {
            int step1 = value - 1;
            if (step1 > 0) {
                int step2 = step1 - 1;
                if (step2 > 0) {
                    int step3 = step2 - 1;
                    if (step3 > 0) {
                        int step4 = step3 - 1;
                        if (step4 > 0) {
                            logChainDeep(step4 - 1);
                        }
                        Log.e("1002", String.valueOf(step4));
                    }
                    Log.e("949", String.valueOf(step3));
                }
                Log.e("897", String.valueOf(step2));
            }
            Log.e("981", String.valueOf(step1));
        }
        Log.e("807", String.valueOf(value));
    }
    
    /**
     * Same pattern with nine nested steps, recursing on value - 10, so each call lowers the depth
     * by ten. For example, logChainDeep(12) calls logChainDeep(2), which logs 0 to 2, then logs 3
     * up to 12. From logChain as called in this class, its input is at most 1.
     */
    private void logChainDeep(int value) {
        if (value > 0) {
            int step1 = value - 1;
            if (step1 > 0) {
                int step2 = step1 - 1;
                if (step2 > 0) {
                    int step3 = step2 - 1;
                    if (step3 > 0) {
                        int step4 = step3 - 1;
                        if (step4 > 0) {
                            int step5 = step4 - 1;
                            if (step5 > 0) {
                                int step6 = step5 - 1;
                                if (step6 > 0) {
                                    int step7 = step6 - 1;
                                    if (step7 > 0) {
                                        int step8 = step7 - 1;
                                        if (step8 > 0) {
                                            int step9 = step8 - 1;
                                            if (step9 > 0) {
                                                logChainDeep(step9 - 1);
                                            }
                                            Log.e("1002", String.valueOf(step9));
                                        }
                                        Log.e("948", String.valueOf(step8));
                                    }
                                    Log.e("995", String.valueOf(step7));
                                }
                                Log.e("810", String.valueOf(step6));
                            }
                            Log.e("846", String.valueOf(step5));
                        }
                        Log.e("834", String.valueOf(step4));
                    }
                    Log.e("985", String.valueOf(step3));
                }
                Log.e("952", String.valueOf(step2));
            }
            Log.e("919", String.valueOf(step1));
        }
        Log.e("887", String.valueOf(value));
    }
}
