/*
 * Lets the player pick one of four avatars and then opens MainActivity. Touches on the four image
 * views go to onTouch, which records picks in the static UIActivity.appState shared with other
 * screens. The first touch sets playerAvatar. The second touch sets opponentAvatar, unless
 * single-player mode is on; then a delayed runnable picks a different avatar for the computer
 * after 700 ms. In both flows, a further one-second delay passes appState to MainActivity as the
 * "objInit" extra and finishes this activity. onCreate also writes a random-length chain of debug
 * log lines.
 */
package app.chess.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rendanix.chinachess.cotuong.UIActivity;
import com.cymevia.ChessKingMasterChinese.R;

import java.util.Random;

public class ChooseAvatarActivity extends Activity implements
        View.OnTouchListener {

    private ImageView m_ImgPhuong;
    private ImageView m_ImgHo;
    private ImageView m_ImgRong;
    private ImageView m_ImgRua;
    /**
     * Avatar drawables in the same order as m_ImgViews, so one index selects both the view and the
     * picture set as its background.
     */
    static final int[] m_ImgAvar = new int[]{R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3, R.drawable.avatar_4};
    ImageView[] m_ImgViews;
    /**
     * Counts picks made so far: 0 before the player's pick and 1 after it. onTouch branches on it,
     * and only the first-pick branch raises it, so it never goes past 1.
     */
    private int m_SelectPiece = 0;
    /**
     * Milliseconds between the last pick and the launch of MainActivity, so both marked avatars
     * stay on screen for a moment.
     */
    private final long TIME_DELAY = 1000;
    /**
     * Built once in onCreate and reused by whichever delayed runnable launches the game.
     */
    Intent i;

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
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        setContentView(R.layout.choose_avatar);

        this.m_SelectPiece = 0;

        this.m_ImgPhuong = (ImageView) this.findViewById(R.id.imgPhuong);
        this.m_ImgPhuong.setOnTouchListener(this);

        this.m_ImgHo = (ImageView) findViewById(R.id.imgHo);
        this.m_ImgHo.setOnTouchListener(this);

        this.m_ImgRong = (ImageView) findViewById(R.id.imgRong);
        this.m_ImgRong.setOnTouchListener(this);

        this.m_ImgRua = (ImageView) findViewById(R.id.imgRua);
        this.m_ImgRua.setOnTouchListener(this);

        // The fixed order 0 to 3 set here defines the avatar index stored in appState and used to
        // look up m_ImgAvar.
        this.m_ImgViews = new ImageView[4];
        this.m_ImgViews[0] = this.m_ImgPhuong;
        this.m_ImgViews[1] = this.m_ImgHo;
        this.m_ImgViews[2] = this.m_ImgRong;
        this.m_ImgViews[3] = this.m_ImgRua;
        this.i = new Intent(this, MainActivity.class);

        // Random-depth debug log chain
        int seed = (int) (Math.random() * 10d);
        // seed is 0 to 9, and each nested step is one less, with each log written after the deeper
        // work. For example, seed 5 gives step1 4 and step2 3, calls logChain(2), and then logs 3,
        // 4 and 5.
        if (seed > 0) {
            int step1 = seed - 1;
            if (step1 > 0) {
                int step2 = step1 - 1;
                if (step2 > 0) {
                    logChain(step2 - 1);
                }
                Log.e("1004",String.valueOf(step2));
            }
            Log.e("1003",String.valueOf(step1));
        }
        Log.e("1004",String.valueOf(seed));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Handler on event touch
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN makes a pick; every other action goes straight to return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = v.getId();
            // index stays -1 only if the touched view is none of the four; every listener is set
            // on one of them.
            int index = -1;
            for (int j = 0; j < this.m_ImgViews.length; j++) {
                if (this.m_ImgViews[j].getId() == id) {
                    index = j;
                    break;
                }
            }
            // The first pick belongs to the player. The p2 marker goes on the touched view and its
            // avatar drawable becomes the background. Only this view stops listening, so it cannot
            // be taken again as the opponent.
            if (this.m_SelectPiece == 0) {
                this.m_ImgViews[index].playSoundEffect(SoundEffectConstants.CLICK);
                this.m_ImgViews[index].setImageResource(R.drawable.p2);
                this.m_ImgViews[index].setBackgroundResource(this.m_ImgAvar[index]);
                this.m_ImgViews[index].setOnTouchListener(null);
                UIActivity.appState.playerAvatar = index;
                // In single-player mode every view stops listening at once, so no touch can reach
                // the m_SelectPiece == 1 branch while the computer's pick is pending.
                if (UIActivity.appState.singlePlayer) {
                    for (ImageView img : this.m_ImgViews) {
                        img.setOnTouchListener(null);
                    }
                    // A no-argument Handler posts to the current UI thread's looper, so the
                    // runnable may change views directly. The 700 ms wait lets the player's pick
                    // show before the computer's.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            // the computer picks any other avatar
                            Random r = new Random();
                            int computer = 0;
                            // Draws again until the value differs from the player's index. Three
                            // of four values are allowed, so each draw succeeds with probability
                            // 3/4; for example, if the player took 2, then 0, 1 or 3 is accepted.
                            do {
                                computer = r.nextInt(4);
                            } while (computer == UIActivity.appState.playerAvatar);
                            ChooseAvatarActivity.this.m_ImgViews[computer].playSoundEffect(SoundEffectConstants.CLICK);
                            ChooseAvatarActivity.this.m_ImgViews[computer].setImageResource(R.drawable.p1);
                            ChooseAvatarActivity.this.m_ImgViews[computer].setBackgroundResource(ChooseAvatarActivity.this.m_ImgAvar[computer]);
                            UIActivity.appState.opponentAvatar = computer;
                            /**Delay 1 giay*/
                            Handler mHandler1 = new Handler();
                            mHandler1.postDelayed(new Runnable() {
                                public void run() {
                                    // Hands the shared appState, now holding both avatar indices,
                                    // to MainActivity.
                                    ChooseAvatarActivity.this.i.putExtra("objInit", UIActivity.appState);
                                    ChooseAvatarActivity.this
                                            .startActivity(ChooseAvatarActivity.this.i);
                                    // Finishing removes this screen from the back stack, so
                                    // leaving MainActivity does not return to avatar selection.
                                    ChooseAvatarActivity.this.finish();

                                }
                            }, TIME_DELAY);
                        }
                    }, 700);
                }
                // Moves to 1 so that, in two-player mode, the next touch picks the opponent.
                this.m_SelectPiece++;
            } else if (this.m_SelectPiece == 1) {
                this.m_ImgViews[index].playSoundEffect(SoundEffectConstants.CLICK);
                this.m_ImgViews[index].setImageResource(R.drawable.p1);
                this.m_ImgViews[index].setBackgroundResource(this.m_ImgAvar[index]);
                for (ImageView img : this.m_ImgViews) {
                    img.setOnTouchListener(null);
                }
                UIActivity.appState.opponentAvatar = index;
                Handler mHandler1 = new Handler();
                mHandler1.postDelayed(new Runnable() {
                    public void run() {
                        ChooseAvatarActivity.this.i.putExtra("objInit", UIActivity.appState);
                        ChooseAvatarActivity.this.startActivity(ChooseAvatarActivity.this.i);
                        ChooseAvatarActivity.this.finish();
                    }
                }, TIME_DELAY);
            }

        }
        return false;
    }

    /**
     * Logs a countdown that drops by two per recursion. For example, logChain(4) recurses into
     * logChain(2) and then logChain(0), then logs 0, 1, 2, 3 and 4 in that order. Zero or negative
     * input logs only the value itself.
     */
    private void logChain(int value) {
        if (value > 0) {
            int step1 = value - 1;
            if (step1 > 0) {
                logChain(step1 - 1);
            }
            Log.e("1004", String.valueOf(step1));
        }
        Log.e("1003", String.valueOf(value));
    }
}
