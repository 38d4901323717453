// Stand-in for the AppBrain ad SDK: shows no ads.
package com.appbrain;

import android.app.Activity;

public class AppBrain {

    /** What getAds() returns: the interstitial it is asked for is not shown. */
    public static class Ads {
        public void showInterstitial(Activity activity) {
        }
    }

    private static final Ads ADS = new Ads();

    public static void init(Activity activity) {
    }

    public static Ads getAds() {
        return ADS;
    }
}
