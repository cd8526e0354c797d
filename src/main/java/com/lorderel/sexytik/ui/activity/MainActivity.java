/*
 * Shows eight buttons, each opening one of the screens Main_1 to Main_8, and places ads around
 * that navigation: a banner, a native ad in a template view, and interstitials from two networks.
 * onCreate starts both SDKs and loads the banner, the native ad and the first MAX interstitial;
 * the AdMob interstitial is requested once AdMob reports that initialization is complete. A click
 * stores its button number in flag, then shows the held AdMob interstitial if there is one, else
 * the MAX one if ready, else opens its screen at once. When either interstitial closes, its
 * callback reads flag to open the chosen screen and requests replacement ads, so flag must be set
 * before any show call. Failed MAX loads are retried with a growing delay on a handler that
 * onDestroy clears.
 */
package com.lorderel.sexytik.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.nativetemplates.NativeTemplateStyle;
import com.google.nativetemplates.TemplateView;
import com.lorderel.sexytik.R;

import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity  implements MaxAdListener {
    /**
     * Banner from the layout, found in onCreate and then paused, resumed and destroyed with the
     * activity lifecycle; the lifecycle methods check it for null before use.
     */
    private AdView adView;
    /**
     * Count of MAX load failures since the last successful load. onAdLoadFailed uses it to compute
     * the retry delay, and onAdLoaded resets it to 0.
     */
    private int retryAttempt;
    /**
     * MAX interstitial, created once in onCreate with this activity as its listener, so every
     * MaxAdListener method below reports on this one object. It is reloaded after each close or
     * display failure and destroyed in onDestroy.
     */
    private MaxInterstitialAd INTER_MAX_PREMAIN;
    /**
     * Non-null only while a loaded, not-yet-shown AdMob interstitial is held. It is set in the
     * load callback and cleared as soon as the ad is shown or fails to show.
     */
    private InterstitialAd INTER_ADMOB_PREMAIN;
    /** Native ad shown in R.id.my_template, destroyed with the activity. */
    private NativeAd NATIVE_ADS_PREMAIN;
    /**
     * Built with the activity on the main thread, so its posts run on the main looper. Only MAX
     * load retries go through it, which lets onDestroy drop every pending retry with one call.
     */
    private final Handler retryHandler = new Handler();


    /**
     * Number of the last button clicked, from 1 to 8. The interstitial close callbacks read it to
     * choose the screen; its starting value 0 is handled there the same as 8.
     */
    int flag;
    /**
     * Incremented by every button click before the ad check; it starts at 1, so the first click
     * makes it 2.
     */
    int id = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The mediation provider is set on the SDK instance before initializeSdk is called, as the
        // AppLovin SDK expects.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        // Nothing waits on this listener; the MAX interstitial below is created and asked to load
        // right after this call returns.
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );
        // The ad unit ID comes from the ID_MAX string resource.
        INTER_MAX_PREMAIN = new MaxInterstitialAd(getResources().getString(R.string.ID_MAX), this);
        INTER_MAX_PREMAIN.setListener(this);

        // Load the first ad
        INTER_MAX_PREMAIN.loadAd();



        // The first AdMob interstitial is requested only from this completion callback; later ones
        // are requested after each interstitial closes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                CALLBACK_INTER_ADS();
            }
        });
        MobileAds.initialize(this);
        // Native ad loader for the NATIVE_ADS_ID_PRE_1 unit; the ad appears only once the listener
        // below places it in the template view.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.NATIVE_ADS_ID_PRE_1))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Kept in a field so onDestroy can destroy it together with the activity.
                        NATIVE_ADS_PREMAIN = nativeAd;
                        // A ColorDrawable made without a color is passed as the template's main
                        // background.
                        ColorDrawable colorDrawable = new ColorDrawable();

                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

                        // The view is looked up inside the callback; the callback fires after
                        // setContentView has run, so the lookup finds the layout's template.
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);

                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load the AdMob banner
        adView = findViewById(R.id.ad_view);
        // A plain request with no extra options; the banner load starts now, alongside the
        // interstitial and native loads above.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Button btn_1 = findViewById(R.id.btn_1);
        Button btn_2 = findViewById(R.id.btn_2);
        Button btn_3 = findViewById(R.id.btn_3);
        Button btn_4 = findViewById(R.id.btn_4);
        Button btn_5 = findViewById(R.id.btn_5);
        Button btn_6 = findViewById(R.id.btn_6);
        Button btn_7 = findViewById(R.id.btn_7);
        Button btn_8 = findViewById(R.id.btn_8);


        // Each button follows one pattern: record its number in flag, bump id, then pick the first
        // available of the AdMob interstitial, the MAX interstitial, or direct navigation. When an
        // ad is shown, the screen opens later from that ad's close callback rather than here.
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before any show call, because the close callbacks use flag to know which
                // screen this button opens.
                flag = 1;
                id+=1;
                if (id % 1 ==0){
                    // The AdMob ad takes priority; the MAX ad is considered only when no AdMob ad
                    // is held.
                    if (INTER_ADMOB_PREMAIN != null) {
                        INTER_ADMOB_PREMAIN.show(MainActivity.this);
                    } else {
                        // isReady guards showAd, so a MAX ad that is still loading or being
                        // retried is skipped rather than shown.
                        if (INTER_MAX_PREMAIN.isReady()) {
                            INTER_MAX_PREMAIN.showAd();
                        } else {
                            // With neither interstitial ready, the screen opens at once and no new
                            // ad is requested here.
                            Intent i = new Intent(getApplicationContext(), Main_1.class);
                            startActivity(i);
                        }
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), Main_1.class);
                    startActivity(i);
                }
            }
        });

        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as button 1, with flag 2 and screen Main_2.
                flag = 2;
                id+=1;
                if (id % 1 ==0){
                    if (INTER_ADMOB_PREMAIN != null) {
                        INTER_ADMOB_PREMAIN.show(MainActivity.this);
                    } else {
                        if (INTER_MAX_PREMAIN.isReady()) {
                            INTER_MAX_PREMAIN.showAd();
                        } else {
                            Intent i = new Intent(getApplicationContext(), Main_2.class);
                            startActivity(i);
                        }
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), Main_2.class);
                    startActivity(i);
                }
            }
        });
        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as button 1, with flag 3 and screen Main_3.
                flag = 3;
                id+=1;
                if (id % 1 ==0){
                    if (INTER_ADMOB_PREMAIN != null) {
                        INTER_ADMOB_PREMAIN.show(MainActivity.this);
                    } else {
                        if (INTER_MAX_PREMAIN.isReady()) {
                            INTER_MAX_PREMAIN.showAd();
                        } else {
                            Intent i = new Intent(getApplicationContext(), Main_3.class);
                            startActivity(i);
                        }
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), Main_3.class);
                    startActivity(i);
                }
            }
        });
        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as button 1, with flag 4 and screen Main_4.
                flag = 4;
                id+=1;
                if (id % 1 ==0){
                    if (INTER_ADMOB_PREMAIN != null) {
                        INTER_ADMOB_PREMAIN.show(MainActivity.this);
                    } else {
                        if (INTER_MAX_PREMAIN.isReady()) {
                            INTER_MAX_PREMAIN.showAd();
                        } else {
                            Intent i = new Intent(getApplicationContext(), Main_4.class);
                            startActivity(i);
                        }
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), Main_4.class);
                    startActivity(i);
                }
            }
        });
        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as button 1, with flag 5 and screen Main_5.
                flag = 5;
                id+=1;
                if (id % 1 ==0){
                    if (INTER_ADMOB_PREMAIN != null) {
                        INTER_ADMOB_PREMAIN.show(MainActivity.this);
                    } else {
                        if (INTER_MAX_PREMAIN.isReady()) {
                            INTER_MAX_PREMAIN.showAd();
                        } else {
                            Intent i = new Intent(getApplicationContext(), Main_5.class);
                            startActivity(i);
                        }
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), Main_5.class);
                    startActivity(i);
                }
            }
        });
        btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as button 1, with flag 6 and screen Main_6.
                flag = 6;
                id+=1;
                if (id % 1 ==0){
                    if (INTER_ADMOB_PREMAIN != null) {
                        INTER_ADMOB_PREMAIN.show(MainActivity.this);
                    } else {
                        if (INTER_MAX_PREMAIN.isReady()) {
                            INTER_MAX_PREMAIN.showAd();
                        } else {
                            Intent i = new Intent(getApplicationContext(), Main_6.class);
                            startActivity(i);
                        }
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), Main_6.class);
                    startActivity(i);
                }
            }
        });
        btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as button 1, with flag 7 and screen Main_7.
                flag = 7;
                id+=1;
                if (id % 1 ==0){
                    if (INTER_ADMOB_PREMAIN != null) {
                        INTER_ADMOB_PREMAIN.show(MainActivity.this);
                    } else {
                        if (INTER_MAX_PREMAIN.isReady()) {
                            INTER_MAX_PREMAIN.showAd();
                        } else {
                            Intent i = new Intent(getApplicationContext(), Main_7.class);
                            startActivity(i);
                        }
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), Main_7.class);
                    startActivity(i);
                }
            }
        });
        btn_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as button 1, with flag 8 and screen Main_8.
                flag = 8;
                id+=1;
                if (id % 1 ==0){
                    if (INTER_ADMOB_PREMAIN != null) {
                        INTER_ADMOB_PREMAIN.show(MainActivity.this);
                    }else {
                        if (INTER_MAX_PREMAIN.isReady()) {
                            INTER_MAX_PREMAIN.showAd();
                        } else {
                            Intent i = new Intent(getApplicationContext(), Main_8.class);
                            startActivity(i);
                        }
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), Main_8.class);
                    startActivity(i);
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar menu items
        int id = item.getItemId();
        // android.R.id.home is the action bar's Up item; it closes this activity, and any other
        // item goes to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume, so it
        // is active only while the activity is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Method called at the end of the Activity life cycle
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The MAX ad, its pending load retry and the native ad go with the activity as well.
        retryHandler.removeCallbacksAndMessages(null);
        // No null check is used here; onCreate assigns this field before the activity can reach
        // onDestroy.
        INTER_MAX_PREMAIN.destroy();
        if (NATIVE_ADS_PREMAIN != null) {
            NATIVE_ADS_PREMAIN.destroy();
        }
        super.onDestroy();
    }
    /* Max Intersttial*/
    @Override
    public void onAdLoaded(MaxAd ad) { retryAttempt = 0; }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error)
    {
        retryAttempt++;
        // The delay is 2 to the power of the failure count, in seconds, capped at an exponent of
        // 6. For example, failures 1, 2 and 3 wait 2, 4 and 8 seconds, and the sixth failure and
        // every later one wait 64 seconds.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // retryHandler was made on the main thread with the activity, so the retry runs there and
        // onDestroy can cancel it.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The retry reuses the same MaxInterstitialAd object; its result comes back
                // through onAdLoaded or through this method again, which lengthens the next delay.
                INTER_MAX_PREMAIN.loadAd();
            }
        }, delayMillis );
    }
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        // A MAX ad that failed to display is spent: as when one is closed, a new one is requested
        // and the screen of the clicked button opens.
        onAdHidden(ad);
    }

    /**
     * Nothing happens on display; the chosen screen opens only once the ad is hidden.
     */
    @Override
    public void onAdDisplayed (MaxAd ad) {

    }
    /**
     * Shared end path for a MAX ad that was closed or failed to display: request a new MAX ad,
     * then open the screen for flag.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        // The next MAX ad is requested before navigating, so it can load while the chosen screen
        // is in front.
        INTER_MAX_PREMAIN.loadAd();
        // Flags 1 to 7 each open their own screen, and any other value, including the starting 0,
        // opens Main_8. Every branch also requests an AdMob interstitial, so the next click may
        // find one held.
        if (flag == 1) {
            Intent i = new Intent(getApplicationContext(), Main_1.class);
            startActivity(i);
            CALLBACK_INTER_ADS();
        }else if (flag == 2){
            Intent i = new Intent(getApplicationContext(), Main_2.class);
            startActivity(i);
            CALLBACK_INTER_ADS();

        }else if (flag == 3){
            Intent i = new Intent(getApplicationContext(), Main_3.class);
            startActivity(i);
            CALLBACK_INTER_ADS();
        }else if (flag == 4){
            Intent i = new Intent(getApplicationContext(), Main_4.class);
            startActivity(i);
            CALLBACK_INTER_ADS();
        }else if (flag == 5){
            Intent i = new Intent(getApplicationContext(), Main_5.class);
            startActivity(i);
            CALLBACK_INTER_ADS();
        }else if (flag == 6){
            Intent i = new Intent(getApplicationContext(), Main_6.class);
            startActivity(i);
            CALLBACK_INTER_ADS();
        }else if (flag == 7){
            Intent i = new Intent(getApplicationContext(), Main_7.class);
            startActivity(i);
            CALLBACK_INTER_ADS();
        }else {
            Intent i = new Intent(getApplicationContext(), Main_8.class);
            startActivity(i);
            CALLBACK_INTER_ADS();
        }
    }
    /**
     * Clicks need no handling; the ad still closes through onAdHidden.
     */
    @Override
    public void onAdClicked(MaxAd ad) { }
    /* Admob Interstitial*/
    private void CALLBACK_INTER_ADS() {
        // Every AdMob interstitial request in this class goes through here, each with a new
        // default AdRequest.
        createInterstitialAd(new AdRequest.Builder().build());
    }
    private void createInterstitialAd(AdRequest adRequest) {
        // Only a successful load is handled; a failed load leaves INTER_ADMOB_PREMAIN as it was,
        // and this class schedules no retry. The next request is made only after some interstitial
        // closes.
        InterstitialAd.load(MainActivity.this, getResources().getString(R.string.INTER_ADS_PRE_MAIN_1), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Holding the ad here makes the next button click show it in place of the MAX ad.
                INTER_ADMOB_PREMAIN = interstitialAd;
                // The callback is attached as soon as the ad loads, before any button can show it,
                // so each shown AdMob ad reports its dismissal here.
                INTER_ADMOB_PREMAIN.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Mirrors onAdHidden: flag picks the screen, any value outside 1 to 7
                        // opens Main_8, and each branch requests the next AdMob interstitial.
                        if (flag == 1){
                            Intent i = new Intent(getApplicationContext(), Main_1.class);
                            startActivity(i);
                            CALLBACK_INTER_ADS();
                        }else if (flag == 2){
                            Intent i = new Intent(getApplicationContext(), Main_2.class);
                            startActivity(i);
                            CALLBACK_INTER_ADS();
                        }else if (flag == 3){
                            Intent i = new Intent(getApplicationContext(), Main_3.class);
                            startActivity(i);
                            CALLBACK_INTER_ADS();
                        }else if (flag == 4){
                            Intent i = new Intent(getApplicationContext(), Main_4.class);
                            startActivity(i);
                            CALLBACK_INTER_ADS();
                        }else if (flag == 5){
                            Intent i = new Intent(getApplicationContext(), Main_5.class);
                            startActivity(i);
                            CALLBACK_INTER_ADS();
                        }else if (flag == 6){
                            Intent i = new Intent(getApplicationContext(), Main_6.class);
                            startActivity(i);
                            CALLBACK_INTER_ADS();
                        } else if (flag == 7){
                            Intent i = new Intent(getApplicationContext(), Main_7.class);
                            startActivity(i);
                            CALLBACK_INTER_ADS();
                        }
                        else {
                            Intent i = new Intent(getApplicationContext(), Main_8.class);
                            startActivity(i);
                            CALLBACK_INTER_ADS();
                        }

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field once the ad is on screen means later clicks fall
                        // through to the MAX ad or to direct navigation until the next AdMob load
                        // succeeds.
                        INTER_ADMOB_PREMAIN = null;

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The ad is spent: drop it, then open the screen and load the next ad as
                        // a dismissal does.
                        INTER_ADMOB_PREMAIN = null;
                        onAdDismissedFullScreenContent();
                    }
                });
            }
        });
    }
}
