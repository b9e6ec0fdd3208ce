// Stand-in for androidx's ContentLoadingProgressBar, repackaged under obfuscated names: its four statics hide or
// show the bar.
package androidx.core.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {
    public ContentLoadingProgressBar(Context context) {
        super(context);
    }

    // the delayed hide
    public static void o0OOoooO(ContentLoadingProgressBar bar) {
        bar.setVisibility(View.GONE);
    }

    // the delayed show
    public static void oo0OoOO(ContentLoadingProgressBar bar) {
        bar.setVisibility(View.VISIBLE);
    }

    // hide on the UI thread
    public static void oOooOOOO(ContentLoadingProgressBar bar) {
        bar.setVisibility(View.GONE);
    }

    // show on the UI thread
    public static void O0O00oo(ContentLoadingProgressBar bar) {
        bar.setVisibility(View.VISIBLE);
    }
}
