/*
 * Checks the category screens under Robolectric. Each screen shows its HomeFragment_n, titled
 * Category n, in the container under three bottom tabs, and choosing the first tab again puts in a
 * new fragment of the same class. The reload button finishes the screen and restarts it with its
 * own intent. A destroyed screen runs no MAX retry and empties its banner. A failed interstitial
 * load is retried after 2 s, and a successful load resets that delay.
 */
package com.lorderel.sexytik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAdListener;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.lorderel.sexytik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    private static Fragment home(AppCompatActivity screen) {
        // Null when the container holds no fragment.
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void chooseTab(AHBottomNavigation tabs, int position) {
        tabs.getViewAtPosition(position).performClick();
        // Fragment transactions run on the main looper, so idling commits the tab's change before
        // the next check.
        main.idle();
    }

    @Test
    public void eachScreenShowsItsCategoryUnderThreeTabsAndTheFirstTabRenewsIt() {
        // Paired by index with categories: Main_1 with 1, Main_3 with 3, Main_6 with 6.
        List<Class<? extends AppCompatActivity>> screens = Arrays.asList(Main_1.class, Main_3.class, Main_6.class);
        int[] categories = {1, 3, 6};
        for (int i = 0; i < categories.length; i++) {
            AppCompatActivity screen = Robolectric.buildActivity(screens.get(i)).setup().get();
            Fragment shown = home(screen);
            assertEquals("HomeFragment_" + categories[i], shown.getClass().getSimpleName());
            TextView title = screen.findViewById(R.id.title);
            assertEquals("Category " + categories[i], title.getText().toString());

            AHBottomNavigation tabs = screen.findViewById(R.id.bottomNavigation);
            assertEquals(3, tabs.getItemsCount());
            // Tab titles come from resources, so getTitle needs the screen as its context.
            assertEquals("Shorts", tabs.getItem(1).getTitle(screen));
            chooseTab(tabs, 1);
            chooseTab(tabs, 2);
            // Choosing the other two tabs leaves the same home fragment instance in the container.
            assertSame(shown, home(screen));
            chooseTab(tabs, 0);
            // Returning to the first tab puts a new instance in the container, not the one kept,
            // yet of the same class.
            assertNotSame(shown, home(screen));
            assertEquals(shown.getClass(), home(screen).getClass());
        }
    }

    @Test
    public void reloadStartsTheScreenAgainWithTheSameIntentAndTheFinishedOneLetsGoOfItsAds() {
        for (Class<? extends AppCompatActivity> type : Arrays.asList(Main_2.class, Main_3.class, Main_8.class)) {
            // The "from" extra tracks whether reload keeps the intent's extras.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("from", "menu");
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(type, intent).setup();
            AppCompatActivity screen = controller.get();
            ((MaxAdListener) screen).onAdLoadFailed("max-inter-premain", null);
            screen.findViewById(R.id.btnReload_Main).performClick();

            // Reload finishes this instance and starts a new one of the same class with the same
            // extras.
            assertTrue(screen.isFinishing());
            Intent again = shadowOf(screen).getNextStartedActivity();
            assertEquals(type.getName(), again.getComponent().getClassName());
            assertEquals("menu", again.getStringExtra("from"));

            // Loads logged so far, to compare after the screen is destroyed.
            long loads = MainActivityTest.count(MainActivityTest.logged("AppLovinSdk"), "interstitial load max-inter-premain");
            controller.pause().stop().destroy();
            // 65 s is longer than any backoff delay (64 s at most), so a retry that survived
            // destroy would log a load.
            main.idleFor(Duration.ofSeconds(65));
            assertEquals(loads, MainActivityTest.count(MainActivityTest.logged("AppLovinSdk"),
                    "interstitial load max-inter-premain"));
            // An empty adView shows that the banner was destroyed together with the screen.
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.adView)).getChildCount());
        }
    }

    @Test
    public void failedInterstitialLoadRetriesAfter2sAndALoadResetsThat() {
        Main_4 screen = Robolectric.buildActivity(Main_4.class).setup().get();
        main.idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        screen.onAdLoadFailed("max-inter-premain", null);
        // The first failure waits 2000 ms.
        assertEquals(2000, main.getLastScheduledTaskTime().toMillis() - now);

        // At exactly 2 s the retry has logged its load (2 in all, with the one at start), but its
        // 100 ms answer has not arrived yet.
        main.idleFor(Duration.ofSeconds(2));
        assertEquals(2, MainActivityTest.count(MainActivityTest.logged("AppLovinSdk"),
                "interstitial load max-inter-premain"));
        // The extra second delivers the successful answer, which resets the delay, so the next
        // failure waits 2000 ms again, not 4000.
        main.idleFor(Duration.ofSeconds(1));
        now = SystemClock.uptimeMillis();
        screen.onAdLoadFailed("max-inter-premain", null);
        assertEquals(2000, main.getLastScheduledTaskTime().toMillis() - now);
    }
}
