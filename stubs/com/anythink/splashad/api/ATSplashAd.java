// Stand-in for TopOn's com.anythink.splashad.api.ATSplashAd (only passed around as a type).
package com.anythink.splashad.api;

public class ATSplashAd {
}
