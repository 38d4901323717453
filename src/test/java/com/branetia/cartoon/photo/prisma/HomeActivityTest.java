/*
 * Robolectric tests that launch HomeActivity from the launcher intent and check what it shows and
 * what it starts. Each test calls start, which writes a cached app list to temp.json in the cache
 * dir, runs AsyncTasks inline and drains the main looper, so the strip is filled before any
 * assertion. The static controller keeps the activity from the latest start call so that destroy
 * can tear it down after every test. Clicks are checked through the ShadowActivity queues of
 * started intents, and pickOpens also feeds a picture result back to see which screen opens.
 */
package com.branetia.cartoon.photo.prisma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.branetia.cartoon.photo.prisma.views.HorizontalListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static ActivityController<HomeActivity> controller;

    @After
    public void destroy() {
        controller.destroy(); // SdkImpl is a static singleton; the app drops it in onDestroy
    }

    /**
     * Builds one app entry in the unquoted-key form the cached list uses. The name equals the
     * package name, so rows can be checked by package, and thumb_url is a file path built from the
     * package.
     */
    private static String app(String pkg) {
        return "{name:\"" + pkg + "\",packageName:\"" + pkg + "\",thumb_url:\"file:///none/" + pkg + ".png\"}";
    }

    /** Writes the cached list, starts HomeActivity from the launcher intent and runs LoadCache. */
    private static Activity start(String json) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // The file is written before the activity is built so that it is already there when the
        // activity loads its cache at startup.
        try (FileWriter w = new FileWriter(new File(app.getCacheDir(), "temp.json"))) {
            w.write(json + "\n");
        }
        // Makes Robolectric's paused AsyncTask run its work on the calling thread, so the cache
        // load finishes synchronously rather than on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // This is the intent a launcher would use. The non-null assert checks that the package
        // declares a launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        controller = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        Activity home = controller.get();
        // Runs work posted to the main thread, such as AsyncTask completion callbacks, so the list
        // adapter is populated when start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static View button(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches labels that contain the string, ignoring case. Exactly one
        // view must match, and the text serves as the assert message, so a label found twice fails
        // with that label named.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    private static String name(HorizontalListView lv, int i) {
        // Builds a fresh row from the adapter instead of reading an on-screen child, so it works
        // even if the HorizontalListView has not laid out any rows.
        View row = lv.getAdapter().getView(i, null, lv);
        return ((TextView) row.findViewById(R.id.app_name)).getText().toString();
    }

    /** Clicks a pick button, checks its request, answers it with a picture and checks the screen opened. */
    private static void pickOpens(ShadowActivity sa, View b, String type, int code, Class<?> screen) {
        Uri pic = Uri.parse("content://media/external/images/media/7");
        b.performClick();
        // Removes and returns the next queued startActivityForResult call, so the request code and
        // type can be checked.
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(type, pick.intent.getType());
        assertEquals(code, pick.requestCode);
        // Clears what is still queued, so the next getNextStartedActivity returns only what the
        // result handler starts.
        sa.clearNextStartedActivities();
        // Delivers RESULT_OK with the picture URI as data against the recorded request, which
        // routes it to onActivityResult with that request's code.
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pic));
        Intent opened = sa.getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(pic, opened.getData());
    }

    @Test
    public void launcherStartsHomeScreenWithStripAndOneAlarm() throws IOException {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        // The cached list spans several lines, as a server may send it.
        Activity home = start("{suffle:false,count:2,\napps:[" + app(own) + ",\n{name:\"x\",packageName:\"no.thumb\"},"
                + "{name:\"y\",thumb_url:\"file:///y.png\"}," + app("a.one") + "," + app("b.two") + "," + app("c.three") + "]}");
        for (String t : new String[] {"Gallery", "Video", "Share", "Rate", "Facebook", "Camera"}) {
            assertEquals(t, View.VISIBLE, button(home, t).getVisibility());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.lin_ads).getVisibility());
        HorizontalListView lv = home.findViewById(R.id.hlist_1);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("a.one", name(lv, 0));
        assertEquals("b.two", name(lv, 1));
        // Clicks position 1, which is b.two, so the started intent must carry the market details
        // link for b.two.
        lv.performItemClick(null, 1, 0);
        assertEquals(Uri.parse("market://details?id=b.two"), shadowOf(home).getNextStartedActivity().getData());
        AlarmManager am = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm must be scheduled after a single launch.
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
    }

    @Test
    public void listWithOnlyOwnPackageHidesStrip() throws IOException {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        // The only entry is the app's own package. Once it is left out, nothing remains, so the
        // lin_ads container must be GONE.
        Activity home = start("{suffle:false,count:4,apps:[" + app(own) + "]}");
        assertEquals(View.GONE, home.findViewById(R.id.lin_ads).getVisibility());
    }

    @Test
    public void buttonsAndPicksOpenTheirScreens() throws IOException {
        // The list here only has to give the home screen something to load; the buttons do not
        // depend on its content.
        Activity home = start("{count:4,apps:[" + app("a.one") + "]}");
        ShadowActivity sa = shadowOf(home);
        // The gallery pick uses request code 1 and the video pick uses 2. Each answer must open
        // the matching editor with the picked URI as its data.
        pickOpens(sa, button(home, "Gallery"), "image/*", 1, ImageEditorActivity.class);
        pickOpens(sa, button(home, "Video"), "video/*", 2, VideoEditorActivity.class);
        // The fab starts CameraActivity directly for result, with request code 200 and no picker
        // in between.
        home.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(200, pick.requestCode);
        // Cleared so that the share chooser is the next intent read.
        sa.clearNextStartedActivities();

        button(home, "Share").performClick();
        assertEquals(Intent.ACTION_CHOOSER, sa.getNextStartedActivity().getAction());
        button(home, "Rate").performClick();
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), sa.getNextStartedActivity().getData());
        button(home, "Facebook").performClick();
        // Only the scheme is checked, so the page address can change without breaking this test.
        assertEquals("http", sa.getNextStartedActivity().getData().getScheme());
    }
}
