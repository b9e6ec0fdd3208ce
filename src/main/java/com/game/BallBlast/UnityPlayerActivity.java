/*
 * Hosts the Unity player as the activity's full content view and forwards lifecycle,
 * configuration, focus, memory and most input events to it, keeping the back key for itself. The
 * back key goes through AD_QuitGame, which runs on the UI thread and asks doubleClickExit whether
 * a second press came within two seconds: if so the activity finishes, otherwise a toast is shown.
 * onCreate must run first, because it creates mUnityPlayer, registers this activity as splash
 * listener and looks up two UnityPlayer methods by reflection for onStart and onStop, which fall
 * back to resume and pause when a method isn't found. Background music follows pause, resume and
 * destroy, and starts when the splash hides.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.gameqm.ygxgg.mi.StringFog;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener, IUnityPlayerLifecycleEvents
{
	/**
	 * Created in onCreate and dereferenced by every later callback, so none of them may run before
	 * onCreate; UnitySplashSDK also reads it to add its views.
	 */
	public UnityPlayer mUnityPlayer;


	/**
	 * Elapsed-realtime milliseconds of the last back press that did not exit; starting at 0 makes
	 * the first press a first click once the device has been up more than two seconds.
	 */
	private long exitTime = 0;

	public static boolean confirmExitByDoubleClick(UnityPlayerActivity unityPlayerActivity, Activity activity){
		return unityPlayerActivity.doubleClickExit(activity);
	}

	public void AD_QuitGame( )
	{
		// Anything thrown while posting the runnable is swallowed.
		try
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					if (confirmExitByDoubleClick(UnityPlayerActivity.this, UnityPlayerActivity.this))
					{
						finish();
					}
					else{
						Toast.makeText(UnityPlayerActivity.this,
								StringFog.decrypt(new byte[]{},
										new byte[]{}), Toast.LENGTH_SHORT).show();
					}
				}
			});

		}
		catch (Throwable throwable)
		{
		}
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE events bypass the back-key handling and go straight to Unity.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the first down event of a back press (repeat count 0) tries to quit, so holding
			// the key does not repeat it; down events return false without calling super, so
			// onKeyDown never sees them, while the up event falls through to super.
			if (event.getAction() != KeyEvent.ACTION_UP) {
				if (event.getRepeatCount() == 0)
					AD_QuitGame();
				return false;
			}
		}
		return super.dispatchKeyEvent(event);
	}
    public void onBackPressed ()
    {
        super.onBackPressed();
		AD_QuitGame();
    }

	@Override
	public void onUnityPlayerUnloaded()
	{
		moveTaskToBack(true);
	}

	@Override
	public void onUnityPlayerQuitted()
	{
	}

	// Setup activity layout
	@Override public void onCreate (Bundle savedInstanceState)
	{
		// Window features must be requested before any content view is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		// The extra is passed through updateUnityCommandLineArguments and written back before
		// UnityPlayer is constructed, so the player reads the adjusted value.
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringFog.decrypt(new byte[]{},
				new byte[]{})));
		getIntent().putExtra(StringFog.decrypt(new byte[]{},
				new byte[]{}), cmdLine);

		mUnityPlayer = new UnityPlayer(this, this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		SplashScreen.attach(this).setSplashListener(this);
      
		// Look up UnityPlayer's start/stop methods by name
		for (Method method : UnityPlayer.class.getDeclaredMethods()) {
			if (method.getName().equals(StringFog.decrypt(new byte[]{},
					new byte[]{}))) {
				startMethod = method;
			} else if (method.getName().equals(StringFog.decrypt(
					new byte[]{}, new byte[]{}))) {
				stopMethod = method;
			}
			if (startMethod != null && stopMethod != null) {
				break;
			}
		}

	}

	// Quit Unity
	@Override public void onDestroy ()
	{
	    // Music is stopped before the player is destroyed and before super.onDestroy.
	    BackgroundMusic.getInstance(this).end();

		mUnityPlayer.destroy();
		super.onDestroy();
	}
	
	// Pause Unity
	@Override public void onPause()
	{
	    BackgroundMusic.getInstance(this).pauseBackgroundMusic();

		mUnityPlayer.pause();
		super.onPause();
	}

	// Resume Unity
	@Override public void onResume()
	{
	    BackgroundMusic.getInstance(this).resumeBackgroundMusic();

		mUnityPlayer.resume();
		super.onResume();
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Override this to tweak the command line arguments passed to the Unity Android Player
	// Return: the modified command line string that is passed to the Unity Android Player
	public String updateUnityCommandLineArguments(String cmdLine)
	{
		return cmdLine;
	}

	// Pass events straight to UnityPlayer, except for the back key
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Back key events go to the framework instead of Unity, so the activity's own back
		// handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return super.onKeyUp(keyCode, event);
		return mUnityPlayer.injectEvent(event);
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		return mUnityPlayer.injectEvent(event);
	}
	@Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
	public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }

	@Override public void onNewIntent(Intent intent)
	{
		// Only replaces the stored intent so later getIntent calls see the newest one; nothing is
		// sent to Unity.
		setIntent(intent);
	}
	
	
	
	private Method startMethod;
	private Method stopMethod;

	@Override
	public void onStart() {
		if (startMethod != null) {
			try {
				// Invoked with no arguments; any failure, including an argument mismatch, is
				// ignored and Unity then gets no start call.
				startMethod.invoke(mUnityPlayer);
			} catch (Throwable ignored) {
			}
		} else {
			mUnityPlayer.resume();
		}
		super.onStart();
	}

	@Override
	public void onStop() {
		if (stopMethod != null) {
			try {
				stopMethod.invoke(mUnityPlayer);
			} catch (Throwable ignored) {
			}
		} else {
			mUnityPlayer.pause();
		}
		super.onStop();
	}

	@Override
	public void startActivity(Intent intent) {
		if (intent.getAction() != null) {
			StringFog.decrypt(new byte[]{},
					new byte[]{});
			StringFog.decrypt(new byte[]{},
					new byte[]{});
		} else {
			StringFog.decrypt(new byte[]{},
					new byte[]{});
			StringFog.decrypt(new byte[]{},
					new byte[]{});
		}

		super.startActivity(intent);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Lower trim levels are not forwarded to Unity.
		if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
			mUnityPlayer.lowMemory();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	@Override
	public void onSplashHide() {
		// Music starts only after the splash hides, not in onCreate.
		BackgroundMusic  .getInstance(this).play();
	}

	private boolean doubleClickExit(Activity activity){
		// Example: a press at 10000 ms with exitTime 0 gives 10000 > 2000, stores 10000 and
		// returns false (toast); a press at 11500 gives 1500, not above 2000, so it returns true
		// and the caller finishes.
		if (SystemClock.elapsedRealtime() - exitTime > 2000) {
			exitTime = SystemClock.elapsedRealtime();
			return false;
		}
		return true;
	}
}
