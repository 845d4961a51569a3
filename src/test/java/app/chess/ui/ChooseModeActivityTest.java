/*
 * Drives the mode screen under Robolectric: each mode image must set the shared singlePlayer flag
 * in UIActivity.appState and start the avatar screen. The exit image's dialog, answered yes, must
 * start the home screen, and the back key finishes the activity. getNextStartedActivity takes the
 * intent off the shadow's queue, so each check reads the intent started by the press just before
 * it.
 */
package app.chess.ui;

import static app.Screens.answer;
import static app.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.cymevia.ChessKingMasterChinese.R;
import com.rendanix.chinachess.cotuong.UIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChooseModeActivityTest {

    @Test
    public void eachModeOpensAvatarScreen() {
        ActivityController<ChooseModeActivity> controller =
                Robolectric.buildActivity(ChooseModeActivity.class).setup();
        ChooseModeActivity mode = controller.get();
        press(mode.findViewById(R.id.imgSingle));
        assertTrue(UIActivity.appState.singlePlayer);
        assertEquals(ChooseAvatarActivity.class.getName(),
                shadowOf(mode).getNextStartedActivity().getComponent().getClassName());

        // Pauses and resumes the same activity before the second press, as after returning from
        // the avatar screen, so that press acts on a screen shown again.
        controller.pause().resume();
        press(mode.findViewById(R.id.imgMutilPlayer));
        assertFalse(UIActivity.appState.singlePlayer);
        assertEquals(ChooseAvatarActivity.class.getName(),
                shadowOf(mode).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitYesGoesHomeAndBackCloses() {
        ChooseModeActivity mode = Robolectric.buildActivity(ChooseModeActivity.class).setup().get();
        press(mode.findViewById(R.id.imgExit));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(mode).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // Yes only leaves for the home screen; the activity finishes only on the back key below.
        assertFalse(mode.isFinishing());

        mode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(mode.isFinishing());
    }
}
