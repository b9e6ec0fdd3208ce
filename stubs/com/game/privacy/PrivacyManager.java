// Stand-in for the privacy service: a small floating privacy button over the activity; a tap shows the notice.
package com.game.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class PrivacyManager {
    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void showFloatPrivacy(Activity activity) {
        Button button = new Button(activity);
        button.setText("Privacy");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.rgb(0, 120, 80));
        button.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("This game's privacy policy applies while you play.")
                .setPositiveButton(android.R.string.ok, null)
                .show());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(button, params);
    }
}
