/*
 * Draws ten swatches across the upper half of the view and fills the lower half with the current
 * colour. A touch in the upper half maps its x position to a swatch, makes that colour current and
 * redraws the view. Until setColor is called the colour is 0, which is fully transparent, so the
 * lower bar draws nothing visible.
 */
package com.norverio.lib.medialib.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour swatches over a bar showing the chosen colour. A touch on a swatch chooses it.
 */
public class ColorPicker extends View {
    private static final int[] COLORS = { 0xFF3F51B5, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF009688, 0xFF4CAF50, 0xFFFF9800, 0xFF795548, 0xFF607D8B, Color.BLACK };
    private final Paint paint = new Paint();
    private int color;

    public ColorPicker(Context context) {
        super(context);
        // The minimum height is 96dp, which gives each half 48dp.
        setMinimumHeight((int) (96 * context.getResources().getDisplayMetrics().density));
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each swatch gets an equal float share of the width, so together the ten fill the row
        // exactly with no rounding gap.
        float width = (float) getWidth() / COLORS.length;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawRect(i * width, 0, (i + 1) * width, getHeight() / 2f, paint);
        }
        paint.setColor(color);
        canvas.drawRect(0, getHeight() / 2f, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The width check prevents a division by zero before layout. Touches on the lower bar are
        // ignored.
        if (getWidth() > 0 && event.getY() < getHeight() / 2f) {
            // Scales x to a swatch index. On a 1000px view, x=150 gives 150*10/1000 = 1, the
            // second swatch. The clamp keeps x at or beyond the right edge (index 10) or left of 0
            // inside the array.
            int index = (int) (event.getX() * COLORS.length / getWidth());
            setColor(COLORS[Math.max(0, Math.min(COLORS.length - 1, index))]);
        }
        // Returns true for every event, including the lower half, so touches never pass to views
        // behind the picker.
        return true;
    }
}
