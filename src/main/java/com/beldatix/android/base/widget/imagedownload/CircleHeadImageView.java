/*
 * Clips every draw to a circle centred in the view, with a radius of half the shorter side. The
 * picture is placed as the ImageView would place it, but only the part inside the circle shows.
 */
package com.beldatix.android.base.widget.imagedownload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows its picture in a circle (any scale type).
 */
public class CircleHeadImageView extends ImageView {

    private final Path clip = new Path();

    public CircleHeadImageView(Context context) {
        super(context);
    }

    public CircleHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleHeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Save and restore keep the clip from reaching anything drawn later; a 100x60 view clips
        // to a circle of radius 30 at (50, 30).
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
