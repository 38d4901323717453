package com.branetia.cartoon.photo.prisma;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.appbrain.AppBrain;
import com.startapp.android.publish.StartAppAd;

import java.util.List;
import java.util.Random;

/**
 * This class is responsible for showing Ads (StartApp and AppBrain)
 * and for the share, rate and Facebook page helpers.
 */
public class SdkImpl {

    /** The facebook page id */
    private static String _FB_ID = "000000000000000";

    /* For randomly display app. */
    private static Random rand = new Random();

    /* For keeping check on Maybemoreapps function to display Ad. */
    private static int index = 0;


    /** Used to display Start App Ads. */
    private StartAppAd _startAppAd;


    /** reference to activity in which SdkImpl class is being used **/
    private Activity _activity;


    /**
     * Private Constructor for instantiating the StartApp AD
     *
     * @param activity the activity
     */
    private SdkImpl(Activity activity) {
        _activity = activity;
        initAds();
    }

    /**
     * Instantiates a new Sdk implementation
     *
     * @param activity the activity
     */
    public static SdkImpl newInstance(Activity activity) {
        return new SdkImpl(activity);
    }

    /**
     * Destroy instance
     */
    public void destroyInstance() {
        // Clears only the StartApp ad; the activity reference and the singleton stay, and the next
        // showStartApp() recreates the ad.
        _startAppAd = null;
    }

    /**
     * initAds
     * Used to initialize StartApp Ad
     */
    private void initAds() {
        _startAppAd = new StartAppAd(_activity);
        _startAppAd.loadAd();
    }

    /** Instance for singleton class. */
    private static SdkImpl _instance;


    /** Gets the singleton instance of this SDK implementation. */
    public static SdkImpl getInstance() {
        return _instance;
    }

    /** Creates the singleton if needed and initializes AppBrain. */
    public static void init(Activity activity) {
        // Only the first activity passed is kept; later calls reuse the existing instance and its
        // activity, but AppBrain.init still runs every time.
        if (_instance == null)
            _instance = new SdkImpl(activity);
        AppBrain.init(activity);
    }


    /** Destroys SDK implementation */
    public static void destroy() {
        try {
            // Throws NullPointerException when init() was never called or destroy() already ran;
            // the catch swallows it, so destroy() is safe to call repeatedly.
            _instance._activity = null;
            _instance._startAppAd = null;
            _instance = null;
        } catch (Exception e) {

        }
    }

    /******************************************************************
     * start App ad display functions
     ******************************************************************/


    /*  Used to display StartApp ad. */
    private void showStartApp() {
        // A null ad means it was never created here or was cleared by destroyInstance()/destroy();
        // nothing can be shown yet, so one is created and loaded and AppBrain covers this call.
        if (_startAppAd == null) {
            /* If StartApp AD is not initialized initialize again and let it load an ad. */
            _startAppAd = new StartAppAd(_activity);
            // Rewarded video is only requested on API 16 and above; older devices get the default
            // ad mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                /* Load rewarded video ad if Android API >= 16 */
                _startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
            else
                /* If Android API <16 load normal ad */
                _startAppAd.loadAd();

            /* Show appbrain ad since the start app ad is not ready yet. */
            AppBrain.getAds().showInterstitial(_activity);
        } else {
            /* Show StartApp AD. */
            _startAppAd.showAd();

            /* Load the next AD. */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                /* Load rewarded video Ad. */
                _startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
            else
                /* Load normal Ad. */
                _startAppAd.loadAd();
        }
    }

