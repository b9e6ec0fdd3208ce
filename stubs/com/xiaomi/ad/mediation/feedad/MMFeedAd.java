// Stand-in for the ad mediation SDK's feed ad: registering its views reports it shown and turns a click on a
// click view into onAdClicked.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.List;

public class MMFeedAd extends MMAd {
    public String title = "";
    public String brand = "";
    public int interactionType;
    public List<MMAdImage> imageList;
    public MMAdImage icon;
    public FeedAdInteractionListener listener;

    public String getTitle() {
        return title;
    }

    public String getBrand() {
        return brand;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams adChoicesParams,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        this.listener = listener;
        // Only clickViews get listeners; the container, adView, creativeViews and adChoicesParams
        // are ignored.
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        // The ad is reported shown at once on registration. onAdClosed and onAdError are never
        // called here.
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
    }
}
