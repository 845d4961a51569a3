package app.chess.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The position and the rules of the game, apart from the screen. board[row][col] holds 0 on an
 * empty point, a piece kind for red and its negative for black. Row 0 is black's back line and row
 * 9 red's, so red plays upwards. Red moves first.
 */
public class ChessBoard {

    public static final int GENERAL = 1, ADVISOR = 2, ELEPHANT = 3, HORSE = 4, CHARIOT = 5,
            CANNON = 6, SOLDIER = 7;
    /** Material by piece kind. A general is never taken, so it counts nothing. */
    private static final int[] VALUE = {0, 0, 2, 2, 4, 9, 5, 1};

    public final int[][] board = new int[10][9];
    public boolean redToMove = true;

    public ChessBoard() {
        int[] back = {CHARIOT, HORSE, ELEPHANT, ADVISOR, GENERAL, ADVISOR, ELEPHANT, HORSE, CHARIOT};
        for (int c = 0; c < 9; c++) {
            this.board[0][c] = -back[c];
            this.board[9][c] = back[c];
            if (c % 2 == 0) {
                this.board[3][c] = -SOLDIER;
                this.board[6][c] = SOLDIER;
            }
        }
        this.board[2][1] = this.board[2][7] = -CANNON;
        this.board[7][1] = this.board[7][7] = CANNON;
    }

    /**
     * Whether the side to move may move the piece on (fr, fc) to (tr, tc): the piece can go there,
     * and afterwards its own general is not in check nor facing the other on an open line.
     */
    public boolean isLegal(int fr, int fc, int tr, int tc) {
        int piece = this.board[fr][fc];
        if (piece == 0 || (piece > 0) != this.redToMove || !reaches(fr, fc, tr, tc)) {
            return false;
        }
        int[] m = {fr, fc, tr, tc};
        int taken = move(m);
        boolean legal = !inCheck(piece > 0) && !generalsFace();
        undo(m, taken);
        return legal;
    }

    /** Every legal move of the side to move, each as {fr, fc, tr, tc}. None: that side has lost. */
    public List<int[]> legalMoves() {
        List<int[]> moves = new ArrayList<int[]>();
        for (int fr = 0; fr < 10; fr++) {
            for (int fc = 0; fc < 9; fc++) {
                if (this.board[fr][fc] == 0 || (this.board[fr][fc] > 0) != this.redToMove) {
                    continue;
                }
                for (int tr = 0; tr < 10; tr++) {
                    for (int tc = 0; tc < 9; tc++) {
                        if (isLegal(fr, fc, tr, tc)) {
                            moves.add(new int[]{fr, fc, tr, tc});
                        }
                    }
                }
            }
        }
        return moves;
    }

    /** Makes the move and hands the turn on. Returns the piece taken, or 0. */
    public int move(int[] m) {
        int taken = this.board[m[2]][m[3]];
        this.board[m[2]][m[3]] = this.board[m[0]][m[1]];
        this.board[m[0]][m[1]] = 0;
        this.redToMove = !this.redToMove;
        return taken;
    }

    private void undo(int[] m, int taken) {
        this.board[m[0]][m[1]] = this.board[m[2]][m[3]];
        this.board[m[2]][m[3]] = taken;
        this.redToMove = !this.redToMove;
    }

