/*
 * Drives the avatar screen with real touches and the main looper's clock. It checks which avatar
 * indexes land in UIActivity.appState, and when the game screen is started with that same object
 * as its objInit extra.
 */
package app.chess.ui;

import static app.Screens.idleFor;
import static app.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cymevia.ChessKingMasterChinese.R;
import com.rendanix.chinachess.cotuong.UIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseAvatarActivityTest {

    @Before
    public void freshSettings() {
        // The screen reads and writes this static object, so a fresh one keeps one test's choices
        // out of the next.
        UIActivity.appState = new AppStateHolder();
    }

    private static void assertGameOpened(ChooseAvatarActivity avatars) {
        Intent game = shadowOf(avatars).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertSame(UIActivity.appState, game.getSerializableExtra("objInit"));
    }

    @Test
    public void onePlayerComputerPicksAnotherThenGameOpens() {
        UIActivity.appState.singlePlayer = true;
        ChooseAvatarActivity avatars = Robolectric.buildActivity(ChooseAvatarActivity.class).setup().get();
        press(avatars.findViewById(R.id.imgHo));
        assertEquals(1, UIActivity.appState.playerAvatar);

        idleFor(700);
        assertNotEquals(1, UIActivity.appState.opponentAvatar);
        // getNextStartedActivity removes what it returns, so null here means nothing has been
        // started 700 ms after the touch. The game is expected only within the next 1000 ms.
        assertNull(shadowOf(avatars).getNextStartedActivity());
        idleFor(1000);
        assertGameOpened(avatars);
    }

    @Test
    public void twoPlayersSecondTouchPicksOpponent() {
        // singlePlayer stays false, so the second touch picks the opponent rather than leaving it
        // to the computer.
        ChooseAvatarActivity avatars = Robolectric.buildActivity(ChooseAvatarActivity.class).setup().get();
        press(avatars.findViewById(R.id.imgPhuong));
        press(avatars.findViewById(R.id.imgRua));
        assertEquals(0, UIActivity.appState.playerAvatar);
        assertEquals(3, UIActivity.appState.opponentAvatar);

        idleFor(1000);
        assertGameOpened(avatars);
    }
}
