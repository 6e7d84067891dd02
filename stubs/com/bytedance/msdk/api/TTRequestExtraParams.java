// Stand-in for GroMore's com.bytedance.msdk.api.TTRequestExtraParams (extra objects a slot hands to custom adapters).
package com.bytedance.msdk.api;

import java.util.HashMap;
import java.util.Map;

public class TTRequestExtraParams {
    private final Map<String, Object> extraObject = new HashMap<>();

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }
}
