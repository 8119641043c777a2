/*
 * Keeps a map from pointer id to that pointer's last position and redraws from it. onTouchEvent
 * edits the map and calls invalidate, and onDraw paints one circle for each entry.
 */
package com.jaldarix.cleaner.master.DT.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touch test: draws a mark at each pointer that touches the screen, for as long as it
 * touches.
 */
public class TouchDisplayView extends View {
    private static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA};
    /**
     * Maps pointer id to {x, y}; an id stays the same while its finger is down, so each finger
     * keeps its colour.
     */
    private final SparseArray<float[]> pointers = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public TouchDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp converted to pixels.
        radius = 40 * getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Every pointer is refreshed, because one event carries all the current pointers.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    pointers.put(event.getPointerId(i), new float[]{event.getX(i), event.getY(i)});
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Only the lifted pointer is removed; the action index names it.
                pointers.remove(event.getPointerId(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last finger is up or the gesture was cancelled, so no marks remain.
                pointers.clear();
                break;
            default:
                // Other actions are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < pointers.size(); i++) {
            float[] point = pointers.valueAt(i);
            // The colour is the id modulo 5, so pointer 6 gets the second colour.
            paint.setColor(COLORS[pointers.keyAt(i) % COLORS.length]);
            canvas.drawCircle(point[0], point[1], radius, paint);
        }
    }
}
