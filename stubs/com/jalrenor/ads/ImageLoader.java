// Stand-in for the ads library's image loader: no network here, so each image is a plain solid placeholder.
package com.jalrenor.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get(Context context) {
        return INSTANCE;
    }

    public void load(ImageView view, String url) {
        view.setImageDrawable(new ColorDrawable(Color.rgb(230, 140, 20)));
    }
}
