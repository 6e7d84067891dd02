// Stand-in for TopOn's com.anythink.nativead.api.NativeAd (only passed around as a type).
package com.anythink.nativead.api;

public class NativeAd {
}
