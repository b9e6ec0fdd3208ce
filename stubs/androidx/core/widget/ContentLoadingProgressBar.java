// Stand-in for androidx's ContentLoadingProgressBar, in the repackaged form: its four statics hide or show the bar.
package androidx.core.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {
    public ContentLoadingProgressBar(Context context) {
        super(context);
    }

    public static void delayedHide(ContentLoadingProgressBar bar) {
        bar.setVisibility(View.GONE);
    }

    public static void delayedShow(ContentLoadingProgressBar bar) {
        bar.setVisibility(View.VISIBLE);
    }

    public static void hideOnUiThread(ContentLoadingProgressBar bar) {
        bar.setVisibility(View.GONE);
    }

    public static void showOnUiThread(ContentLoadingProgressBar bar) {
        bar.setVisibility(View.VISIBLE);
    }
}
