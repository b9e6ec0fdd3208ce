package com.jalrenor.ads;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Runs one of ContentLoadingProgressBar's static routines on the given bar.
 */
public final class ProgressBarRunnable implements Runnable {

    public final int action;
    public final ContentLoadingProgressBar progressBar;

    /**
     * @param pb     the ContentLoadingProgressBar instance
     * @param action selects which routine to run (0 to 3)
     */
    public ProgressBarRunnable(ContentLoadingProgressBar pb, int action) {
        this.action = action;
        this.progressBar = pb;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ContentLoadingProgressBar.delayedHide(progressBar);
                break;
            case 1:
                ContentLoadingProgressBar.delayedShow(progressBar);
                break;
            case 2:
                ContentLoadingProgressBar.hideOnUiThread(progressBar);
                break;
            default:
                ContentLoadingProgressBar.showOnUiThread(progressBar);
                break;
        }
    }
}
