/* Stand-in for SpinKit's Wave style: five bars that stretch one after another. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Wave extends SpinKitDrawable {
    @Override
    void drawFrame(Canvas canvas, Rect b, float fraction, Paint paint) {
        float barWidth = b.width() / 9f;
        for (int i = 0; i < 5; i++) {
            float phase = (fraction + i * 0.1f) % 1f;
            float scale = 0.4f + 0.6f * (1f - Math.abs(2f * phase - 1f));
            float half = b.height() * scale / 2f;
            float left = b.left + (2 * i) * barWidth;
            canvas.drawRect(left, b.exactCenterY() - half, left + barWidth, b.exactCenterY() + half, paint);
        }
    }
}
