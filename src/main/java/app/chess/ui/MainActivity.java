package app.chess.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rendanix.chinachess.cotuong.UIActivity;
import com.cymevia.ChessKingMasterChinese.R;

import java.util.Random;

/**
 * The game screen. The avatar screen opens it with the shared settings in the "objInit" extra,
 * and the push notification opens it with none, so it takes UIActivity.appState. The player is
 * red and moves first; in single player the computer answers as black.
 */
public class MainActivity extends Activity implements View.OnTouchListener {

    private final long TIME_DELAY = 700;
    private AppStateHolder state;
    final ChessBoard game = new ChessBoard();
    private BoardView boardView;
    MediaPlayer music;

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
        setContentView(R.layout.game);

        this.state = (AppStateHolder) getIntent().getSerializableExtra("objInit");
        if (this.state == null) {
            this.state = UIActivity.appState;
        }
        ((ImageView) findViewById(R.id.imgPlayer))
                .setImageResource(ChooseAvatarActivity.m_ImgAvar[this.state.playerAvatar]);
        ((ImageView) findViewById(R.id.imgOpponent))
                .setImageResource(ChooseAvatarActivity.m_ImgAvar[this.state.opponentAvatar]);
        this.boardView = (BoardView) findViewById(R.id.boardView);
        this.boardView.game = this.game;
        // The theme is the image at the same position in the settings screen's list.
        this.boardView.setBackgroundDrawable(((ImageView) new BoardThemeAdapter(this)
                .getView(this.state.boardTheme, null, null)).getDrawable());
        this.boardView.setOnTouchListener(this);
    }

    /**
     * Handler on event touch: a piece of the side to move is selected, a point it can go to moves
     * it. In single player only red moves by touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (this.game.redToMove || !this.state.singlePlayer)) {
            int[] point = this.boardView.pointAt(event.getX(), event.getY());
            int[] from = this.boardView.selected;
            if (point == null) {
                return true;
            }
            int piece = this.game.board[point[0]][point[1]];
            if (piece != 0 && (piece > 0) == this.game.redToMove) {
                this.boardView.selected = point;
                this.boardView.invalidate();
            } else if (from != null && this.game.isLegal(from[0], from[1], point[0], point[1])) {
                play(new int[]{from[0], from[1], point[0], point[1]});
            }
        }
        return true;
    }

    private void play(int[] move) {
        this.game.move(move);
        this.boardView.selected = null;
        this.boardView.invalidate();
        if (this.state.soundOn) {
            this.boardView.playSoundEffect(SoundEffectConstants.CLICK);
        }
        if (this.game.legalMoves().isEmpty()) {
            // The side to move has no legal move and has lost.
            new AlertDialog.Builder(this)
                    .setTitle("Game over")
                    .setMessage((this.game.redToMove ? "Black" : "Red") + " wins!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            MainActivity.this.finish();
                        }
                    }).show();
        } else if (this.state.singlePlayer && !this.game.redToMove) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MainActivity.this.play(MainActivity.this.game.computerMove(
                            MainActivity.this.state.level, new Random()));
                }
            }, TIME_DELAY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.state.musicOn) {
            // create gives null when the track can't be opened; the game goes on without music.
            this.music = MediaPlayer.create(this, R.raw.music);
            if (this.music != null) {
                this.music.setLooping(true);
                this.music.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.music != null) {
            this.music.release();
            this.music = null;
        }
    }
}