    /** Whether a piece of the other side could take the general of this side. */
    public boolean inCheck(boolean red) {
        for (int r = 0; r < 10; r++) {
            for (int c = 0; c < 9; c++) {
                if (this.board[r][c] != (red ? GENERAL : -GENERAL)) {
                    continue;
                }
                for (int fr = 0; fr < 10; fr++) {
                    for (int fc = 0; fc < 9; fc++) {
                        if (this.board[fr][fc] != 0 && (this.board[fr][fc] > 0) != red
                                && reaches(fr, fc, r, c)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** Whether the two generals stand on one line with nothing between them. */
    private boolean generalsFace() {
        for (int c = 3; c <= 5; c++) {
            int above = 0;
            for (int r = 0; r < 10; r++) {
                if (this.board[r][c] != 0) {
                    if (above == -GENERAL && this.board[r][c] == GENERAL) {
                        return true;
                    }
                    above = this.board[r][c];
                }
            }
        }
        return false;
    }

    /** Whether the piece on (fr, fc) can go to (tr, tc), leaving checks aside. */
    private boolean reaches(int fr, int fc, int tr, int tc) {
        int piece = this.board[fr][fc];
        int target = this.board[tr][tc];
        if (target != 0 && (target > 0) == (piece > 0)) {
            return false;
        }
        boolean red = piece > 0;
        int dr = tr - fr, dc = tc - fc, ar = Math.abs(dr), ac = Math.abs(dc);
        switch (Math.abs(piece)) {
            case GENERAL:
                return ar + ac == 1 && inPalace(tr, tc, red);
            case ADVISOR:
                return ar == 1 && ac == 1 && inPalace(tr, tc, red);
            case ELEPHANT:
                // It stays on its own side of the river, rows 5 to 9 for red.
                return ar == 2 && ac == 2 && (tr > 4) == red && this.board[fr + dr / 2][fc + dc / 2] == 0;
            case HORSE:
                return ar == 2 && ac == 1 && this.board[fr + dr / 2][fc] == 0
                        || ar == 1 && ac == 2 && this.board[fr][fc + dc / 2] == 0;
            case CHARIOT:
                return (ar == 0 || ac == 0) && between(fr, fc, tr, tc) == 0;
            case CANNON:
                return (ar == 0 || ac == 0) && between(fr, fc, tr, tc) == (target == 0 ? 0 : 1);
            default:
                // A soldier goes sideways only once it stands beyond the river.
                return dr == (red ? -1 : 1) && ac == 0 || dr == 0 && ac == 1 && (fr > 4) != red;
        }
    }

    private static boolean inPalace(int r, int c, boolean red) {
        return c >= 3 && c <= 5 && (red ? r >= 7 : r <= 2);
    }

    /** The number of pieces strictly between two points of one line. */
    private int between(int fr, int fc, int tr, int tc) {
        int dr = Integer.signum(tr - fr), dc = Integer.signum(tc - fc), n = 0;
        for (int r = fr + dr, c = fc + dc; r != tr || c != tc; r += dr, c += dc) {
            if (this.board[r][c] != 0) {
                n++;
            }
        }
        return n;
    }

    /**
     * The computer's move for the side to move, or null when it has none. Level 1 takes the most
     * material; level 2 keeps the most material after the other side's best reply. Among equal
     * moves it picks at random.
     */
    public int[] computerMove(int level, Random random) {
        boolean red = this.redToMove;
        List<int[]> best = new ArrayList<int[]>();
        int bestScore = Integer.MIN_VALUE;
        for (int[] m : legalMoves()) {
            int taken = move(m);
            int score = level == 2 ? leadAfterBestReply(red) : VALUE[Math.abs(taken)];
            undo(m, taken);
            if (score > bestScore) {
                best.clear();
                bestScore = score;
            }
            if (score == bestScore) {
                best.add(m);
            }
        }
        return best.isEmpty() ? null : best.get(random.nextInt(best.size()));
    }

    /** The material lead of that side after the side to move makes the reply best for it. */
    private int leadAfterBestReply(boolean red) {
        // With no reply the side to move has lost, which is worth more than any material.
        int lead = Integer.MAX_VALUE;
        for (int[] reply : legalMoves()) {
            int taken = move(reply);
            int sum = 0;
            for (int[] row : this.board) {
                for (int p : row) {
                    sum += (p > 0) == red ? VALUE[Math.abs(p)] : -VALUE[Math.abs(p)];
                }
            }
            lead = Math.min(lead, sum);
            undo(reply, taken);
        }
        return lead;
    }
}
