/*
 * Builds a bare FrameLayout screen and resumes an ad queue. It reads the placement id and index
 * from its intent, fills an AdConfig with this activity, the id as scene key and the container,
 * and has a new AutoConfigAdViewScope load the queue that AdListQueue.createAtIndex returns.
 */
package com.valmelor.android.wifimaster.outlive.view.mbactivity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.wifimaster.outlive.adqueue.AdListQueue;
import com.valmelor.android.wifimaster.outlive.scope.AdConfig;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;
import com.valmelor.android.wifimaster.outlive.view.AutoConfigAdViewScope;

/**
 * A full-screen scene that an {@link AdListQueue} opens (registered in FullscreenActivityRegistry):
 * it goes on with the scene's queue from the index in its intent.
 */
public class MBBaseFullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        String placementId = getIntent().getStringExtra(AdListQueue.EXTRA_PLACEMENT_ID);
        // A missing index defaults to 0, the start of the queue.
        int index = getIntent().getIntExtra(AdListQueue.EXTRA_INDEX, 0);
        AdConfig config = new AdConfig();
        config.setActivity(this);
        config.setExtra(placementId);
        config.setContainer(container);
        AdScope scope = new AutoConfigAdViewScope();
        // The scope is registered as an observer before loading, so ON_DESTROY reaches it and
        // clears its listener.
        getLifecycle().addObserver(scope);
        scope.loadAd(config, AdListQueue.createAtIndex(placementId, index));
    }
}
