/*
 * Reports to one registered SplashListener when Unity's splash view shows and hides. attach()
 * reads the UnityPlayer from the activity's direct superclass and the splash view from the player,
 * both by reflection, and hooks the view's window attach and detach events. If a field is missing
 * or the view is null, it signals show immediately and hide 3 seconds later. The listener is held
 * on the lazily created singleton, and events that arrive before setSplashListener are dropped.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gameqm.ygxgg.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen
{
    private static SplashScreen instance;
    private SplashListener splashListener;
    private static final Object LOCKER = new Object();

    public static SplashScreen attach(Activity activity)
    {
        try
        {
            Class<?> activityClass = activity.getClass();
            // Only the immediate superclass is searched, so a field declared further up the chain
            // is not found.
            Class<?> superClass = activityClass.getSuperclass();
            Field mUnityPlayerField = superClass.getDeclaredField(StringFog.decrypt(
                    new byte[]{},
                    new byte[]{}));
            mUnityPlayerField.setAccessible(true);
            UnityPlayer mUnityPlayer = (UnityPlayer) mUnityPlayerField.get(activity);
            Class<?> unityPlayerClass = mUnityPlayer.getClass();
            Field mSplashViewField =
                    unityPlayerClass.getDeclaredField(StringFog.decrypt(
                            new byte[]{},
                            new byte[]{}));
            mSplashViewField.setAccessible(true);
            View mSplashView = (View) mSplashViewField.get(mUnityPlayer);
            if (mSplashView == null)
            {
                // Turning a null view into IllegalAccessException sends it down the same timed
                // fallback path.
                throw new IllegalAccessException();
            }
            mSplashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
            {
                @Override
                public void onViewAttachedToWindow(View v)
                {
                    SplashScreen.onViewAttached();
                }

                @Override
                public void onViewDetachedFromWindow(View v)
                {
                    SplashScreen.onViewDetached();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException exception)
        {
            // fall back to a fixed splash duration
            SplashScreen.onShow();
            // The handler uses the main looper of UnityPlayer.currentActivity, not the activity
            // passed in.
            Handler handler = new Handler(UnityPlayer.currentActivity.getMainLooper());
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    SplashScreen.onViewDetached();
                }
            }, 3000);
        }
        return getInstance();
    }

    public static SplashScreen getInstance()
    {
        if (Objects.isNull(instance))
        {
            synchronized (LOCKER)
            {
                if (Objects.isNull(instance))
                {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    private static void onHide()
    {
        // getInstance() creates the singleton if needed; with no listener set, the event is
        // ignored.
        if (getInstance().splashListener != null)
        {
            getInstance().splashListener.onSplashHide();
        }
    }

    private static void onShow()
    {
        if (getInstance().splashListener != null)
        {
            getInstance().splashListener.onSplashShow();
        }
    }

    public void setSplashListener(SplashListener listener)
    {
        splashListener = listener;
    }

    public static void onViewAttached()
    {
        SplashScreen.onShow();
    }

    public static void onViewDetached()
    {
        SplashScreen.onHide();
    }

    public interface SplashListener
    {
        /**
         * The default is a no-op, so implementers need only provide onSplashHide.
         */
        default void onSplashShow()
        {
        }

        void onSplashHide();
    }
}
