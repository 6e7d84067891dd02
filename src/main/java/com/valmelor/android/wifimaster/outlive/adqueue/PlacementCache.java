package com.valmelor.android.wifimaster.outlive.adqueue;

import java.util.HashMap;
import java.util.Map;

/**
 * The running queue of each scene, so a full-screen ad's screen goes on with it.
 */
public class PlacementCache {
    private static final PlacementCache instance = new PlacementCache();
    private final Map<String, AdListQueue> queues = new HashMap<>();

    public static PlacementCache getInstance() {
        return instance;
    }

    public synchronized void register(String placementId, AdListQueue queue) {
        queues.put(placementId, queue);
    }
}
