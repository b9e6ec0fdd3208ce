/*
 * Frame layout for the floating feed ad. It keeps the ad, a close listener and an interaction
 * listener in public fields for other code to fill.
 */
package com.wc.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrenor.ads.DisplayUtils;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * 悬浮广告视图
 */
public class AdOverlay extends FrameLayout {
    public MMFeedAd ad;
    public View.OnClickListener closeListener;
    public MMFeedAd.FeedAdInteractionListener interactionListener;

    public AdOverlay(Context context) {
        super(context);
    }

    /**
     * Pixel size for a dp value at this view's display density.
     */
    public int dp(float value) {
        return DisplayUtils.dp2px(getContext(), value);
    }

    // 拖动视图时移动所在的悬浮窗
    public void setDragListener(View.OnTouchListener dragListener) {
        setOnTouchListener(dragListener);
    }

    // 关闭悬浮广告
    public static void dismiss(AdOverlay overlay, View view) {
        // Closing goes through the float window held by the shared AdController instance.
        AdController.Holder.INSTANCE.dismissFloatWindow();
    }
}
