/*
 * Stand-in for the snowfall library's view (not served here): light blue flakes that fall across the
 * view and start again at the top.
 */
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SnowfallView extends View {
    private static final int FLAKES = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] x = new float[FLAKES];
    private final float[] y = new float[FLAKES];
    private final float[] speed = new float[FLAKES];
    private boolean placed;

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4FC3F7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        for (int i = 0; i < FLAKES; i++) {
            if (!placed) {
                x[i] = random.nextFloat() * w;
                y[i] = random.nextFloat() * h;
                speed[i] = 2f + random.nextFloat() * 4f;
            }
            canvas.drawCircle(x[i], y[i], 3f + speed[i] / 2f, paint);
            y[i] += speed[i];
            if (y[i] > h) {
                y[i] = 0f;
                x[i] = random.nextFloat() * w;
            }
        }
        placed = true;
        postInvalidateOnAnimation();
    }
}
