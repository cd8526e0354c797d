/*
 * Drives MainActivity under Robolectric against the ad stubs. It checks which screen each button
 * starts, which interstitial is shown first, how failed MAX loads are retried, and how the native
 * and banner ads follow the lifecycle. The main looper's clock moves only when a test advances it,
 * so the stubs' answers (100 ms, plus a second before a shown ad closes) arrive exactly when a
 * test chooses. The helpers read the last started intent and count the lines the stubs log.
 */
package com.lorderel.sexytik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.sexytik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric's paused main looper; idleFor moves its clock forward and runs the tasks that
     * fall due, including the stubs' postDelayed answers.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    /** The screen the activity started last, or null when it started none. */
    static String started(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so it is read once per click; a
        // second call gives the next one or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Short class names are relative to the package, e.g. ".ui.activity.Main_5".
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /** The lines that an ad SDK's stand-in wrote to the log under tag. */
    static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    static long count(List<String> lines, String line) {
        // Counts exact matches only: "interstitial load inter-premain-1" is not counted when the
        // line asked for is "interstitial show".
        return lines.stream().filter(line::equals).count();
    }

    private MainActivity menu() {
        // The looper is not advanced, so no SDK initialization or ad load has answered yet.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void clickBeforeAnyInterstitialArrivesOpensTheScreenAtOnce() {
        // Without idling, no interstitial has loaded, so the click cannot wait on an ad and Main_5
        // starts at once.
        MainActivity menu = menu();
        menu.findViewById(R.id.btn_5).performClick();
        assertEquals(".ui.activity.Main_5", started(menu));
    }

    @Test
    public void admobInterstitialIsShownFirstAndItsDismissalOrFailureOpensTheScreenAndLoadsTheNext() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = controller.get();
        // One second lets the 100 ms initialization and load answers arrive, so an interstitial is
        // ready before the click.
        main.idleFor(Duration.ofSeconds(1));
        menu.findViewById(R.id.btn_2).performClick();
        // Nothing starts yet: the screen waits for the shown ad to be dismissed.
        assertNull(started(menu));
        assertEquals(1, count(logged("Ads"), "interstitial show"));
        // The AdMob ad took the show, so MAX logged no show even if its ad was ready too.
        assertEquals(0, count(logged("AppLovinSdk"), "interstitial show"));

        // The stub dismisses 1100 ms after show (100 ms latency plus 1000 ms for the user).
        // Dismissal starts Main_2 and asks for a new ad, so there are 2 loads: the one at start
        // and this one.
        main.idleFor(Duration.ofSeconds(2));
        assertEquals(".ui.activity.Main_2", started(menu));
        assertEquals(2, count(logged("Ads"), "interstitial load inter-premain-1"));

        // The next ad fails to show, as the menu leaves the foreground when button 4 is tapped
        controller.pause();
        menu.findViewById(R.id.btn_4).performClick();
        // 100 ms is the stub's latency for reporting the failure; the failure still opens Main_4
        // and loads again, giving the third load.
        main.idleFor(Duration.ofMillis(100));
        assertEquals(".ui.activity.Main_4", started(menu));
        assertEquals(3, count(logged("Ads"), "interstitial load inter-premain-1"));
    }

    @Test
    public void maxInterstitialIsShownWhenOnlyItIsReadyAndItsHidingOpensTheScreen() {
        MainActivity menu = menu();
        // One stub latency: enough for answers to loads made during setup, not for loads made
        // later.
        main.idleFor(Duration.ofMillis(100));
        menu.findViewById(R.id.btn_7).performClick();
        // The click shows MAX's ad and waits, so no screen starts until it hides.
        assertNull(started(menu));
        assertEquals(1, count(logged("AppLovinSdk"), "interstitial show"));

        // The MAX stub hides 1100 ms after show; the hide starts Main_7.
        main.idleFor(Duration.ofSeconds(2));
        assertEquals(".ui.activity.Main_7", started(menu));
    }

    @Test
    public void failedMaxLoadsRetryAfterGrowingDelaysUntilALoadResetsThem() {
        MainActivity menu = menu();
        main.idleFor(Duration.ofSeconds(1));
        // The delays are measured from this fixed time, because no further idling happens inside
        // the loop.
        long now = SystemClock.uptimeMillis();
        long[] seconds = {2, 4, 8, 16, 32, 64, 64};
        // Each failure schedules a retry, and getLastScheduledTaskTime is that retry's due time.
        // The expected delays double from 2 s, and the seventh stays at 64, so the delay stops
        // growing at 64 s.
        for (long delay : seconds) {
            menu.onAdLoadFailed("max-inter-premain", null);
            assertEquals(delay * 1000, main.getLastScheduledTaskTime().toMillis() - now);
        }
        // 65 s passes the last retry, due at 64 s. All seven retries load, so with the load at
        // start there are 1 + 7 = 8 logged loads.
        main.idleFor(Duration.ofSeconds(65));
        assertEquals(1 + seconds.length, count(logged("AppLovinSdk"), "interstitial load max-inter-premain"));

        // Those retries loaded, and a successful load resets the backoff, so the next failure
        // waits 2 s again instead of 64 s.
        now = SystemClock.uptimeMillis();
        menu.onAdLoadFailed("max-inter-premain", null);
        assertEquals(2000, main.getLastScheduledTaskTime().toMillis() - now);

        // A display failure reloads at once, not after a delay: the count rises by one with no
        // idling.
        menu.onAdDisplayFailed(null, null);
        assertEquals(2 + seconds.length, count(logged("AppLovinSdk"), "interstitial load max-inter-premain"));
    }

    @Test
    public void nativeAdShowsInTheTemplateAndTheBannerFollowsTheActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // After a second the native ad ("Test Ad" headline) and the banner have arrived.
        main.idleFor(Duration.ofSeconds(1));
        MainActivity menu = controller.get();
        ViewGroup template = menu.findViewById(R.id.my_template);
        ViewGroup banner = menu.findViewById(R.id.ad_view);
        ArrayList<View> shown = new ArrayList<>();
        // Exactly one view in the template shows the headline, so the ad was bound once.
        template.findViewsWithText(shown, "Test Ad", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        // The template got a style with a ColorDrawable background.
        assertTrue(template.getBackground() instanceof ColorDrawable);
        // The banner stub adds one TextView per loaded ad, so one child means one load.
        assertEquals(1, banner.getChildCount());

        // setup already resumed once, so the expected lines are resumed (setup), paused, resumed,
        // paused, destroyed. stop() logs nothing, which shows the activity forwards onResume,
        // onPause and onDestroy to the banner.
        controller.pause().resume().pause().stop().destroy();
        List<String> bannerLines = logged("Ads");
        // Interstitial lines share the "Ads" tag, so only banner lines are kept.
        bannerLines.removeIf(line -> !line.startsWith("banner"));
        assertEquals(Arrays.asList("banner resumed", "banner paused", "banner resumed", "banner paused",
                "banner destroyed"), bannerLines);
        // The banner's destroy removed its "Test Ad" view.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void actionBarHomeClosesTheMenu() {
        MainActivity menu = menu();
        // Selecting the action bar's home item must finish the menu.
        shadowOf(menu).clickMenuItem(android.R.id.home);
        assertTrue(menu.isFinishing());
    }
}
