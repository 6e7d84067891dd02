/*
 * Runs manual ad trials. Most load methods build one adapter from a decoded ad id, ask it to load
 * with this activity as context, and on success hand it an empty presenter from this package.
 * loadFullScreenAd instead chains two adapters reactively and keeps the subscription in
 * adDisposable, which onDestroy releases. adContainer is found after setContentView in onCreate
 * and receives the ads shown in place.
 */
package com.valmelor.android.ad_api.test;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.ad_api.R;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ad.fullscreen.gm.FullScreenAdAdapter;
import com.valmelor.android.ad.fullscreen.gm.FullVideoAdapter;
import com.valmelor.android.ad.fullscreen.gm.InterstitialAdapter;
import com.valmelor.android.ad.fullscreen.gm.RewardAdAdapter;
import com.valmelor.android.ad.fullscreen.gm.SplashAdAdapter;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.navigation.Router;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;
import com.valmelor.android.wifimaster.outlive.scope.AdScopeConfig;
import com.valmelor.android.wifimaster.outlive.view.AdViewCallback;
import com.valmelor.android.wifimaster.outlive.view.AutoConfigAdViewScope;

import io.reactivex.rxjava3.disposables.Disposable;

public class AdTestActivity extends AppCompatActivity {
    private static final String adKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the subscription made by loadFullScreenAd; it stays null until that method runs.
     */
    private Disposable adDisposable;
    private FrameLayout adContainer;
    private FrameLayout adLayout;

    private void initView() {
        // Ads rendered in place, by loadExpressAd and showAutoConfigAd, go into this container.
        adContainer = findViewById(com.valmelor.android.ad_api.R.id.ad_contenaer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_test);

        // Must follow setContentView, since the container lookup searches the inflated layout and
        // would find nothing before it.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending chain from calling onAdReady on an activity that is already
        // destroyed.
        if (adDisposable != null) {
            adDisposable.dispose();
        }
    }

    public void loadNativeFeedAd() {
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});

        FullVideoAdapter videoApi = new FullVideoAdapter(adId);
        // The error argument is not inspected; a failed load leaves the screen unchanged.
        videoApi.loadAdWithCallback(this, (isSuccess, error) -> {
            if (isSuccess) {
                videoApi.onAdReady(this, new BannerAdCallback(this));
            }
        });
    }

    public void load(View v) {
        // Takes a View, as an XML onClick handler would, and navigates to a route whose name is
        // decoded at call time.
        Router.getRouteTarget().navigate(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void loadSplashAd() {
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});

        RewardAdAdapter adApi = new RewardAdAdapter(adId);
        adApi.loadAdWithCallback(this, (success, error) -> {
            if (success) {
                adApi.onAdReady(this, new RewardAdCallback(this));
            }
        });
    }

    public void loadExpressAd() {

        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});

        SplashAdAdapter adApi = new SplashAdAdapter(adId);
        adApi.loadAdWithCallback(this, (success, error) -> {
            if (success) {
                // onRenderedAd draws into adContainer, so initView must have run first; the other
                // loaders call onAdReady without a container.
                adApi.onRenderedAd(this, adContainer, new RewardAdCallback(this));
            }
        });
    }

    public void loadFullScreenAd() {
        String adKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdController adObs = new FullScreenAdAdapter(adKey);
        adObs.withContext(this);
        // thenLoad receives the first ad's result and returns a second adapter whose parent is
        // that ad's API. ParentAdFallback can then switch to the first ad when the second is not
        // enabled but its parent reports isAdLoaded.
        adDisposable = adObs.thenLoad(ad -> {
            RewardAdAdapter fullScreen = new RewardAdAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fullScreen.setParentAd(ad.getAdApi());
            fullScreen.withContext(this);
            return fullScreen;
        }).map(ParentAdFallback.INSTANCE).subscribe(ad -> {
            // isFinishing keeps the ad from being shown on an activity that is closing.
            if (ad.getEnabled() && !isFinishing()) {
                // Example: if the second adapter's result is disabled and the first ad is loaded,
                // the fallback sets enabled and swaps the API, so this shows the first ad.
                ad.getAdApi().onAdReady(this, new SplashAdCallback(this));
            }
        });
    }

    public void loadRewardAd() {
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});
        RewardAdAdapter api = new RewardAdAdapter(adId);
        api.loadAdWithCallback(this, (isLoaded, error) -> {
            if (isLoaded) {
                api.onAdReady(this, new InterstitialAdCallback(this));
            }
        });
    }

    public void loadBannerAd() {
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});
        InterstitialAdapter adapter = new InterstitialAdapter(adId);
        adapter.loadAdWithCallback(this, (isLoaded, error) -> {
            if (isLoaded) {
                adapter.onAdReady(this, new NativeAdCallback(this));
            }
        });
    }

    public void loadDrawAd() {
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});

        FullScreenAdAdapter adapter = new FullScreenAdAdapter(adId);

        adapter.loadAdWithCallback(this, (success, error) -> {
            if (success) {
                adapter.onAdReady(this, new FeedAdCallback(this));
            }
        });
    }

    /**
     * Configures an auto-config scope with this activity, the given key as its extra, and
     * adContainer. Every listener callback is empty, so loading and completion change nothing on
     * screen.
     */
    private void showAutoConfigAd(String key) {

        final AdScope adScope = new AutoConfigAdViewScope();

        AdScopeConfig adConfig = new AdScopeConfig();
        adConfig.setActivity(this);
        adConfig.setExtra(key);
        adConfig.setContainer(adContainer);

        adScope.loadAdWithListener(adConfig, new AdViewCallback() {
            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void toNextAndFinish() {

            }
        });
    }

}
