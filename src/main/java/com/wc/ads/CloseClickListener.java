package com.wc.ads;

import android.view.View;

import com.jalrenor.ads.StringCodec;

/**
 * 关闭点击监听器
 */
public class CloseClickListener implements View.OnClickListener {
    public final FeedAdLoadListener listener;

    public CloseClickListener(FeedAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.controller.dismissFloatWindow();
        AdController.notifyCallback(listener.controller, listener.callback, 2);
        listener.controller.trackAdEvent(listener.activity, listener.positionId, listener.title, listener.clickUrl,
                StringCodec.decode(new byte[]{}, new byte[]{}), listener.placement, 2, listener.clickUrl); // 关闭埋点
    }
}
