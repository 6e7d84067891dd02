/*
 * Process-wide registry that maps slot ids to AdController instances. The single instance is
 * supplied through a LazyValue holder, and every read and write locks on the map so threads can
 * share it.
 */
package com.valmelor.android.ad.slot.cache;

import com.valmelor.android.common.LazyValue;
import com.valmelor.android.ad.fullscreen.topon.AdController;

import java.util.HashMap;
import java.util.Map;

public class AdSlotCache {
    private Map<String, AdController> slots = new HashMap<>();

    //static singleton
    private static LazyValue<AdSlotCache> instanceHolder = new LazyValue<AdSlotCache>() {
        @Override
        protected AdSlotCache create() {
            return new AdSlotCache();
        }
    };
    public static AdSlotCache getInstance() { return instanceHolder.get(); }

    private AdSlotCache() {}

    public AdController get(String slotId) {
        // An unknown slot id returns null.
        synchronized (slots) {
            return slots.get(slotId);
        }
    }

    public void put(String slotId, AdController slot) {
        synchronized (slots) {
            // Putting a slot id again replaces the earlier controller.
            slots.put(slotId, slot);
        }
    }
}
