/*
 * Robolectric tests for the game's activity and its helper classes. Before each test, a
 * GameActivity is taken through setup() and the BackgroundMusic instance bound to it is fetched.
 * Each test then drives the paused main looper with idle() so timers and posted work run. It
 * checks the outcome through ShadowLog messages, direct children of the decor view, and the
 * helpers' own state.
 */
package com.game.BallBlast;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.math.test.Helper;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private BackgroundMusic music;

    @Before
    public void start() {
        // Gives every MediaPlayer source 1000 ms of media with no preparation delay, so playback
        // can start without real audio data.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        music = BackgroundMusic.getInstance(activity);
    }

    /**
     * Advances the paused main looper by the given time, running everything due within it, so
     * splash, countdown and timeout timers fire.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Messages logged under one tag, in logging order.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * First direct child of the decor view whose class is exactly the given type, not a subclass,
     * or null if there is none.
     */
    private <T extends View> T child(Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass() == type) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    @Test
    public void startShowsTheEngineViewPrivacyFloatAndInitialisesTheWrapper() {
        assertTrue(activity.getApplication() instanceof GameApplication);
        // The engine view must be the first child of the content view.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity, UnityPlayer.currentActivity);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertNotNull(child(Button.class));
        // The wrapper's log must contain its init line and a splash request.
        assertTrue(logs(MiAdManager.TAG).containsAll(List.of("init GameActivity 80x75", "showAdSplash ")));
        // After 3 s the splash holds the same engine view and has added no child to it.
        idle(3000);
        assertSame(activity.mUnityPlayer, UnitySplashSDK.getInstance().mUnityPlayer);
        assertEquals(0, activity.mUnityPlayer.getChildCount()); // hidden splash art: no image
    }

    @Test
    public void splashEndsAfterThreeSecondsAndPlaysTheHiddenTrack() {
        music.playBackgroundMusic("track.ogg", true);
        // At 2.9 s the music still plays; by 3.1 s the splash has ended and playback has stopped.
        idle(2900);
        assertTrue(music.isBackgroundMusicPlaying());
        idle(200);
        assertFalse(music.isBackgroundMusicPlaying()); // play() asked for the hidden track: no player
    }

    @Test
    public void backgroundMusicFollowsTheActivityAndItsControls() {
        // ASSERT makes any MediaPlayer call in an invalid state fail the test, so every control
        // below must respect the player's state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        music.playBackgroundMusic("track.ogg", true);
        assertTrue(music.isBackgroundMusicPlaying());
        // Pausing the activity pauses the music; resuming the activity starts it again.
        controller.pause();
        assertTrue(music.isPaused());
        assertFalse(music.isBackgroundMusicPlaying());
        controller.resume();
        assertTrue(music.isBackgroundMusicPlaying());
        music.setBackgroundVolume(0.2f);
        assertEquals(0.2f, music.getBackgroundVolume(), 0f);
        music.stopBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        music.resumeBackgroundMusic(); // a stopped player is not started again
        assertFalse(music.isBackgroundMusicPlaying());
        // Rewind starts playback even after a stop, unlike resume.
        music.rewindBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        // end() stops playback and resets the stored volume to 0.
        music.end();
        assertFalse(music.isBackgroundMusicPlaying());
        assertEquals(0f, music.getBackgroundVolume(), 0f);
        // A track that cannot be found does not start playback.
        music.playBackgroundMusic("missing.ogg", false);
        assertFalse(music.isBackgroundMusicPlaying());
    }

    @Test
    public void eventsAndLifecycleReachThePlayer() {
        music.playBackgroundMusic("track.ogg", true);
        // Clearing the log here leaves only the engine events caused below.
        ShadowLog.clear();
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        activity.onWindowFocusChanged(true);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(landscape);
        activity.onLowMemory();
        activity.onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        controller.pause().stop().start().resume().destroy();
        // Expected values follow platform constants: key 29 is KEYCODE_A, motion 0 is ACTION_DOWN,
        // motion 7 is ACTION_HOVER_MOVE, and configuration 2 is landscape. Both onLowMemory and
        // onTrimMemory log lowMemory. Pause and resume each appear twice over the lifecycle steps,
        // and destroy once.
        assertEquals(List.of("injectEvent key 29", "injectEvent motion 0", "injectEvent motion 7", "windowFocusChanged true",
                "configurationChanged 2", "lowMemory", "lowMemory", "pause", "pause", "resume", "resume", "destroy"), logs(UnityPlayer.TAG));
        // After destroy the music is no longer playing.
        assertFalse(music.isBackgroundMusicPlaying());
    }

    @Test
    public void backKeyQuitsThroughTheWrapper() {
        // A back key-down sent through dispatchKeyEvent must make the wrapper log exit and the
        // activity finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(logs(MiAdManager.TAG).contains("exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unityQuitAsksForASecondPressWithinTwoSeconds() {
        UnityPlayerActivity unity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(3000);
        // Timeline after 3 s of idling: the first quit shows a toast. The second, 2.5 s later, is
        // outside the window, so it only starts a new one. The third, 1.5 s after that, falls
        // inside it and finishes the activity.
        unity.AD_QuitGame();
        assertNotNull(ShadowToast.getLatestToast());
        idle(2500);
        unity.AD_QuitGame();
        assertFalse(unity.isFinishing());
        idle(1500);
        unity.AD_QuitGame();
        assertTrue(unity.isFinishing());
    }

    @Test
    public void rewardAdGivesTheResultAndEndsLoading() {
        // -1 marks that no result has arrived yet.
        Helper.lastAdResult = -1;
        // With the default start-time callback, the reward ad reports 1.
        activity.ShowRewardAd();
        assertEquals(1, Helper.lastAdResult);
        // A start-time callback answering false makes the next reward ad report 0.
        StartActivity.onlineStartTimeCallback = () -> false;
        activity.ShowRewardAd(); // goes through: the first one ended its loading state
        assertEquals(0, Helper.lastAdResult);
    }

    @Test
    public void interstitialReachesTheWrapper() {
        activity.showInterstitial();
        assertTrue(logs(MiAdManager.TAG).contains("showInsert "));
    }

    @Test
    public void loadingWaitsUntilAViewIsAddedWhenObserved() {
        // Loading is a shared singleton; a second show while one is pending is not passed on, so
        // only one request is recorded.
        Loading loading = Loading.getInstance();
        List<Loading> requests = new ArrayList<>();
        loading.show(requests::add);
        loading.show(requests::add);
        assertEquals(1, requests.size());
        // After the 100 ms timeout has passed, observe() reports true, and show waits for a view
        // to be added to the decor.
        loading.timeout(100);
        idle(200);
        assertTrue(loading.observe());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(new View(activity));
        loading.show(requests::add);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(new View(activity)); // the listener let go
        loading.show(requests::add);
        // Only two of the four show calls reach the list.
        assertEquals(2, requests.size());
        loading.hide();
        // i18n returns this text unchanged.
        assertEquals("Watch Ad", loading.i18n("Watch Ad"));
    }

    @Test
    public void countdownShowsTheLastSecondsFinishesAndRepeats() {
        // Window focus makes the activity count as visible, which the countdown needs before it
        // shows anything.
        controller.windowFocusChanged(true);
        int[] finished = {0};
        // Worked timeline: at 1 s no text is shown. At 3 s red text contains 9, i.e. 12 − 3. The
        // finish runs once by 12.5 s and again by 17.5 s.
        new CountdownTimer(activity, () -> finished[0]++).countdown(12, 5);
        idle(1000);
        assertNull(child(TextView.class));
        idle(2000);
        TextView text = child(TextView.class);
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertTrue(text.getText().toString().contains("9"));
        idle(9500);
        assertEquals(1, finished[0]);
        idle(5000);
        assertEquals(2, finished[0]);
    }

    @Test
    public void countdownStaysHiddenWhileTheActivityIsNotVisible() {
        int[] finished = {0};
        // Without window focus, 3.5 s into a 3 s countdown nothing is shown and the finish has not
        // run.
        new CountdownTimer(activity, () -> finished[0]++).countdown(3, 3);
        idle(3500);
        assertNull(child(TextView.class));
        assertEquals(0, finished[0]);
    }

    @Test
    public void limitsCountCallsAndTimePerTag() throws InterruptedException {
        LimitCount limits = new LimitCount(300, 3, 1);
        List<Boolean> counts = new ArrayList<>();
        // Counts are kept per tag and return true on every third call, so calls 3 and 6 on a give
        // true while the first call on b gives false.
        for (int i = 0; i < 6; i++) counts.add(limits.count("a"));
        assertEquals(List.of(false, false, true, false, false, true), counts);
        assertFalse(limits.count("b"));
        // limit is false on the first calls. After sleeping 350 ms, the first call on a is true
        // and the next is false again.
        assertFalse(limits.limit("a"));
        assertFalse(limits.limit("a"));
        assertFalse(limits.limit("b"));
        Thread.sleep(350);
        assertTrue(limits.limit("a"));
        assertFalse(limits.limit("a"));
        assertFalse(limits.pass());
    }

    @Test
    public void noticeTogglesItsInfoSnapsTheDraggedIconAndHides() {
        ProbNotice notice = new ProbNotice(activity);
        notice.show("odds");
        // Idling lets the pending view work run so the icon is attached before it is checked.
        idle(100);
        ImageView icon = ProbNotice.getIconView(notice);
        assertTrue(icon.isAttachedToWindow());
        assertEquals(android.R.drawable.ic_menu_report_image, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The first click shows the info box holding the text passed to show; the second sets it
        // to GONE.
        icon.performClick();
        idle(300);
        assertEquals(View.VISIBLE, ProbNotice.getScrollView(notice).getVisibility());
        assertEquals("odds", ((TextView) ProbNotice.getScrollView(notice).getChildAt(0)).getText().toString());
        icon.performClick();
        idle(300);
        assertEquals(View.GONE, ProbNotice.getScrollView(notice).getVisibility());
        int width = ProbNotice.getScreenWidthOf(notice);
        // A drag from x 10 to mid-screen followed by release snaps the icon to the right edge. Its
        // leftMargin becomes screen width minus icon width.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, width / 2f, 300, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, width / 2f, 300, 0));
        assertEquals(width - icon.getWidth(), ((FrameLayout.LayoutParams) icon.getLayoutParams()).leftMargin);
        notice.hide();
        idle(100);
        assertFalse(icon.isAttachedToWindow());
    }

    @Test
    public void sdkInitialisationSetsUpTheWrapper() {
        boolean[] agreed = {false};
        // Clearing the wrapper's splash position lets the check below show that initialization
        // sets it to the game's value.
        com.android.mi.Constans.SPLASH_POSITION_ID = null;
        GameSdk.initialization(activity.getApplication(), () -> agreed[0] = true);
        // Running the privacy-agreement callback stored by the wrapper must reach the game's own
        // callback.
        StartActivity.sUserAgreedPrivacyCallback.run();
        assertTrue(agreed[0]);
        // After initialization, the online start-time callback answers true.
        assertTrue(StartActivity.onlineStartTimeCallback.getAsBoolean());
        assertEquals(Constans.SPLASH_POSITION_ID, com.android.mi.Constans.SPLASH_POSITION_ID);
        // Two initApp entries match the two initialization calls: the application's onCreate and
        // the one above.
        assertEquals(2, logs(MiAdManager.TAG).stream().filter(log -> log.startsWith("initApp")).count());
    }
}
