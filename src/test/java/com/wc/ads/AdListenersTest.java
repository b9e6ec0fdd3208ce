/*
 * Robolectric tests that drive the ads package's loaders and SDK listeners by hand with SDK ad
 * objects built in the test, then check two outputs: the ordered result codes collected through
 * the AdCallback, and the messages logged under each class's tag. The AdController singleton and
 * the static AdConfigChecker switches are shared by every test in the class, so reset() puts them
 * back after each one. start() gives each test a fresh, resumed activity to show ads and dialogs
 * in.
 */
package com.wc.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jalrenor.ads.*;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdListenersTest {
    /**
     * Holds both an adId and a sessionKey, so the tracker test can expect "ad1" and "key1" to be
     * recorded after a load.
     */
    private static final String RESPONSE = "{\"adId\":\"ad1\",\"sessionKey\":\"key1\"}";
    /**
     * This is the process-wide singleton, not a per-test object, so rules, float window and flags
     * set here outlive the test unless reset() clears them.
     */
    private final AdController controller = AdController.Holder.INSTANCE;
    /**
     * Every code passed to the callback is appended in arrival order, so each assertion compares
     * the whole sequence and extra or missing events both fail.
     */
    private final List<Integer> results = new ArrayList<>();
    private final AdCallback callback = results::add;
    private final FullScreenAdManager manager = new FullScreenAdManager("slot");
    private Activity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so it has a decor view for
        // the float window position and can host the dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void reset() {
        // Needed because JUnit does not fix test order: a leftover rule, open float window or
        // switch from one test would change the codes and logs of the next.
        controller.rules.clear();
        controller.dismissFloatWindow();
        controller.keepAdOnClick = false;
        AdConfigChecker.enabled = false;
        AdConfigChecker.skipInit = false;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Counting by prefix lets a test check one kind of event while other log lines with different
     * suffixes are interleaved.
     */
    private static long count(String tag, String prefix) {
        return logs(tag).stream().filter(message -> message.startsWith(prefix)).count();
    }

    @Test
    public void videoLoaderShowsALoadedAdAsThePrimaryAd() {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(RESPONSE);
        new FullScreenVideoLoader(manager, activity, callback).onFullScreenVideoAdLoad(ad);
        assertSame(ad, manager.primaryAd);
        assertTrue(ad.listener instanceof FullScreenVideoAdListener);
        assertSame(activity, ad.shownIn);
    }

    @Test
    public void videoLoaderFailsWithoutAnAdOnErrorsAndWhenTheRuleMatches() {
        FullScreenVideoLoader loader = new FullScreenVideoLoader(manager, activity, callback);
        // A null ad adds nothing at once; the 3 only appears after the main looper is idled, so
        // the failure is expected to be posted to the main thread.
        loader.onFullScreenVideoAdLoad(null);
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Trace: posted 3, then 3 for code 5 and 3 for code 0 gives [3, 3, 3]; the logs show code
        // 5 reported as "error 5" while code 0 reports the message "net".
        loader.onError(5, "net");
        loader.onError(0, "net");
        assertEquals(List.of(3, 3, 3), results);
        assertEquals(List.of("report null   3 error 5", "report null   3 net"), logs(FullScreenAdManager.TAG));
        // With checkEnabled on and "slot" in the controller rules, a loaded ad is expected not to
        // be shown and to yield a fourth 3 after the looper runs.
        manager.checkEnabled = true;
        controller.rules.add("slot");
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd("{\"adId\":\"ad2\"}");
        loader.onFullScreenVideoAdLoad(ad);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(3, 3, 3, 3), results);
        assertNull(ad.shownIn);
    }

    @Test
    public void videoInteractionsReportAndTrackTheClickOnce() {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(RESPONSE);
        new FullScreenVideoLoader(manager, activity, callback).onFullScreenVideoAdLoad(ad);
        assertEquals(Set.of("ad1", "key1"), manager.tracker.shown);
        // Trace of the expected codes: 1 comes from onAdShow, which showFullScreenVideoAd fires
        // during the load, then 4 once for two bar clicks, 5 for completion and 2 for close,
        // giving [1, 4, 5, 2].
        AdConfigChecker.enabled = true;
        ad.listener.onAdVideoBarClick();
        ad.listener.onAdVideoBarClick();
        ad.listener.onVideoComplete();
        ad.listener.onAdClose();
        assertEquals(List.of(1, 4, 5, 2), results);
        assertEquals(1, count(AdController.TAG, "trackLoad"));
        assertEquals(List.of("trackLoad", "trackDelayEvent null key1 10000"), logs(AdController.TAG));
        assertEquals(3, count(FullScreenAdManager.TAG, "report null ad1"));
        // Closing the primary ad is expected to release it from the manager.
        assertNull(manager.primaryAd);
    }

    @Test
    public void fallbackVideoShowsReportsAndKeepsItsAdOnClose() {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(RESPONSE);
        new FallbackFullScreenVideoLoader(manager, activity, callback).onFullScreenVideoAdLoad(ad);
        ad.listener.onAdVideoBarClick();
        ad.listener.onAdVideoBarClick();
        ad.listener.onVideoComplete();
        ad.listener.onAdClose();
        assertTrue(ad.listener instanceof FallbackVideoAdListener);
        assertEquals(List.of(1, 4, 5, 2), results);
        assertEquals(Set.of("ad1", "key1"), manager.tracker.shown);
        assertSame(ad, manager.fallbackAd);
        assertNull(manager.primaryAd);
    }

    @Test
    public void configResultsGoToTheirStores() throws Exception {
        manager.localConfig.put("k", "stored");
        List<String> got = new ArrayList<>();
        ConfigCallbackWrapper wrapper = new ConfigCallbackWrapper(manager, got::add, "k");
        // An empty result is expected to be answered from localConfig, so the callback receives
        // "stored".
        wrapper.onResult("");
        wrapper.onResult("{\"\":1,\"a\":2}"); // its flag and expiry keys are hidden: both read ""
        wrapper.onResult("{\"a\":3}");
        wrapper.onResult("not json");
        // Blocks until an empty task on manager.executor finishes, so work the wrapper queued
        // there earlier has run before the stores are read; this relies on the executor running
        // tasks in submit order.
        manager.executor.submit(() -> { }).get();
        assertEquals(List.of("stored", "{\"\":1,\"a\":2}", "{\"a\":3}", "not json"), got);
        // The entry under "" is read as both flag and expiry, so expiry becomes 1 and that entry
        // is left out of what remoteConfig stores, while the callback still got the full text.
        assertEquals("{\"a\":2}", manager.remoteConfig.get("k"));
        assertEquals(1, manager.remoteConfig.expiry);
        // JSON without that key goes to localConfig instead, replacing "stored"; text that is not
        // JSON only reaches the callback.
        assertEquals("{\"a\":3}", manager.localConfig.get("k"));
        new ConfigResultRunnable(got::add, "r").run();
        // Index 4 because the four wrapper results came first.
        assertEquals("r", got.get(4));
    }

    /**
     * Offsets of -1 select the default placement checked in the next test. Each call creates a new
     * window and adds result 1.
     */
    private AdOverlay loadFeedAd(int offsetX, int offsetY, MMAdImage... images) {
        FeedAdLoadListener listener = new FeedAdLoadListener(controller, "pos", callback, activity, "scene", 9, offsetX, offsetY);
        listener.slotId = "slot";
        MMFeedAd ad = new MMFeedAd();
        ad.icon = new MMAdImage("icon", 1, 1);
        ad.imageList = List.of(images);
        listener.onFeedAdLoaded(List.of(ad));
        return (AdOverlay) controller.floatWindow.adView;
    }

    @Test
    public void feedAdShowsInAFloatWindowAtTheRightAQuarterDown() {
        AdOverlay overlay = loadFeedAd(-1, -1);
        FloatAdWindow window = controller.floatWindow;
        assertTrue(window.isShowing());
        // The overlay's child 0 is a row whose first child is the image, child 1 the text and
        // child 2 the close button.
        ImageView image = (ImageView) ((LinearLayout) overlay.getChildAt(0)).getChildAt(0);
        assertNotNull(image.getDrawable());
        assertTrue(overlay.getChildAt(1) instanceof TextView);
        assertTrue(overlay.getChildAt(2) instanceof CloseButtonView);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Default placement: x is the visible frame width minus 79dp and y a quarter of its
        // height; for example a 480×800 frame at density 1 gives x 401 and y 200.
        assertEquals(frame.width() - DisplayUtils.dp2px(activity, 79), window.x);
        assertEquals(frame.height() / 4, window.y);
        // Only the first load has happened at this point, hence a single 1.
        assertEquals(List.of(1), results);
        ViewGroup.LayoutParams params = ((LinearLayout) loadFeedAd(10, 20, new MMAdImage("image", 300, 100)).getChildAt(0)).getChildAt(0).getLayoutParams();
        // A 300×100 image must keep its 3:1 aspect ratio in the layout, and explicit offsets 10
        // and 20 are used directly as the window position.
        assertEquals(3 * params.height, params.width);
        assertEquals(List.of(10, 20), List.of(controller.floatWindow.x, controller.floatWindow.y));
    }

    @Test
    public void feedAdFailuresGiveResultThree() {
        FeedAdLoadListener listener = new FeedAdLoadListener(controller, "pos", callback, activity, "scene", 9, -1, -1);
        MMFeedAd expired = new MMFeedAd();
        expired.expired = true;
        // Each of these unusable loads, and the load error, must yield 3: an empty list, a list
        // holding null, an expired ad.
        listener.onFeedAdLoaded(Collections.emptyList());
        listener.onFeedAdLoaded(Arrays.asList((MMFeedAd) null));
        listener.onFeedAdLoaded(List.of(expired));
        listener.onFeedAdLoadError(new MMAdError(7, "timeout", "e7"));
        assertEquals(List.of(3, 3, 3, 3), results);
        assertEquals(3, count(AdController.TAG, "trackAdEvent"));
        // slotId is never set on this listener, hence "null"; the error detail is code:message.
        assertTrue(logs(AdController.TAG).contains("trackLoadEvent null 3 7:timeout"));
        assertNull(controller.floatWindow);
    }

    @Test
    public void feedAdEventsReportAndClickOrCloseClosesTheWindow() {
        AdOverlay overlay = loadFeedAd(-1, -1);
        MMFeedAd ad = overlay.ad;
        // Both clicks deliver 4, but only one EventReporter report and one slot-4 tracking event
        // are expected; the first click already closes the window.
        overlay.performClick();
        overlay.performClick();
        assertNull(controller.floatWindow);
        assertEquals(1, count(EventReporter.TAG, "report 3 4"));
        overlay.interactionListener.onAdError(ad, null);
        overlay.interactionListener.onAdClosed(ad);
        assertTrue(controller.lastCloseTime > 0);
        overlay = loadFeedAd(-1, -1);
        overlay.getChildAt(2).performClick();
        assertNull(controller.floatWindow);
        // Trace: load 1, clicks 4 and 4, onAdError 3, onAdClosed 2, second load 1, close button 2.
        // The two loads explain the two "slot 1" events.
        assertEquals(List.of(1, 4, 4, 3, 2, 1, 2), results);
        assertEquals(List.of(1L, 1L, 1L, 2L), List.of(count(AdController.TAG, "trackAdEvent slot 4"),
                count(AdController.TAG, "trackAdEvent slot 3"), count(AdController.TAG, "trackAdEvent slot 2"),
                count(AdController.TAG, "trackAdEvent slot 1")));
    }

    @Test
    public void interstitialIsShownAndItsEventsReachTheCallback() {
        MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd();
        FullScreenLoadListener listener = new FullScreenLoadListener(controller, "pos", callback, activity, "scene", false, 0);
        listener.pendingPositionId = "pos";
        listener.onFullScreenInterstitialAdLoaded(ad);
        assertSame(activity, ad.shownIn);
        // Two clicks give 4 twice but are tracked once; close gives 2; a render failure gives 3
        // with detail "9:gl".
        ad.listener.onAdClicked(ad);
        ad.listener.onAdClicked(ad);
        ad.listener.onAdClosed(ad);
        ad.listener.onAdRenderFail(ad, 9, "gl");
        assertEquals(List.of(1, 4, 4, 2, 3), results);
        assertEquals(1, count(AdController.TAG, "trackAdEvent pos 4"));
        assertTrue(logs(AdController.TAG).contains("trackAdEvent pos 3 9:gl"));
        MMFullScreenInterstitialAd preloaded = new MMFullScreenInterstitialAd();
        // With the preload flag set the ad is kept as controller.currentAd instead of being shown.
        new FullScreenLoadListener(controller, "pos", callback, activity, "scene", true, 0).onFullScreenInterstitialAdLoaded(preloaded);
        assertNull(preloaded.shownIn);
        assertSame(preloaded, controller.currentAd);
    }

    @Test
    public void interstitialFailuresAndRules() {
        // A separate controller with isActive forced true keeps the rule and blockRules changes
        // below off the shared singleton, which reset() does not clear.
        FullScreenLoadListener listener = new FullScreenLoadListener(new AdController() {
            @Override
            public boolean isActive() {
                return true;
            }
        }, "pos", callback, activity, "scene", false, 0);
        listener.pendingPositionId = "pos";
        MMFullScreenInterstitialAd expired = new MMFullScreenInterstitialAd();
        expired.expired = true;
        listener.onFullScreenInterstitialAdLoaded(null);
        listener.onFullScreenInterstitialAdLoaded(expired);
        listener.onFullScreenInterstitialAdLoadError(new MMAdError(5, "no fill", "e5"));
        listener.onFullScreenInterstitialAdLoadError(null);
        assertEquals(List.of(3, 3, 3, 3), results);
        // A null or expired ad logs an empty detail; an MMAdError first logs its third field, then
        // code:message, and a null error logs both empty.
        assertEquals(List.of("trackLoadEvent pos 3 ", "trackLoadEvent pos 3 ", "error e5", "trackLoadEvent pos 3 5:no fill",
                "error ", "trackLoadEvent pos 3 "), logs(AdController.TAG));
        // With the mute rule and "pos" blocked, the loaded ad is expected to be handled in
        // onAdReady and muted through AdModelUtils.setMuted(true).
        listener.adController.rules.add(listener.adController.muteRule);
        listener.adController.blockRules = Set.of("pos");
        listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
        assertTrue(logs(AdController.TAG).contains("onAdReady 5 handled=true"));
        assertEquals(List.of("setMuted true"), logs(AdModelUtils.TAG));
    }

    @Test
    public void templateEventsReportOnceAndReleaseTheAd() {
        TemplateAdLoadCallback load = new TemplateAdLoadCallback(controller, callback, activity, "pos");
        MMTemplateAd ad = new MMTemplateAd();
        load.templateAd = ad;
        TemplateInteractionListener listener = new TemplateInteractionListener(load, "scene", false, false);
        // Two onAdShow calls are expected to give 1, 12, 12 with a single "pos 1 scene" tracking
        // event.
        listener.onAdShow();
        listener.onAdShow();
        // With keepAdOnClick on, a click keeps templateAd; with it off, the click drops the
        // reference but does not destroy the ad.
        controller.keepAdOnClick = true;
        listener.onAdClicked();
        assertSame(ad, load.templateAd);
        controller.keepAdOnClick = false;
        listener.onAdClicked();
        assertNull(load.templateAd);
        assertFalse(ad.destroyed);
        load.templateAd = ad;
        // Dismissing is what destroys the ad, records lastCloseTime and gives 2.
        listener.onAdDismissed();
        assertTrue(ad.destroyed);
        assertTrue(controller.lastCloseTime > 0);
        // Render failure and onError each give 3; only onError adds "error e2" and the "2:bad"
        // detail.
        listener.onAdRenderFailed();
        listener.onError(new MMAdError(2, "bad", "e2"));
        assertEquals(List.of(1, 12, 12, 4, 4, 2, 3, 3), results);
        assertEquals(List.of("trackAdEvent pos 1 scene", "trackAdEvent pos 4 ", "trackAdEvent pos 3 ", "error e2",
                "trackAdEvent pos 3 2:bad"), logs(AdController.TAG));
    }

    @Test
    public void overlayClickClosesTheFloatWindow() {
        AdOverlay overlay = loadFeedAd(0, 0);
        // The click must both clear controller.floatWindow and detach the overlay from the window.
        new OverlayClickListener(overlay).onClick(overlay);
        assertNull(controller.floatWindow);
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void dialogClicksGoToTheLoginHandlers() {
        List<Integer> logins = new ArrayList<>();
        OnLoginProcessListener login = logins::add;
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // Index 0 must report LOGIN_OK and 1 LOGIN_CANCELLED; the activity-based listener reports
        // nothing. The dialog is shown again each round because every click dismisses it.
        for (View.OnClickListener click : List.of(new DialogClickListener(login, dialog, 0),
                new DialogClickListener(login, dialog, 1), new DialogClickListener(activity, dialog))) {
            dialog.show();
            click.onClick(null);
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of(OnLoginProcessListener.LOGIN_OK, OnLoginProcessListener.LOGIN_CANCELLED), logins);
    }

    @Test
    public void delayedInitChecksUnlessSkipped() {
        AdPermissionChecker.status = 0;
        AdConfigChecker.skipInit = true;
        // With skipInit on, the task must not touch AdPermissionChecker, so status stays 0.
        new DelayedInitTask(activity).run();
        assertEquals(0, AdPermissionChecker.status);
        AdConfigChecker.skipInit = false;
        new DelayedInitTask(activity).run();
        assertEquals(activity.getPackageName(), AdPermissionChecker.packageName);
        // The activity's own package is installed under Robolectric, so check() finds it and sets
        // status to 1.
        assertEquals(1, AdPermissionChecker.status);
    }

    @Test
    public void textHelpersJoin() {
        assertEquals("ab", StringBuilderUtil.join("a").append("b").toString());
        assertEquals("abcde", StringConcat.concat("a", "b", "c", "d", "e").toString());
        assertEquals("ab7", StringIntConcat.concatInt("a", "b", 7));
    }

    @Test
    public void progressBarRunnableRunsEachRoutine() {
        ContentLoadingProgressBar bar = new ContentLoadingProgressBar(activity);
        // Action 0 and 2 must leave the bar GONE, 1 and 3 VISIBLE; since a new bar starts VISIBLE
        // and every step changes the value, an action that did nothing would fail.
        int[] visibility = {View.GONE, View.VISIBLE, View.GONE, View.VISIBLE};
        for (int action = 0; action < 4; action++) {
            new ProgressBarRunnable(bar, action).run();
            assertEquals(visibility[action], bar.getVisibility());
        }
    }
}
