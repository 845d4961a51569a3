/*
 * Plays the game screen under Robolectric. Each test builds the screen, from the avatar screen's
 * intent in the first test, then moves pieces by touching board points and checks the computer's
 * reply, a mate and the music's life cycle. Each test first puts a fresh AppStateHolder in the
 * static UIActivity.appState so one test's settings don't reach the next.
 */
package app.chess.ui;

import static app.Screens.answer;
import static app.Screens.idleFor;
import static app.Screens.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.cymevia.ChessKingMasterChinese.R;
import com.rendanix.chinachess.cotuong.UIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshSettings() {
        UIActivity.appState = new AppStateHolder();
    }

    /** Touches the board's point (row, col). */
    private static void touch(MainActivity game, int row, int col) {
        BoardView board = (BoardView) game.findViewById(R.id.boardView);
        press(board, board.x(col), board.y(row));
    }

    /**
     * Gives the drawable resource id the ImageView's image was created from, read through
     * Robolectric's drawable shadow, so it can be compared with R.drawable ids.
     */
    private static int imageOf(MainActivity game, int id) {
        return shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void onePlayerMovesByTouchAndTheComputerAnswers() {
        UIActivity.appState.singlePlayer = true;
        UIActivity.appState.boardTheme = 2;
        ChooseAvatarActivity avatars = Robolectric.buildActivity(ChooseAvatarActivity.class).setup().get();
        press(avatars.findViewById(R.id.imgRong));
        // Gives the avatar screen time to start the game screen before its intent is read;
        // building MainActivity from that intent carries the chosen avatar.
        idleFor(1700);
        Intent intent = shadowOf(avatars).getNextStartedActivity();
        MainActivity game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals(R.drawable.avatar_3, imageOf(game, R.id.imgPlayer));
        assertEquals(ChooseAvatarActivity.m_ImgAvar[UIActivity.appState.opponentAvatar],
                imageOf(game, R.id.imgOpponent));
        assertEquals(R.drawable.chonban_ban2,
                shadowOf(game.findViewById(R.id.boardView).getBackground()).getCreatedFromResId());

        BoardView board = (BoardView) game.findViewById(R.id.boardView);
        // The piece at (7,1) can't go to (8,2), so it stays selected; touching the cannon at (7,7)
        // switches the selection, and touching (7,4) moves it along row 7 and clears the
        // selection.
        touch(game, 7, 1);
        touch(game, 8, 2);
        assertArrayEquals(new int[]{7, 1}, board.selected);
        touch(game, 7, 7);
        assertArrayEquals(new int[]{7, 7}, board.selected);
        touch(game, 7, 4);
        assertEquals(ChessBoard.CANNON, game.game.board[7][4]);
        assertNull(board.selected);

        // Copies each row; a shallow copy would share the rows that moves change in place.
        int[][] before = new int[10][];
        for (int r = 0; r < 10; r++) {
            before[r] = game.game.board[r].clone();
        }
        // Touching while the computer is to move must change nothing; the computer's move shows
        // only after waiting, and then red is to move again.
        touch(game, 0, 0);
        assertTrue(Arrays.deepEquals(before, game.game.board));
        idleFor(700);
        assertTrue(game.game.redToMove);
        assertFalse(Arrays.deepEquals(before, game.game.board));
    }

    @Test
    public void aMateEndsTheGameAndTheDialogClosesTheScreen() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[][] board = game.game.board;
        for (int[] row : board) {
            Arrays.fill(row, 0);
        }
        // Leaves only the generals and two red chariots: the chariot on (1,8) covers row 1, and
        // moving the one at (5,0) to (0,0) checks along row 0, so the black general at (0,4) has
        // no free point and red wins.
        board[0][4] = -ChessBoard.GENERAL;
        board[9][3] = ChessBoard.GENERAL;
        board[1][8] = ChessBoard.CHARIOT;
        board[5][0] = ChessBoard.CHARIOT;

        touch(game, 5, 0);
        touch(game, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Red wins!", shadowOf(dialog).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void musicLoopsWhileTheScreenShows() {
        // Every data source gets a 2000 ms, zero-delay MediaInfo, which Robolectric's player needs
        // before it can load one; after pause the player must be in END, the state that release
        // leads to.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MediaPlayer music = screen.get().music;
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        screen.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }
}
