/*
 * Shows a full-screen overlay with a spinner and tip text over the Unity activity's decor view,
 * pausing the UnityPlayer while it is up. The constructor fetches the player by reflection; if
 * that fails mUnityPlayer stays null and show() does nothing. View work goes through
 * runOnUiThread, while a main-looper handler runs a timeout that hides the overlay and resumes the
 * player. show(callback) uses isLoading under LOCKER so only one session runs until hide() clears
 * the flag. observe() hides the overlay the first time a child is added to the decor view.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gameqm.ygxgg.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

public class Loading
{
    /**
     * Null when the reflective lookup failed; show() checks this before anything calls
     * createLoadingView.
     */
    private UnityPlayer mUnityPlayer;
    private FrameLayout loadingView;
    private final Handler handler; // 用于延迟执行
    private final Runnable delayTask; // 延迟执行的内容
    private static final Object LOCKER = new Object();
    /**
     * Set by show(callback) and cleared by every hide(...) call. The unlocked read in
     * show(callback) is only a fast path; the decisive check happens under LOCKER.
     */
    private boolean isLoading = false;

    @SuppressLint("StaticFieldLeak")
    private static Loading instance;

    public Loading()
    {
        handler = new Handler(Looper.getMainLooper());
        delayTask = new Runnable()
        {
            @Override
            public void run()
            {
                hideLoadingView(true);
            }
        };
        // If no class in the chain matches, clazz ends up null and getDeclaredField throws
        // NullPointerException, which is caught and leaves mUnityPlayer null.
        Class<?> clazz = UnityPlayer.currentActivity.getClass();
        try
        {
            // walk up the activity hierarchy to the class that declares the UnityPlayer field
            while (clazz != null && !clazz.getName().equals(StringFog.decrypt(
                    new byte[]{},
                    new byte[]{}))) clazz = clazz.getSuperclass();
            Field field = clazz.getDeclaredField(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            field.setAccessible(true);
            mUnityPlayer = (UnityPlayer) field.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException ignore)
        {
        }
    }

    private void createLoadingView()
    {
        // The player is paused before the overlay is attached. Only hideLoadingView(true) resumes
        // it, so after hide(false) the player stays paused.
        mUnityPlayer.pause();
        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int color = UnityPlayer.currentActivity.getResources().getColor(
                android.R.color.transparent);
        loadingView.setBackgroundColor(color);

        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null,
                android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        int resId = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(
                new byte[]{},
                new byte[]{}), StringFog.decrypt(
                new byte[]{},
                new byte[]{}),
                UnityPlayer.currentActivity.getPackageName());
        // getIdentifier returns 0 for a missing resource, in which case the spinner keeps the
        // platform's default drawable.
        if (resId > 0)
            progressBar.setIndeterminateDrawable(UnityPlayer.currentActivity.getResources().getDrawable(resId));
        FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pbParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(pbParams);

        loadingView.addView(progressBar);

        TextView tipText = new TextView(UnityPlayer.currentActivity);
        Resources resources = UnityPlayer.currentActivity.getResources();
        // Only the first configured locale's language decides which of the two tip strings is
        // shown.
        if (resources.getConfiguration().getLocales().get(0).getLanguage().equals(Locale.ENGLISH.getLanguage()))
        {
            tipText.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        } else
        {
            tipText.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }
        tipText.setTextColor(UnityPlayer.currentActivity.getResources().getColor(
                android.R.color.white));
        tipText.setTextSize(18);

        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        // The 80 is in raw pixels, not dp; it pushes the centered text below the centered spinner.
        textParams.setMargins(0, 80, 0, 0);

        tipText.setLayoutParams(textParams);
        loadingView.addView(tipText);

        // A clickable overlay consumes touches so they do not reach the views beneath it.
        loadingView.setClickable(true);

        ViewGroup decorView = decorView();
        decorView.addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private ViewGroup decorView()
    {
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }

    public static Loading getInstance()
    {
        if (Objects.isNull(instance))
        {
            synchronized (LOCKER)
            {
                if (Objects.isNull(instance))
                {
                    instance = new Loading();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized because it is reached from UI-thread runnables and from the handler timeout.
     * The null check makes repeated hides no-ops once the view is cleared.
     */
    private synchronized void hideLoadingView(boolean resume)
    {
        if (loadingView == null)
        {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (mUnityPlayer != null)
        {
            if (resume)
            {
                mUnityPlayer.resume();
            }
            decorView().removeView(loadingView);
        }
        loadingView = null;
    }

    public void hide()
    {
        hide(true);
    }

    /**
     * Builds a resource key from a prefix plus the text, lowercased with spaces replaced, and
     * looks it up in the app package. When nothing matches (id 0), the text is returned unchanged.
     */
    public String i18n(String text)
    {
        Resources res = UnityPlayer.currentActivity.getResources();
        String key = StringFog.decrypt(new byte[]{},
                new byte[]{}) + text.toLowerCase().replace(" ",
                StringFog.decrypt(new byte[]{},
                        new byte[]{}));
        int strId = res.getIdentifier(key, StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}),
                UnityPlayer.currentActivity.getPackageName());
        if (strId > 0)
        {
            return res.getString(strId);
        }
        return text;
    }

    public boolean observe()
    {
        Activity activity = UnityPlayer.currentActivity;
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView == null)
        {
            return false;
        }

        // Only the first child added after this call triggers hide() with resume. Later additions
        // are no longer observed because the listener removes itself.
        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener()
        {
            @Override
            public void onChildViewAdded(View parent, View child)
            {
                StringFog.decrypt(new byte[]{},
                        new byte[]{});
                new StringBuilder()
                        .append(StringFog.decrypt(new byte[]{},
                        new byte[]{})).append(child.getClass());
                rootView.setOnHierarchyChangeListener(null); // 只处理一次
                hide();
            }

            @Override
            public void onChildViewRemoved(View parent, View child)
            {
                StringFog.decrypt(new byte[]{},
                        new byte[]{});
                new StringBuilder()
                        .append(StringFog.decrypt(new byte[]{},
                        new byte[]{})).append(child.getClass());
            }
        });
        return true;
    }

    public Loading show()
    {
        if (mUnityPlayer == null)
        {
            return this;
        }
        // If an overlay already exists, it is rebuilt on the UI thread without resuming Unity in
        // between. The pending timeout is left running rather than restarted.
        if (loadingView != null)
        {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    hideLoadingView(false);
                    createLoadingView();
                }
            });
        } else
        {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    createLoadingView();
                }
            });
            // Posts the 5-second auto-hide. Because timeout() cancels any pending task first,
            // calling timeout(ms) right after show() replaces this default.
            timeout(5000);
        }
        return this;
    }

    public Loading timeout(int ms)
    {
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, ms);
        return this;
    }

    /**
     * isLoading is cleared before the null check, so a session ends even if no overlay was built.
     * The pending timeout is cancelled here, while the actual removal runs later on the UI thread.
     */
    public void hide(final boolean resume)
    {
        isLoading = false;
        if (loadingView == null)
        {
            return;
        }
        handler.removeCallbacks(delayTask);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                hideLoadingView(resume);
            }
        });
    }

    /**
     * Double-checked on isLoading under LOCKER. The callback runs inside the lock right after
     * show() has queued the overlay creation, or run it if called on the UI thread. Further calls
     * are ignored until hide() runs.
     */
    public void show(final LoadingCallback callback)
    {
        if (isLoading)
        {
            return;
        }
        synchronized (LOCKER)
        {
            if (isLoading)
            {
                return;
            }
            isLoading = true;
            show();
            callback.onLoading(this);
        }
    }

    public interface LoadingCallback
    {
        void onLoading(Loading loading);
    }

}
