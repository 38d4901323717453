// Stand-in for the StartApp ad SDK: initialises nothing and shows no ads.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
