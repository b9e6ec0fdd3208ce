/*
 * Shows a red countdown label at the top left of the activity window during the last ten seconds
 * of each period, calls the callback when a period ends, and then starts the next period.
 * countdown cancels any running timer and detaches the label before creating a new Android
 * CountDownTimer, so only one timer runs and at most one label is attached. isAdded tracks whether
 * the label is on the decor view. The label and the callback change only while the activity has
 * window focus and is neither finishing nor destroyed.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gameqm.ygxgg.mi.StringFog;

public class CountdownTimer {
    public interface TimerCallback {
        void onTimerFinish();
    }

    private final FrameLayout.LayoutParams params;
    private final TimerCallback callback;
    private final TextView overlayTextView;
    private final ViewGroup unityLayout;
    private CountDownTimer timer;
    private final Activity activity;
    private boolean isAdded = false;

    public CountdownTimer(Activity activity, TimerCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // The label is added straight onto the decor view, so it sits above the activity's
        // content.
        unityLayout = (ViewGroup) activity.getWindow().getDecorView();

        overlayTextView = new TextView(activity);
        overlayTextView.setTextSize(14);
        overlayTextView.setTypeface(null, Typeface.BOLD);
        overlayTextView.setTextColor(Color.RED);
        overlayTextView.setGravity(Gravity.TOP | Gravity.START);

        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = 20;
        params.topMargin = 20;
    }

    /**
     * Builds a resource name from a prefix plus the key, lowercased with its spaces replaced. When
     * no such string resource exists, getIdentifier returns 0 and the key itself is returned.
     */
    private String i18n(String key) {
        Resources res = activity.getResources();
        @SuppressLint("DiscouragedApi")
        int id = res.getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}) + key.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{})), StringFog.decrypt(new byte[]{}, new byte[]{}), activity.getPackageName());
        return id > 0 ? res.getString(id) : key;
    }

    /**
     * The first period lasts totalSeconds and each later one lasts intervalSeconds. For example,
     * countdown(30, 60) fires after 30 s and then every 60 s.
     */
    public void countdown(final int totalSeconds, final int intervalSeconds) {
        if (timer != null) {
            timer.cancel();
        }

        if (isAdded) {
            unityLayout.removeView(overlayTextView);
            isAdded = false;
        }

        timer = new CountDownTimer(totalSeconds * 1000L, 1000L) {
            @Override
            public void onFinish() {
                // If the window lacks focus at this point, the label stays attached with isAdded
                // true, and the countdown call below removes it.
                if (isAdded) {
                    if (isActivityVisible()) {
                        unityLayout.removeView(overlayTextView);
                        isAdded = false;
                    }
                }
                if (isActivityVisible()) {
                    callback.onTimerFinish();
                }
                // The chain of timers stops once the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    countdown(intervalSeconds, intervalSeconds);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 9,700 ms left shows as 9.
                int seconds = (int) (millisUntilFinished / 1000);

                // Ticks earlier than the final ten seconds change nothing.
                if (seconds <= 10) {
                    if (isActivityVisible()) {
                        if (!isAdded) {
                            unityLayout.addView(overlayTextView, params);
                            isAdded = true;
                        }
                        overlayTextView.setText(i18n(StringFog.decrypt(new byte[]{}, new byte[]{})) + seconds + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }
        };
        timer.start();
    }

    public boolean isActivityVisible() {
        return !activity.isFinishing() && !activity.isDestroyed() && activity.hasWindowFocus();
    }
}
