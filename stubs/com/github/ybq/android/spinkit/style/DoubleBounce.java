/* Stand-in for SpinKit's DoubleBounce style: two circles that grow and shrink in turn. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DoubleBounce extends SpinKitDrawable {
    @Override
    void drawFrame(Canvas canvas, Rect b, float fraction, Paint paint) {
        float max = Math.min(b.width(), b.height()) / 2f;
        float first = 1f - Math.abs(2f * fraction - 1f);
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha / 2);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), max * first, paint);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), max * (1f - first), paint);
        paint.setAlpha(alpha);
    }
}
