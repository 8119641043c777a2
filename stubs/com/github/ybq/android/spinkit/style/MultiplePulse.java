/* Stand-in for SpinKit's MultiplePulse style: three rings that spread out and fade. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class MultiplePulse extends SpinKitDrawable {
    @Override
    void drawFrame(Canvas canvas, Rect b, float fraction, Paint paint) {
        float max = Math.min(b.width(), b.height()) / 2f;
        int alpha = paint.getAlpha();
        for (int i = 0; i < 3; i++) {
            float phase = (fraction + i / 3f) % 1f;
            paint.setAlpha((int) (alpha * (1f - phase)));
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), max * phase, paint);
        }
        paint.setAlpha(alpha);
    }
}
