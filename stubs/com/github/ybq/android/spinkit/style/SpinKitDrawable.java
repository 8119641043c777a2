/*
 * Stand-in for the SpinKit library (not served here): the base of its progress styles. It
 * animates its own plain shapes while running, one cycle each 1.2 s.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public abstract class SpinKitDrawable extends Drawable implements Animatable {
    private static final long CYCLE_MS = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private boolean running;

    SpinKitDrawable() {
        paint.setColor(0xFF1E88E5);
    }

    /** Draws one frame; fraction runs from 0 to 1 over a cycle. */
    abstract void drawFrame(Canvas canvas, Rect bounds, float fraction, Paint paint);

    @Override
    public void draw(Canvas canvas) {
        float fraction = running ? ((SystemClock.uptimeMillis() - startTime) % CYCLE_MS) / (float) CYCLE_MS : 0f;
        drawFrame(canvas, getBounds(), fraction, paint);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
