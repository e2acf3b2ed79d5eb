/*
 * Maps the 25 marks 0..24 evenly onto the view's width inside a 12dp inset, and draws the track,
 * the selected span and both cursors with their numbers. Touches become mark moves: touch-down
 * picks a cursor, which then follows the finger until release. The left cursor never passes the
 * right one, and only real changes redraw the view and notify the listener.
 */
package com.beldatix.android.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with marks 0 to 24 (the hours of a day) and two cursors that pick a range of it. Moving a
 * cursor reports its mark, as text, to the listener.
 */
public class RangeSeekbar extends View {

    private static final int MARKS = 24;
    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int leftMark = 0;
    private int rightMark = MARKS;
    /**
     * The cursor a touch is moving: LEFT, RIGHT, or -1 between touches, which moveCursor ignores.
     */
    private int dragging = -1;
    private OnCursorChangeListener listener;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        rangePaint.setStrokeWidth(4 * density);
        cursorPaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        this.listener = listener;
    }

    private float padding() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    private float xOf(int mark) {
        float width = getWidth() - 2 * padding();
        // On a 312px view with 36px padding, mark 10 sits at 36 + 240 * 10 / 24 = 136.
        return padding() + width * mark / MARKS;
    }

    /**
     * Inverse of xOf: it rounds to the nearest mark and clamps to 0..24, so touches beyond either
     * end still land on a mark. Before layout the width is 0 and the result is 0.
     */
    private int markOf(float x) {
        float width = getWidth() - 2 * padding();
        if (width <= 0) {
            return 0;
        }
        // On that 312px view, x 141 gives 105 * 24 / 240 = 10.5, which rounds to 11.
        int mark = Math.round((x - padding()) * MARKS / width);
        return Math.max(0, Math.min(MARKS, mark));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp is the wanted height; resolveSize keeps it unless the parent's spec fixes or caps
        // it.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        float radius = 8 * getResources().getDisplayMetrics().density;
        canvas.drawLine(xOf(0), y, xOf(MARKS), y, linePaint);
        canvas.drawLine(xOf(leftMark), y, xOf(rightMark), y, rangePaint);
        canvas.drawCircle(xOf(leftMark), y, radius, cursorPaint);
        canvas.drawCircle(xOf(rightMark), y, radius, cursorPaint);
        // Each number is drawn centred under its cursor, two and a half radii below the track.
        canvas.drawText(String.valueOf(leftMark), xOf(leftMark), y + radius * 2.5f, textPaint);
        canvas.drawText(String.valueOf(rightMark), xOf(rightMark), y + radius * 2.5f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mark = markOf(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer cursor is taken, and ties go to the left one; with cursors at 6 and
                // 18, a touch at 12 moves the left cursor.
                dragging = Math.abs(mark - leftMark) <= Math.abs(mark - rightMark) ? LEFT : RIGHT;
                // When both cursors share a mark, the distance rule would always pick the left
                // one, which is clamped at the right one and could not move right. So the side of
                // the touch decides instead.
                if (leftMark == rightMark) {
                    dragging = mark < leftMark ? LEFT : RIGHT;
                }
                moveCursor(mark);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveCursor(mark);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveCursor(mark);
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveCursor(int mark) {
        if (dragging == LEFT) {
            // Clamping keeps left at or below right at all times, and the listener fires only when
            // the mark really changes, not on every move event.
            mark = Math.min(mark, rightMark);
            if (mark != leftMark) {
                leftMark = mark;
                invalidate();
                if (listener != null) {
                    listener.onLeftCursorChanged(LEFT, String.valueOf(leftMark));
                }
            }
        } else if (dragging == RIGHT) {
            mark = Math.max(mark, leftMark);
            if (mark != rightMark) {
                rightMark = mark;
                invalidate();
                if (listener != null) {
                    listener.onRightCursorChanged(RIGHT, String.valueOf(rightMark));
                }
            }
        }
    }

    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int id, String progress);

        void onRightCursorChanged(int id, String progress);
    }
}