    /**
     * onFacebookLike
     * Used to open Facebook page using Facebook intent
     * <pre>
     * <p><b> Usage: </b>
     * SdkImpl.getInstance().onFacebookLike(); </p>
     * </pre>
     */
    public void onFacebookLike() {
        try {
            if (_activity != null) {
                String url_fb = "fb://page/" + _FB_ID;


                Intent intent = new Intent(Intent.ACTION_VIEW);


                intent.setData(Uri.parse(url_fb));


                List<ResolveInfo> list = _activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);


                // No Facebook app installed, fall back to the browser
                if (list.size() == 0) {
                    String url_browser = "http://www.facebook.com/" + _FB_ID;
                    // Reuses the same ACTION_VIEW intent and only swaps the URI to the web page.
                    intent.setData(Uri.parse(url_browser));
                }
                _activity.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Used to randomly display StartApp or AppBrain Ad on every fifth call.
     */
    public void showMaybeMoreApps(Activity _activity) {

        if (_activity != null) {
            // The counter is static, so calls from every SdkImpl instance share it and together
            // reach the fifth call.
            index++;
            // On every fifth call show AD
            if (index >= 5) {
                // Reset before showing, so exactly one ad attempt happens per five non-null calls:
                // calls 5, 10, 15 and so on.
                index = 0;  //Reset Index
                int rand_value = rand.nextInt(2);  // Generate Random value 0 <= rand_value < 2

                if (rand_value == 0) {
                    showStartApp();
                } else {
                    // The interstitial uses the activity passed as the parameter, which shadows
                    // the field; showStartApp() still uses the field's activity.
                    AppBrain.getAds().showInterstitial(_activity);
                }

            }
        }

    }


    /**
     * Used to randomly display Start or AppBrain Ad.
     */
    public void showMoreApps(Activity activity) {
        if (activity != null) {
            // Equal 1 in 2 split between StartApp and AppBrain on every call with a non-null
            // activity.
            int rand_value = rand.nextInt(2);  // Generate Random value 0 <= rand_value < 2
            if (rand_value == 0) {
                showStartApp();
            } else {
                AppBrain.getAds().showInterstitial(activity);
            }
        }
    }

    /**
     * Randomly display appbrain or startapp ad
     */
    public void showRandomApps() {
        if (_activity != null) {
            // Only 0 and 3 show an ad, so each network gets a 1 in 5 chance and the remaining 3 in
            // 5 calls show nothing.
            int rand_value = rand.nextInt(5);  // Generate Random value 0 <= rand_value < 5
            if (rand_value == 0) {
                showStartApp();//Start App Ad
            } else if (rand_value == 3) {
                AppBrain.getAds().showInterstitial(_activity);  //App brain Ad
            }

        }
    }

    /**
     * onShareApp
     * Used to open the Share activity.
     * <pre>
     * <b> Usage: </b>
     * SdkImpl.getInstance().onShareApp();
     *
     * </pre>
     * <p>
     * <b>NOTE:</b> This method open up the Share activity with default message and allow user
     * to send data to either email,What's app,Facebook,Gmail,Sms,Mms etc
     * </p>
     */
    public void onShareApp() {
        // With no activity the getString call throws NullPointerException, which the catch
        // swallows, so sharing silently does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Try This " + _activity.getString(R.string.app_name));
            String text = "Hey Check out this awesome  " + _activity.getString(R.string.app_name) + " app \n" +
                    "Now available on Google play store,You can also download it from \"https://play.google.com/store/apps/details?id=" + _activity.getPackageName() + "\"";
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The result comes back to the activity's onActivityResult with request code 200.
            _activity.startActivityForResult(Intent.createChooser(intent, "Share via"), 200);


        } catch (Exception e) {
        }
    }


    /**
     * onWhatsAppShareApp
     * Used to open the Share activity.
     * <pre>
     * <b> Usage: </b>
     * SdkImpl.getInstance().onWhatsAppShareApp();
     *
     * </pre>
     * <p>
     * <b>NOTE:</b> This method open up the Share activity with default message ONLY for what's app
     * </p>
     */
    public void onWhatsAppShareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Restricting to the WhatsApp package means the chooser lists only that app; if it is
            // not installed no target resolves.
            intent.setPackage("com.whatsapp");
            String text = "Hey Check out this awesome  " + _activity.getString(R.string.app_name) + " app \n" +
                    "Now available on Google play store,You can also download it from \"https://play.google.com/store/apps/details?id=" + _activity.getPackageName() + "\"";
            intent.putExtra(Intent.EXTRA_TEXT, text);
            _activity.startActivityForResult(Intent.createChooser(intent, "Share via"), 200);


        } catch (Exception e) {
        }
    }

    /**
     * onRate
     * Used to open the play store.
     * <pre>
     * <b> Usage: </b>
     * SdkImpl.getInstance().onRate();
     *
     * </pre>
     * <p>
     * <b>NOTE:</b> This method used to open up play store (in case market apps is not install browser is opened)
     * and allow user to rate app.
     * </p>
     */
    public void onRate() {
        if (_activity != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + _activity.getPackageName()));
                _activity.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + _activity.getPackageName()));
                // This launch is outside any try, so if no browser handles the URL the exception
                // reaches the caller.
                _activity.startActivity(intent);
            }
        }
    }
}
