// Stand-in for the StartApp ad SDK: loads and shows no ads.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppAd {

    public enum AdMode { REWARDED_VIDEO }

    public StartAppAd(Activity activity) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
    }

    public void loadAd(AdMode mode) {
    }

    public void showAd() {
    }
}
