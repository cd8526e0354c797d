/*
 * Shows a screen with a bottom bar of three tabs, a banner ad and an interstitial ad, and puts
 * HomeFragment_3 in its container. onCreate starts the ad SDK, creates the interstitial with this
 * activity as its listener, wires the reload button, loads the banner and builds the tab bar,
 * which shows the home fragment right away. retryAttempt is shared by the load callbacks: a
 * failure increments it and posts a delayed reload on retryHandler, and a success sets it to zero.
 * onDestroy removes pending reloads before destroying either ad.
 */
package com.lorderel.sexytik.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.safedk.android.utils.Logger;
import com.lorderel.sexytik.R;
import com.lorderel.sexytik.ui.fragment.HomeFragment_3;

import java.util.concurrent.TimeUnit;

public class Main_3 extends AppCompatActivity implements MaxAdListener {
    Button btnReload_Main;
    public AHBottomNavigation bottomNavigation;
    private MaxInterstitialAd interstitialAd;
    /**
     * Failed loads counted since the last success; the count is the exponent of the retry delay.
     */
    private int retryAttempt;
    private AdView mAdView;
    /**
     * Created on the main thread along with the activity, so retries run on the main looper; being
     * this screen's own handler, it lets onDestroy remove only these retries.
     */
    private final Handler retryHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_list);
        // The empty completion callback means the ad requests below go out without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        interstitialAd = new MaxInterstitialAd( getString(R.string.ID_MAX), this );
        // Setting the listener before the first load makes sure that load's outcome reaches this
        // activity's callbacks.
        interstitialAd.setListener(this);
        // Load the first ad
        interstitialAd.loadAd();
        btnReload_Main = findViewById(R.id.btnReload_Main);
        btnReload_Main.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // Finishing and then starting the same intent opens
                                                   // a new instance, which repeats onCreate and
                                                   // requests both ads again.
                                                   finish();
                                                   startActivityWithIntent(Main_3.this,getIntent());
                                               }
                                           }
        );
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        setUpBottomNavigation();
    }

    // A finished screen lets go of its ads and of a pending load retry
    @Override
    protected void onDestroy(){
        retryHandler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        mAdView.destroy();
        super.onDestroy();
    }

    // Restarts the activity with the given intent; does nothing when the intent is null
    private static void startActivityWithIntent(Main_3 activity, Intent intent){
        // A fixed debug line is logged before the null check, so it is written even when nothing
        // is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/lorderel/sexytik/ui/activity/Main_3;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
            return;
        }
        activity.startActivity(intent);
    }

    public void btnClick(){

    }
    public void setUpBottomNavigation(){
        AHBottomNavigationItem home = new AHBottomNavigationItem(R.string.home, R.drawable.ic_baseline_home_24,R.color.red);
        AHBottomNavigationItem shorts = new AHBottomNavigationItem(R.string.shorts, R.drawable.flim,R.color.red);
        AHBottomNavigationItem upload = new AHBottomNavigationItem(R.string.up, R.drawable.ic_baseline_cloud_upload_24,R.color.red);
        bottomNavigation.addItem(home);
        bottomNavigation.addItem(shorts);
        bottomNavigation.addItem(upload);
        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#FEFEFE"));
        bottomNavigation.setAccentColor(ContextCompat.getColor(getApplicationContext(),R.color.red));
        // Only position 0 changes the content, and it builds a new HomeFragment_3 even when home
        // is selected again; positions 1 and 2 leave the container unchanged.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                if(position == 0){
                    replaceWithFragment(new HomeFragment_3());
                }
                return true;
            }
        });
        // Shows the home content on first display; on a recreated activity it also replaces any
        // fragment restored into the container.
        replaceWithFragment(new HomeFragment_3());
    }

    /**
     * Swaps out whatever R.id.container holds; commit schedules the change instead of running it
     * at once, and with no back stack entry, Back does not return to the previous fragment.
     */
    public void replaceWithFragment(Fragment fragment){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container,fragment);
        transaction.commit();
    }

    /**
     * Only a successful load clears the count, so the next failure again waits 2 seconds.
     */
    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
        retryAttempt++;
        // The exponent stops at 6: attempt 2 waits 4000 ms, attempt 5 waits 32000 ms, and attempt
        // 6 or higher waits 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // Posted on retryHandler so that onDestroy can drop it; each failure posts one retry, and
        // the count rises until a load succeeds.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    /**
     * Reloads at once, outside the backoff; if that load fails, it takes the delayed retry path.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
        // Interstitial ad failed to display. Load the next ad
        interstitialAd.loadAd();
    }

    /**
     * Clicks and displays need no action; the next ad is requested once the current one is hidden.
     */
    @Override
    public void onAdClicked(final MaxAd maxAd) {}

    @Override
    public void onAdDisplayed(final MaxAd maxAd)
    {}

    /**
     * Requests a new ad as soon as the shown one closes, so another is ready without user action.
     */
    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();
    }
}
