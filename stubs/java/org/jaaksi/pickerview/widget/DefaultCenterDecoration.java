// Stand-in for the jaaksi pickerview centre decoration: two lines framing the selected row (width in dp, colour).
package org.jaaksi.pickerview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DefaultCenterDecoration {
    public static float sDefaultLineWidth = 1f;
    public static int sDefaultLineColor = 0xFFCCCCCC;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    void draw(Canvas canvas, float density, int left, int top, int right, int bottom) {
        paint.setColor(sDefaultLineColor);
        paint.setStrokeWidth(sDefaultLineWidth * density);
        canvas.drawLine(left, top, right, top, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }
}
