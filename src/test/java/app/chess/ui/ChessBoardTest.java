/*
 * Tests each piece's moves, check and facing generals, a side left without moves, and both
 * computer levels, on nearly empty boards. Every expectation goes through isLegal, so it holds
 * only if the move also leaves the mover's general safe.
 */
package app.chess.ui;

import static app.chess.ui.ChessBoard.ADVISOR;
import static app.chess.ui.ChessBoard.CANNON;
import static app.chess.ui.ChessBoard.CHARIOT;
import static app.chess.ui.ChessBoard.ELEPHANT;
import static app.chess.ui.ChessBoard.GENERAL;
import static app.chess.ui.ChessBoard.HORSE;
import static app.chess.ui.ChessBoard.SOLDIER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Random;

public class ChessBoardTest {

    /** A board with only black's general on (0, 3) and red's on (9, 5), red to move. */
    private static ChessBoard generalsOnly() {
        // The constructor sets up the opening position, so the rows are cleared; redToMove keeps
        // its default of true.
        ChessBoard b = new ChessBoard();
        for (int[] row : b.board) {
            Arrays.fill(row, 0);
        }
        // The generals stand on different files, 3 and 5, so they do not face each other unless a
        // test moves one.
        b.board[0][3] = -GENERAL;
        b.board[9][5] = GENERAL;
        return b;
    }

    @Test
    public void generalAndAdvisorStayInThePalace() {
        ChessBoard b = generalsOnly();
        b.board[9][3] = ADVISOR;
        assertTrue(b.isLegal(9, 5, 8, 5));
        assertFalse(b.isLegal(9, 5, 9, 6));
        assertFalse(b.isLegal(9, 5, 8, 4));
        assertTrue(b.isLegal(9, 3, 8, 4));
        assertFalse(b.isLegal(9, 3, 8, 3));
        b.board[9][3] = 0;
        b.board[7][3] = ADVISOR;
        assertFalse(b.isLegal(7, 3, 6, 2));
    }

    @Test
    public void elephantAndHorseAreBlockedByThePointBeside() {
        ChessBoard b = generalsOnly();
        b.board[5][2] = ELEPHANT;
        assertTrue(b.isLegal(5, 2, 7, 4));
        // Row 3 is across the river for red, and red's elephant must land on rows 5 to 9.
        assertFalse(b.isLegal(5, 2, 3, 0));
        assertFalse(b.isLegal(5, 2, 6, 3));
        b.board[6][3] = SOLDIER;
        assertFalse(b.isLegal(5, 2, 7, 4));

        b.board[5][6] = HORSE;
        assertTrue(b.isLegal(5, 6, 3, 7));
        assertTrue(b.isLegal(5, 6, 4, 8));
        assertFalse(b.isLegal(5, 6, 3, 8));
        b.board[4][6] = SOLDIER;
        // The leg of the two-row jump is (4, 6), which is now taken; the jump to (4, 8) uses (5,
        // 7) and stays open.
        assertFalse(b.isLegal(5, 6, 3, 7));
        assertTrue(b.isLegal(5, 6, 4, 8));
    }

    @Test
    public void chariotGoesAnyDistanceAndCannonTakesOverExactlyOne() {
        ChessBoard b = generalsOnly();
        b.board[5][0] = CHARIOT;
        b.board[5][4] = -SOLDIER;
        assertTrue(b.isLegal(5, 0, 5, 3));
        assertTrue(b.isLegal(5, 0, 5, 4));
        assertFalse(b.isLegal(5, 0, 5, 8));
        assertFalse(b.isLegal(5, 0, 4, 1));

        b.board[7][4] = CANNON;
        b.board[2][4] = -HORSE;
        // Nothing stands between (7, 4) and the soldier on (5, 4), and a cannon needs exactly one
        // screen to take.
        assertFalse(b.isLegal(7, 4, 5, 4));
        // Between (7, 4) and (2, 4) only the soldier on (5, 4) stands, so the horse is taken over
        // it.
        assertTrue(b.isLegal(7, 4, 2, 4));
        assertFalse(b.isLegal(7, 4, 3, 4));
        b.board[4][4] = -SOLDIER;
        assertFalse(b.isLegal(7, 4, 2, 4));
        assertTrue(b.isLegal(7, 4, 4, 4));
    }

    @Test
    public void soldierGoesSidewaysOnlyBeyondTheRiver() {
        ChessBoard b = generalsOnly();
        b.board[6][0] = SOLDIER;
        b.board[4][4] = SOLDIER;
        assertTrue(b.isLegal(6, 0, 5, 0));
        assertFalse(b.isLegal(6, 0, 6, 1));
        assertFalse(b.isLegal(6, 0, 7, 0));
        assertTrue(b.isLegal(4, 4, 4, 5));
        assertFalse(b.isLegal(4, 4, 5, 4));

        // isLegal refuses pieces of the side not to move, so black's soldier needs the turn.
        b.redToMove = false;
        b.board[3][8] = -SOLDIER;
        assertTrue(b.isLegal(3, 8, 4, 8));
        assertFalse(b.isLegal(3, 8, 2, 8));
        assertFalse(b.isLegal(3, 8, 3, 7));
    }

    @Test
    public void noMoveMayLeaveTheGeneralInCheckOrFacingTheOther() {
        ChessBoard b = generalsOnly();
        b.board[4][5] = -CHARIOT;
        assertTrue(b.inCheck(true));
        // (8, 5) stays on the chariot's file and (9, 6) is outside the palace, which leaves only
        // (9, 4).
        assertEquals(1, b.legalMoves().size());
        assertArrayEquals(new int[]{9, 5, 9, 4}, b.legalMoves().get(0));

        b.board[7][5] = HORSE;
        assertFalse(b.inCheck(true));
        assertFalse(b.isLegal(7, 5, 5, 4));

        b.board[4][5] = 0;
        b.board[7][5] = 0;
        b.board[9][5] = 0;
        b.board[9][4] = GENERAL;
        assertFalse(b.isLegal(9, 4, 9, 3));
        b.board[5][3] = CHARIOT;
        assertTrue(b.isLegal(9, 4, 9, 3));
        b.board[9][4] = 0;
        b.board[9][3] = GENERAL;
        // Neither general is in check here, yet moving the only piece off file 3 leaves them
        // facing.
        assertFalse(b.isLegal(5, 3, 5, 0));
    }

    @Test
    public void aSideWithNoLegalMoveIsLeftWithNone() {
        ChessBoard b = generalsOnly();
        b.redToMove = false;
        b.board[1][0] = CHARIOT;
        b.board[7][4] = CHARIOT;
        // Not in check, but each point that the general could go to is watched.
        assertFalse(b.inCheck(false));
        assertTrue(b.legalMoves().isEmpty());
    }

    @Test
    public void levelOneTakesMostAndLevelTwoKeepsMostAfterTheReply() {
        ChessBoard b = generalsOnly();
        b.redToMove = false;
        b.board[4][0] = -CHARIOT;
        b.board[4][6] = CANNON;
        b.board[9][6] = CHARIOT;
        b.board[6][0] = SOLDIER;
        // The cannon is worth 5 and the soldier 1, so level 1 has a single best move and the
        // random pick cannot change it.
        assertArrayEquals(new int[]{4, 0, 4, 6}, b.computerMove(1, new Random()));
        // Taking the cannon lets red's chariot retake down file 6, leaving black 10 behind. Taking
        // the soldier leaves 9 against 14, and no red piece reaches (6, 0), so level 2 prefers
        // that move.
        assertArrayEquals(new int[]{4, 0, 6, 0}, b.computerMove(2, new Random()));
    }
}
