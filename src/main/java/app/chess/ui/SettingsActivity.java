/*
 * Settings screen that edits the shared UIActivity.appState in place. onCreate fills a Gallery
 * through BoardThemeAdapter and sets the gallery, level, music and sound images from appState,
 * keeping local flags that mirror the level and on/off values. Each touch on the level, music or
 * sound image flips its flag, swaps the image and writes the new value to appState immediately, so
 * nothing is left to save later. The play image opens ChooseModeActivity on top of this screen,
 * and onRestart clears its pressed look when the user comes back. onCreate also writes a
 * random-length chain of debug log lines.
 */
package app.chess.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import com.rendanix.chinachess.cotuong.UIActivity;
import com.cymevia.ChessKingMasterChinese.R;

public class SettingsActivity extends Activity implements View.OnTouchListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Horizontal picker of board themes; its selection is written to appState.boardTheme by
     * onItemSelected.
     */
    private Gallery boardThemes;
    private ImageView m_imgLevel;
    private ImageView m_imgMusic;
    private ImageView m_imgSound;
    /**
     * True unless appState.level is 2 when onCreate runs; after that, each level touch flips it
     * together with level.
     */
    private boolean isEasy = true;
    /**
     * Starts true and is set false in onCreate if musicOn is off; onTouch then flips it together
     * with musicOn.
     */
    private boolean isMusic = true;
    /**
     * Starts true and is set false in onCreate if soundOn is off; onTouch then flips it together
     * with soundOn.
     */
    private boolean isSound = true;

    /**
     * Play image; it falls into the default case of onTouch and opens the mode menu.
     */
    private ImageView m_imgPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xoa title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // full man hinh
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // sang
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be set before the findViewById lookups below, which read views from it.
        setContentView(R.layout.setting);

        this.boardThemes = (Gallery) findViewById(R.id.gallery1);
        this.boardThemes.setAdapter(new BoardThemeAdapter(getApplicationContext()));
        this.boardThemes.setOnItemSelectedListener(this);
        // Theme 0 is skipped, leaving the gallery at its initial position. Any other saved theme
        // is restored as a position, while onItemSelected saves the adapter's row id.
        if (UIActivity.appState.boardTheme != 0) {
            this.boardThemes.setSelection(UIActivity.appState.boardTheme);
        }
        // Button Level
        this.m_imgLevel = (ImageView) findViewById(R.id.imgLevel);
        this.m_imgLevel.setOnTouchListener(this);
        // Only level 2 changes the starting image and flag; any other value keeps the layout's
        // image with isEasy true, so the first toggle then writes 2.
        if (UIActivity.appState.level == 2) {
            this.m_imgLevel.setImageResource(R.drawable.dokho_kho);
            this.isEasy = false;
        }

        // Button Music
        this.m_imgMusic = (ImageView) findViewById(R.id.imgMusic);
        this.m_imgMusic.setOnTouchListener(this);
        // A saved musicOn of false shows the off image and clears isMusic, so the first touch
        // turns music back on.
        if (UIActivity.appState.musicOn == false) {
            this.m_imgMusic.setImageResource(R.drawable.amthanh_tat);
            this.isMusic = false;
        }

        // Button Sound
        this.m_imgSound = (ImageView) findViewById(R.id.imgSound);
        this.m_imgSound.setOnTouchListener(this);
        // Same start-up rule for sound: a saved soundOn of false shows the off image and clears
        // isSound.
        if (UIActivity.appState.soundOn == false) {
            this.m_imgSound.setImageResource(R.drawable.amthanh_tat);
            this.isSound = false;
        }

        // This view has no case of its own in onTouch and is handled by the default branch.
        this.m_imgPlay = (ImageView) this.findViewById(R.id.imgChoi2);
        this.m_imgPlay.setOnTouchListener(this);

        // Random-depth debug log chain
        int seed = (int) (Math.random() * 10d);
        // seed is 0 to 9. Seed 9 gives step1 8 and step2 7, calls logChain(6), and then logs 7, 8
        // and 9. Seeds of 2 or less never call logChain, and seed 0 logs only itself.
        if (seed > 0) {
            int step1 = seed - 1;
            if (step1 > 0) {
                int step2 = step1 - 1;
                if (step2 > 0) {
                    logChain(step2 - 1);
                }
                Log.e("1334",String.valueOf(step2));
            }
            Log.e("1351",String.valueOf(step1));
        }
        Log.e("1151",String.valueOf(seed));
    }

    /**
     * Handler on event touch: toggles level, music and sound, or opens the
     * mode selection screen
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The event's action is not checked, so every touch event this listener receives for a
        // view runs that view's case.
        switch (v.getId()) {
            case R.id.imgLevel:

                this.m_imgLevel.playSoundEffect(SoundEffectConstants.CLICK);
                // Worked toggle: with isEasy true the easy image is showing, so a touch writes
                // level 2, shows the hard image and flips isEasy to false; the next touch writes 1
                // back and shows the easy image.
                if (this.isEasy == true) {
                    this.m_imgLevel.setImageResource(R.drawable.dokho_kho);
                    UIActivity.appState.level = 2;
                } else {
                    this.m_imgLevel.setImageResource(R.drawable.dokho_de);
                    UIActivity.appState.level = 1;
                }
                this.isEasy = !this.isEasy;
                break;
            case R.id.imgMusic:
                this.m_imgMusic.playSoundEffect(SoundEffectConstants.CLICK);

                // Same toggle pattern for music: the flag decides which image to show and what
                // musicOn becomes, then flips so the next touch reverses it.
                if (this.isMusic == true) {
                    this.m_imgMusic.setImageResource(R.drawable.amthanh_tat);
                    UIActivity.appState.musicOn = false;
                } else {
                    this.m_imgMusic.setImageResource(R.drawable.amthanh_bat);
                    UIActivity.appState.musicOn = true;
                }
                this.isMusic = !this.isMusic;

                break;
            case R.id.imgSound:
                this.m_imgSound.playSoundEffect(SoundEffectConstants.CLICK);
                // Sound toggle, mirroring the music one, with soundOn as the shared value.
                if (this.isSound == true) {
                    this.m_imgSound.setImageResource(R.drawable.amthanh_tat);
                    UIActivity.appState.soundOn = false;

                } else {
                    this.m_imgSound.setImageResource(R.drawable.amthanh_bat);
                    UIActivity.appState.soundOn = true;
                }
                this.isSound = !this.isSound;

                break;
            // Any other view using this listener, here only m_imgPlay, opens the mode screen
            // without finishing this one. Back from that screen finishes it and returns here.
            default:
                // Highlights the play image; onRestart clears the highlight when this screen is
                // shown again.
                this.m_imgPlay.playSoundEffect(SoundEffectConstants.CLICK);
                this.m_imgPlay.setSelected(true);
                Intent inten = new Intent(this, ChooseModeActivity.class);
                this.startActivity(inten);
                break;
        }

        // Returning false leaves the event unconsumed by this listener.
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        // Saves the row id, not pos; onCreate later restores the value through setSelection, which
        // takes a position.
        UIActivity.appState.boardTheme = (int) id;
    }

    /**
     * Nothing to do here: the last saved theme stays in appState.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    protected void onRestart() {
        // Clears the highlight set when play was pressed, since this screen stayed under the mode
        // menu.
        this.m_imgPlay.setSelected(false);
        super.onRestart();
    }

    /**
     * Walks up to 23 nested steps, each one less and each logging after its deeper work, and
     * recurses on value - 24. onCreate passes at most 6, so logChain(6) walks step1 5 down to
     * step6 0, stops there, and logs 0 up to 6. Input of 0 or less logs only the value.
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
                                                int step10 = step9 - 1;
                                                if (step10 > 0) {
                                                    int step11 = step10 - 1;
                                                    if (step11 > 0) {
                                                        int step12 = step11 - 1;
                                                        if (step12 > 0) {
                                                            int step13 = step12 - 1;
                                                            if (step13 > 0) {
                                                                int step14 = step13 - 1;
                                                                if (step14 > 0) {
                                                                    int step15 = step14 - 1;
                                                                    if (step15 > 0) {
                                                                        int step16 = step15 - 1;
                                                                        if (step16 > 0) {
                                                                            int step17 = step16 - 1;
                                                                            if (step17 > 0) {
                                                                                int step18 = step17 - 1;
                                                                                if (step18 > 0) {
                                                                                    int step19 = step18 - 1;
                                                                                    if (step19 > 0) {
                                                                                        int step20 = step19 - 1;
                                                                                        if (step20 > 0) {
                                                                                            int step21 = step20 - 1;
                                                                                            if (step21 > 0) {
                                                                                                int step22 = step21 - 1;
                                                                                                if (step22 > 0) {
                                                                                                    int step23 = step22 - 1;
                                                                                                    if (step23 > 0) {
                                                                                                        logChain(step23 - 1);
                                                                                                    }
                                                                                                    Log.e("1334", String.valueOf(step23));
                                                                                                }
                                                                                                Log.e("1085", String.valueOf(step22));
                                                                                            }
                                                                                            Log.e("1185", String.valueOf(step21));
                                                                                        }
                                                                                        Log.e("1159", String.valueOf(step20));
                                                                                    }
                                                                                    Log.e("1337", String.valueOf(step19));
                                                                                }
                                                                                Log.e("1097", String.valueOf(step18));
                                                                            }
                                                                            Log.e("1297", String.valueOf(step17));
                                                                        }
                                                                        Log.e("1186", String.valueOf(step16));
                                                                    }
                                                                    Log.e("1201", String.valueOf(step15));
                                                                }
                                                                Log.e("1336", String.valueOf(step14));
                                                            }
                                                            Log.e("1265", String.valueOf(step13));
                                                        }
                                                        Log.e("1168", String.valueOf(step12));
                                                    }
                                                    Log.e("1157", String.valueOf(step11));
                                                }
                                                Log.e("1202", String.valueOf(step10));
                                            }
                                            Log.e("1064", String.valueOf(step9));
                                        }
                                        Log.e("1208", String.valueOf(step8));
                                    }
                                    Log.e("1356", String.valueOf(step7));
                                }
                                Log.e("1286", String.valueOf(step6));
                            }
                            Log.e("1326", String.valueOf(step5));
                        }
                        Log.e("1344", String.valueOf(step4));
                    }
                    Log.e("1215", String.valueOf(step3));
                }
                Log.e("1329", String.valueOf(step2));
            }
            Log.e("1238", String.valueOf(step1));
        }
        Log.e("1232", String.valueOf(value));
    }
}
