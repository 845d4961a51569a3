/*
 * Checks the settings screen under Robolectric: each image press flips one field of
 * UIActivity.appState and swaps its image to match. A board theme picked in the gallery is stored
 * and shown selected by a newly built screen, and the play image starts the mode screen. Each test
 * first rebuilds appState and the activity, so toggles start from AppStateHolder's defaults.
 */
package app.chess.ui;

import static app.Screens.idle;
import static app.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Gallery;
import android.widget.ImageView;

import com.cymevia.ChessKingMasterChinese.R;
import com.rendanix.chinachess.cotuong.UIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity settings;

    @Before
    public void open() {
        UIActivity.appState = new AppStateHolder();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private int imageOf(int id) {
        return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void levelMusicAndSoundToggleWithTheirImages() {
        // From the defaults, level goes to 2 and back to 1, music starts on, and sound is pressed
        // twice to check both directions.
        press(settings.findViewById(R.id.imgLevel));
        assertEquals(2, UIActivity.appState.level);
        assertEquals(R.drawable.dokho_kho, imageOf(R.id.imgLevel));
        press(settings.findViewById(R.id.imgLevel));
        assertEquals(1, UIActivity.appState.level);
        assertEquals(R.drawable.dokho_de, imageOf(R.id.imgLevel));

        press(settings.findViewById(R.id.imgMusic));
        assertFalse(UIActivity.appState.musicOn);
        assertEquals(R.drawable.amthanh_tat, imageOf(R.id.imgMusic));
        press(settings.findViewById(R.id.imgSound));
        assertFalse(UIActivity.appState.soundOn);
        press(settings.findViewById(R.id.imgSound));
        assertTrue(UIActivity.appState.soundOn);
        assertEquals(R.drawable.amthanh_bat, imageOf(R.id.imgSound));
    }

    @Test
    public void pickedBoardThemeShowsSelectedWhenReopened() {
        ((Gallery) settings.findViewById(R.id.gallery1)).setSelection(2);
        // Runs pending main-looper work so the gallery's selection callback reaches appState
        // before it is read.
        idle();
        assertEquals(2, UIActivity.appState.boardTheme);

        // A second activity reads its starting position from the stored theme, not from the first
        // screen.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(2, ((Gallery) again.findViewById(R.id.gallery1)).getSelectedItemPosition());
    }

    @Test
    public void playOpensModeScreen() {
        press(settings.findViewById(R.id.imgChoi2));
        assertEquals(ChooseModeActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
