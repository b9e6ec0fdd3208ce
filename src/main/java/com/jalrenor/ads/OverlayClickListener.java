package com.jalrenor.ads;

import android.view.View;

import com.wc.ads.AdOverlay;

/**
 * Click listener that forwards clicks on the overlay view to the overlay.
 */
public class OverlayClickListener implements View.OnClickListener {

    public final AdOverlay target;

    public OverlayClickListener(AdOverlay overlay) {
        this.target = overlay;
    }

    @Override
    public void onClick(View v) {
        AdOverlay.dismiss(this.target, this.target);
    }
}
