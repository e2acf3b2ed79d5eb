/*
 * Draws a line chart. setXValues and setYValues store the label and value lists, turning null into
 * empty, and redraw. onDraw plots the first n pairs, where n is the shorter list's size, scaled
 * between the smallest and largest value, and labels at most about six of the x positions.
 */
package com.beldatix.android.business.agrimachmonitor.historydata;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart of one day's history values: x labels are the times ("HH:mm"), y the values, in
 * the order given. The y axis runs from the smallest to the largest value.
 */
public class MyLineChartView extends View {

    /**
     * The caller's lists are stored as given, not copied, so later changes to them show on the
     * next draw.
     */
    private List<String> xValues = new ArrayList<>();
    private List<Float> yValues = new ArrayList<>();

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLineChartView(Context context) {
        this(context, null);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(1 * density);
        linePaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
    }

    public void setXValues(List<String> xValues) {
        this.xValues = xValues == null ? new ArrayList<String>() : xValues;
        invalidate();
    }

    public void setYValues(List<Float> yValues) {
        this.yValues = yValues == null ? new ArrayList<Float>() : yValues;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // The margins leave 40 dp on the left for value labels and 24 dp below for time labels.
        float left = 40 * density, right = getWidth() - 12 * density;
        float top = 12 * density, bottom = getHeight() - 24 * density;
        // A view too small for the margins draws nothing, not even axes.
        if (right <= left || bottom <= top) {
            return;
        }
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        canvas.drawLine(left, top, left, bottom, axisPaint);

        // Extra entries in the longer list are ignored.
        int n = Math.min(xValues.size(), yValues.size());
        if (n == 0) {
            return;
        }
        float min = yValues.get(0), max = yValues.get(0);
        for (int i = 0; i < n; i++) {
            min = Math.min(min, yValues.get(i));
            max = Math.max(max, yValues.get(i));
        }
        // When all values are equal, a range of 1 avoids dividing by zero, and every point lies on
        // the bottom axis.
        float range = max - min == 0 ? 1 : max - min;

        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format(max), left - 4 * density, top + textPaint.getTextSize() / 2, textPaint);
        canvas.drawText(format(min), left - 4 * density, bottom, textPaint);

        // For example, 5 points across 400 px are 100 px apart.
        float step = n == 1 ? 0 : (right - left) / (n - 1);
        // At most about six time labels, evenly spread.
        int labelEvery = Math.max(1, (int) Math.ceil(n / 6.0));
        textPaint.setTextAlign(Paint.Align.CENTER);
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float x = n == 1 ? (left + right) / 2 : left + i * step;
            // Value min maps to bottom and max to top. With min 10 and max 30, a value of 20 lands
            // halfway up.
            float y = bottom - (yValues.get(i) - min) / range * (bottom - top);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, 2.5f * density, pointPaint);
            if (i % labelEvery == 0) {
                canvas.drawText(xValues.get(i), x, bottom + 14 * density, textPaint);
            }
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * Whole numbers print without decimals, for example 12.0 as 12; others print with one decimal,
     * for example 12.34 as 12.3, using the default locale's separator.
     */
    private static String format(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.format("%.1f", v);
    }
}
