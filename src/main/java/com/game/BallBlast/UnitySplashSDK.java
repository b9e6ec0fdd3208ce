/*
 * Shows a full-screen splash image and a spinner on top of the Unity player for three seconds,
 * then removes both. onCreate takes the player from a UnityPlayerActivity, calls onShowSplash to
 * add the image and SetProgressBar to add the spinner, which only happens when the image exists.
 * It then posts a delayed task on the main looper that runs the callback and then onHideSplash.
 * The one shared instance keeps the views between these calls, and clearing them in onHideSplash
 * lets a later onShowSplash add a new image.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gameqm.ygxgg.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {
	public interface ICreateCallback{
		void created();
	}

	public static UnitySplashSDK mInstance = null;
	public ImageView bgView = null;

	public  UnityPlayer mUnityPlayer = null;

	public ProgressBar progressBar = null;

	/**
	 * Lazily created; the second null check inside the lock stops two threads from both creating
	 * an instance.
	 */
	public static UnitySplashSDK getInstance() {
		if (mInstance == null) {
			synchronized (UnitySplashSDK.class) {
				if (mInstance == null) {
					mInstance = new UnitySplashSDK();
				}
			}
		}
		return mInstance;
	}

	public void SetProgressBar(Activity activity)
	{
		// The spinner is only added over a splash image, so if onShowSplash found no resource
		// nothing is added.
		if (bgView == null)
			return;
		StringFog.decrypt(new byte[]{},
				new byte[]{});
		StringFog.decrypt(new byte []{},
				new byte []{});
		activity.getLocalClassName();
		progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
		progressBar.setIndeterminate(false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));
		params.gravity = Gravity.CENTER;
		DisplayMetrics metrics = new DisplayMetrics ();
		activity.getWindowManager().getDefaultDisplay ().getMetrics (metrics);
		int orientation = activity.getResources().getConfiguration().orientation;
		// With centered gravity a negative bottom margin moves the spinner below center: 120 dp in
		// landscape, 200 dp otherwise.
		params.bottomMargin = -(orientation == Configuration.ORIENTATION_LANDSCAPE ? dpToPx (120): dpToPx (200));
		//progressBar创建规则
		progressBar.setLayoutParams (params);

		//加进UI界面
		mUnityPlayer.addView (progressBar);
		mUnityPlayer.bringChildToFront (progressBar);
	}
	private int dpToPx(int dp) {
		float density = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel, e.g. 40 dp at density 2.75 gives 40 * 2.75 + 0.5 = 110.5,
		// truncated to 110.
		return (int) (dp * density + 0.5f);
	}

	public ICreateCallback callback;

	public void onCreate(final Activity activity , ICreateCallback callback) {
		// Fails with ClassCastException unless the activity is a UnityPlayerActivity whose
		// onCreate already set mUnityPlayer.
		mUnityPlayer = ((UnityPlayerActivity)activity).mUnityPlayer ;

		onShowSplash();
		SetProgressBar(activity);

		this.callback = callback;

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable (){
			@Override
			public void run(){
				try {
					// The task reads the callback parameter, not the field, and swallows its
					// exceptions so onHideSplash still runs.
					if (null != callback)
						callback.created();
				} catch (Exception e) {
				}
				onHideSplash();
			}
		}, 3000);
	}


	public void onShowSplash() {
		// Prevents a second image while one is already shown.
		if (bgView != null)
			return;

		try {
			// 获取指定ID的资源ID
			int resourceId = UnityPlayer.currentActivity.getResources().getIdentifier(
					StringFog.decrypt(new byte[]{}, new byte[]{}),
					StringFog.decrypt(new byte[]{},
							new byte[]{}),
					UnityPlayer.currentActivity.getPackageName());

			// getIdentifier returns 0 when no matching resource exists; then no image is added.
			if (resourceId == 0){
				return;
			}

			StringFog.decrypt(new byte[]{},
					new byte[]{});
			StringFog.decrypt(new byte []{},
					new byte []{});

			bgView = new ImageView(UnityPlayer.currentActivity);
			bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{},
					new byte[]{})));
			bgView.setBackgroundResource(resourceId);
			bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);

			mUnityPlayer.addView(bgView, params);
			// Added full size and raised above the player's other children so it covers the game.
			mUnityPlayer.bringChildToFront(bgView);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 隐藏启动界面
	public void onHideSplash() {
		try {
			if (bgView == null)
				return;

			StringFog.decrypt(new byte[]{},
					new byte[]{});
			StringFog.decrypt(new byte []{}, new byte []{});


			// Posted to the UI thread so callers on other threads can hide the splash without
			// touching views off that thread.
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					bgView.setVisibility(View.GONE);
					mUnityPlayer.removeView(bgView);
					// Clearing the reference lets onShowSplash show again and makes a repeated
					// hide return early.
					bgView = null;

					if (progressBar != null){
						progressBar.setVisibility(View.GONE);
						mUnityPlayer.removeView(progressBar);
						progressBar = null;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
