package app.chess.ui;

import java.io.Serializable;

/**
 * The settings that every screen shares and edits. Serializable, so it travels to the game as the
 * "objInit" extra.
 */
public class AppStateHolder implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Position in BoardThemeAdapter's list. */
    public int boardTheme = 0;
    /** 1 is easy, 2 is hard. */
    public int level = 1;
    public boolean musicOn = true;
    public boolean soundOn = true;
    public boolean singlePlayer;
    /** Indexes into ChooseAvatarActivity's m_ImgAvar. */
    public int playerAvatar;
    public int opponentAvatar;
}
