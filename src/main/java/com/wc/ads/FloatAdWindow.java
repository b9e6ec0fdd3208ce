/*
 * Popup window that wraps its content and can be dragged. The touch listener moves the window with
 * the finger and writes each new position back into x and y, so later code sees where the user
 * left it.
 */
package com.wc.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 悬浮广告窗口，x、y 小于 0 表示未指定位置
 */
public class FloatAdWindow extends PopupWindow {
    public final Activity activity;
    public int x;
    public int y;
    public View adView;
    /**
     * Raw touch-down point and window position at that moment; each move is measured from these.
     */
    private float downX, downY;
    private int startX, startY;
    private boolean dragging;

    // 拖动时移动窗口并记住新位置
    public final View.OnTouchListener dragListener = (v, event) -> {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = x;
                startY = y;
                dragging = false;
                // Not consuming the down event leaves it to the view's own handling, so a tap
                // without movement can still act as a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                // Movement only counts as a drag once either offset exceeds 5 px. A 3 px jitter
                // leaves the window where it is.
                if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                    dragging = true;
                }
                if (dragging) {
                    x = startX + dx;
                    y = startY + dy;
                    // -1 for width and height tells update to keep the current size.
                    update(x, y, -1, -1);
                }
                return dragging;
            default:
                // After a drag, the up and cancel events are consumed as well, so a drag does not
                // end in a click.
                return dragging;
        }
    };

    public FloatAdWindow(Activity activity, int x, int y) {
        super(activity);
        this.activity = activity;
        this.x = x;
        this.y = y;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
