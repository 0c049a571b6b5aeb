/*
 * Clips the image to a rectangle with rounded corners before the normal drawing. The radius is
 * held in dp and converted to pixels by density. Each corner is a quadratic curve whose control
 * point is that corner of the view.
 */
package com.valretix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundImageView extends AppCompatImageView {
    float density = getResources().getDisplayMetrics().density;
    private int radius;
    private Path path = new Path();

    public RoundImageView(Context context) {
        this(context, null);

    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Clipping happens only when both sides exceed the radius in pixels. Example: radius 8 at
        // density 2 gives 16 px, so a 100x12 view skips clipping and draws square. With the
        // default radius of 0, the path is the plain full rectangle.
        if (w > radius * density && h > radius * density) {
            path.reset();
            path.moveTo(radius * density, 0);
            path.lineTo(w - radius * density, 0);
            path.quadTo(w, 0, w, radius * density);
            path.lineTo(w, h - radius * density);
            path.quadTo(w, h, w - radius * density, h);
            path.lineTo(radius * density, h);
            path.quadTo(0, h, 0, h - radius * density);
            path.lineTo(0, radius * density);
            path.quadTo(0, 0, radius * density, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    public void setRadius(int radius) {
        // The new radius is used at the next draw, and no redraw is requested here.
        this.radius = radius;
    }

}
