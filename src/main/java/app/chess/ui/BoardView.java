package app.chess.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the board over the theme, which is this view's background: 9 lines by 10, the river and
 * the two palaces, then the pieces of game as discs with their letters, and a ring round the
 * selected one. Red sits at the bottom.
 */
public class BoardView extends View {

    /**
     * The letter of each piece kind, at ChessBoard's number: General, Advisor, Elephant, Horse,
     * chaRiot, Cannon, Soldier.
     */
    private static final String LETTERS = " GAEHRCS";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ChessBoard game;
    /** {row, col} of the selected piece, or null. */
    int[] selected;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float cell() {
        return Math.min(getWidth() / 9f, getHeight() / 10f);
    }

    float x(int col) {
        return (getWidth() - 9 * cell()) / 2 + (col + 0.5f) * cell();
    }

    float y(int row) {
        return (getHeight() - 10 * cell()) / 2 + (row + 0.5f) * cell();
    }

    /** The {row, col} of the point nearest to (x, y), or null off the board. */
    int[] pointAt(float x, float y) {
        int col = Math.round((x - x(0)) / cell());
        int row = Math.round((y - y(0)) / cell());
        return col >= 0 && col < 9 && row >= 0 && row < 10 ? new int[]{row, col} : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cell();
        // the river
        this.paint.setColor(0x8064b5f6);
        canvas.drawRect(x(0), y(4), x(8), y(5), this.paint);
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth(cell / 20);
        for (int r = 0; r < 10; r++) {
            canvas.drawLine(x(0), y(r), x(8), y(r), this.paint);
        }
        for (int c = 0; c < 9; c++) {
            // Only the two edge lines cross the river.
            canvas.drawLine(x(c), y(0), x(c), y(c == 0 || c == 8 ? 9 : 4), this.paint);
            canvas.drawLine(x(c), y(5), x(c), y(9), this.paint);
        }
        // the palaces, rows 0 to 2 and 7 to 9
        for (int r = 0; r < 10; r += 7) {
            canvas.drawLine(x(3), y(r), x(5), y(r + 2), this.paint);
            canvas.drawLine(x(5), y(r), x(3), y(r + 2), this.paint);
        }
        this.paint.setTextSize(cell / 2);
        this.paint.setTextAlign(Paint.Align.CENTER);
        for (int r = 0; r < 10; r++) {
            for (int c = 0; c < 9; c++) {
                int piece = this.game.board[r][c];
                if (piece != 0) {
                    this.paint.setColor(piece > 0 ? 0xffc62828 : 0xff212121);
                    canvas.drawCircle(x(c), y(r), cell * 0.45f, this.paint);
                    this.paint.setColor(Color.WHITE);
                    canvas.drawText(LETTERS.substring(Math.abs(piece), Math.abs(piece) + 1),
                            x(c), y(r) + cell / 6, this.paint);
                }
            }
        }
        if (this.selected != null) {
            this.paint.setColor(Color.YELLOW);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(cell / 10);
            canvas.drawCircle(x(this.selected[1]), y(this.selected[0]), cell * 0.45f, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
        }
    }
}
