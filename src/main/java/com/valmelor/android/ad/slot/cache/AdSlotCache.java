package com.valmelor.android.ad.slot.cache;

import com.valmelor.android.common.LazyValue;
import com.valmelor.android.ad.fullscreen.topon.RewardAdController;

import java.util.HashMap;
import java.util.Map;

public class AdSlotCache {
    private Map<String, RewardAdController> slots = new HashMap<>();

    //static singleton
    private static LazyValue<AdSlotCache> instanceHolder = new LazyValue<AdSlotCache>() {
        @Override
        protected AdSlotCache create() {
            return new AdSlotCache();
        }
    };
    public static AdSlotCache getInstance() { return instanceHolder.get(); }

    private AdSlotCache() {}

    public RewardAdController get(String slotId) {
        synchronized (slots) {
            return slots.get(slotId);
        }
    }

    public void put(String slotId, RewardAdController slot) {
        synchronized (slots) {
            slots.put(slotId, slot);
        }
    }
}
