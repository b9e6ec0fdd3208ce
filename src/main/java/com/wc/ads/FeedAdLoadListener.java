package com.wc.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.jalrenor.ads.StringCodec;
import com.jalrenor.ads.FeedVideoListener;
import com.jalrenor.ads.AdConfigChecker;
import com.jalrenor.ads.ImageLoader;
import com.jalrenor.ads.OverlayClickListener;
import com.jalrenor.ads.InteractionListenerWrapper;
import com.jalrenor.ads.AdSwitches;
import com.jalrenor.ads.AdPermissionChecker;
import com.jalrenor.ads.FeedAdInspector;
import com.jalrenor.ads.DisplayUtils;
import com.jalrenor.ads.ErrorUtils;
import com.jalrenor.ads.BehaviorFilter;
import com.jalrenor.ads.FeedAdListenerBase;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告加载监听，加载成功后以悬浮窗展示
 */
public class FeedAdLoadListener extends FeedAdListenerBase {
    public final AdController controller;
    public final AdCallback callback;
    public final Activity activity;
    public final String placement;
    public final int adType;
    public String positionId;
    public String title;
    public String clickUrl;
    public int index = -1;
    public boolean installed = false;
    public final int offsetX;
    public final int offsetY;

    public FeedAdLoadListener(AdController controller, String posId, AdCallback callback, Activity activity,
                       String placement, int adType, int offsetX, int offsetY) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
        this.placement = placement;
        this.adType = adType;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.positionId = posId; // 先用外部的，加载成功后替换
    }

    @Override
    public void onFeedAdLoadError(MMAdError mmAdError) {
        AdController.notifyCallback(controller, callback, 3); // 加载失败
        String errorMsg = ErrorUtils.toMessage(mmAdError, "");
        controller.trackLoadEvent(activity, slotId, StringCodec.decode(new byte[]{}, new byte[]{}), placement, 3, errorMsg); // 加载失败埋点
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> list) {
        if (list != null && list.size() > 0) {
            MMFeedAd ad = list.get(0);

            if (ad == null || (controller.checkExpired && ad.isExpired())) {
                // 广告数据无效
                AdController.notifyCallback(controller, callback, 3); // 加载失败
                controller.trackAdEvent(activity, slotId, title, clickUrl, StringCodec.decode(new byte[]{}, new byte[]{}), placement, 3, "");
                return;
            }

            // 加载成功后，如果配置里有真实的ID，替换
            positionId = slotId;
            if (controller.useConfigPositionId && ad.getConfig() != null) {
                positionId = ad.getConfig().adPositionId;
            }

            Object extraInfo = FeedAdInspector.getExtra(ad);
            if (extraInfo != null) {
                title = FeedAdInspector.getTitle(extraInfo);
                clickUrl = FeedAdInspector.getClickUrl(extraInfo);
                index = FeedAdInspector.getIndex(extraInfo);
                installed = AdPermissionChecker.isInstalled(activity, clickUrl);

                if (controller.isActive() && controller.shouldRecordAd(9)) {
                    AdController.recordAd(controller, extraInfo);
                }
            }

            final String source = ad.getDspName() + StringCodec.decode(new byte[]{}, new byte[]{}) + ad.getWeight();
            final int type = ad.getInteractionType();

            if (TextUtils.isEmpty(title)) {
                title = ad.getTitle();
            }

            if (controller.isCheckEnabled(9)) {
                if (AdSwitches.getInstance().checkEnabled) {
                    if (controller.matchesCheck(activity, 9, positionId, title, clickUrl, StringCodec.parseWeight(ad.getWeight()), index, installed)
                    && controller.floatWindow != null) {

                        controller.showInFloatWindow(activity, slotId, callback, placement, ad);

                        controller.trackAdEvent(activity, positionId, title, clickUrl, StringCodec.decode(new byte[]{}, new byte[]{}), placement, 3,
                                StringCodec.decode(new byte[]{}, new byte[]{}) + installed);
                        return;
                    }
                }
            }

            // 用户行为过滤
            if (controller.isActive()) {
                if (controller.behaviorFilterEnabled) {
                    BehaviorFilter filter = AdController.Holder.INSTANCE.behaviorFilter;
                    boolean canUse;
                    if (!TextUtils.isEmpty(filter.config) && filter.levels.containsKey(filter.currentKey)) {
                        int level = filter.levels.get(filter.currentKey).intValue();
                        canUse = level == 100 || filter.isAllowed(level);
                    } else {
                        canUse = false;
                    }
                    if (!canUse && controller.floatWindow != null && controller.feedAd != null) {
                        controller.showInFloatWindow(activity, slotId, callback, placement, ad);
                        return;
                    }
                }
            }

            // 展示悬浮窗
            controller.dismissFloatWindow();
            controller.onBeforeShow();

            AdOverlay overlay = new AdOverlay(activity);
            InteractionListenerWrapper interactionListener = new InteractionListenerWrapper(new AdInteractionTracker(this, source, type));
            CloseClickListener closeListener = new CloseClickListener(this);
            overlay.ad = ad;
            overlay.closeListener = closeListener;
            overlay.interactionListener = interactionListener;

            FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            overlayParams.gravity = Gravity.CENTER;
            overlay.setLayoutParams(overlayParams);
            Context context = overlay.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            overlay.addView(layout, layoutParams);

            // 图片尺寸限制在 60~150dp
            int size = StringCodec.floatAdSize;
            if (size <= 60) {
                size = 60;
            } else if (size >= 150) {
                size = 150;
            }
            int imageSize = overlay.dp(size);
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            imageParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageParams);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (overlay.ad.getImageList() != null && overlay.ad.getImageList().size() > 0) {
                MMAdImage image = overlay.ad.getImageList().get(0);
                ImageLoader.get(context).load(imageView, image.getUrl());
                imageParams.width = (int) (imageSize * (image.getWidth() > 0 && image.getHeight() > 0
                        ? image.getWidth() * 1.0F / image.getHeight() : 1.5F));
                imageParams.height = imageSize;
            } else {
                MMAdImage icon = overlay.ad.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    ImageLoader.get(context).load(imageView, icon.getUrl());
                }
            }
            overlay.ad.getBrand();

            TextView label = new TextView(context);
            label.setTextSize(8.0F);
            label.setTextColor(Color.WHITE);
            label.setSingleLine(true);
            label.setText(StringCodec.decode(new byte[]{}, new byte[]{}));
            label.setBackgroundColor(Color.argb(80, 0, 0, 0));
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            labelParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            labelParams.rightMargin = overlay.dp(3.0F);
            labelParams.bottomMargin = overlay.dp(1.0F);
            label.setLayoutParams(labelParams);
            overlay.addView(label);

            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(overlay);
            ArrayList<View> creativeViews = new ArrayList<>();
            creativeViews.add(overlay);
            FrameLayout.LayoutParams adChoicesParams = new FrameLayout.LayoutParams(0, 0);
            overlay.ad.registerView(context, overlay, layout, clickViews, creativeViews, adChoicesParams, overlay.interactionListener, new FeedVideoListener());

            // 关闭按钮
            AdController instance = AdController.Holder.INSTANCE;
            if (AdConfigChecker.isSmallCloseEnabled() && !instance.smallCloseDisabled) {
                int padding = overlay.dp(3.0F);
                int closeSize = overlay.dp(11.0F);
                View closeButton = new CloseButtonView(overlay.getContext());
                closeButton.setPadding(padding, padding, padding, padding);
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
                closeParams.topMargin = closeParams.rightMargin = overlay.dp(5.0F);
                closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
                if (overlay.closeListener == null) {
                    overlay.closeListener = new OverlayClickListener(overlay);
                }
                if (!instance.isActive() || !instance.isCloseBlocked(9)) {
                    closeButton.setOnClickListener(overlay.closeListener);
                }
                overlay.addView(closeButton, closeParams);
            } else {
                int padding = overlay.dp(4.0F);
                int closeSize = overlay.dp(16.0F);
                View closeButton = new CloseButtonView(overlay.getContext());
                closeButton.setPadding(padding, padding, padding, padding);
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
                closeParams.topMargin = closeParams.rightMargin = overlay.dp(5.0F);
                closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
                if (overlay.closeListener == null) {
                    overlay.closeListener = new OverlayClickListener(overlay);
                }
                closeButton.setOnClickListener(overlay.closeListener);
                overlay.addView(closeButton, closeParams);
            }

            controller.feedAd = ad; // 保存已经成功展示过的feedAd
            controller.floatWindow = new FloatAdWindow(activity, offsetX, offsetY);
            FloatAdWindow window = controller.floatWindow;
            window.adView = overlay;
            overlay.setDragListener(window.dragListener);
            window.setContentView(window.adView);
            // 未指定位置时，默认放在屏幕右侧、高度四分之一处
            if (window.x < 0 || window.y < 0) {
                Rect rect = new Rect();
                window.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int width = rect.width();
                int height = rect.height();
                DisplayMetrics metrics = new DisplayMetrics();
                window.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                int screenWidth = width <= 0 ? metrics.widthPixels : width;
                window.y = (height <= 0 ? metrics.heightPixels : height) / 4;
                window.x = screenWidth - DisplayUtils.dp2px(window.activity, 14.0F) - DisplayUtils.dp2px(window.activity, 65.0F);
            }
            window.showAtLocation(window.activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, window.x, window.y);
            controller.currentAdView = overlay;

        } else {
            AdController.notifyCallback(controller, callback, 3); // 加载失败
            controller.trackAdEvent(activity, slotId, title, clickUrl, StringCodec.decode(new byte[]{}, new byte[]{}), placement, 3, ""); // 加载失败埋点
        }
    }
}
