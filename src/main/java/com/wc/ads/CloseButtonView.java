/*
 * Custom view that draws a white cross over a translucent black background, used as a close
 * button.
 */
package com.wc.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 关闭按钮：半透明底上的白色叉
 */
public class CloseButtonView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseButtonView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        // The stroke is 2 dp expressed in pixels: 3 px at density 1.5.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        // Alpha 120 out of 255 makes the black background a little under half opaque.
        setBackgroundColor(Color.argb(120, 0, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cross spans the padded content box, so larger padding draws a smaller cross; the two
        // lines join opposite corners.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(left, top, right, bottom, paint);
        canvas.drawLine(right, top, left, bottom, paint);
    }
}
