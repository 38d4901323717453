/*
 * Under Robolectric, drives CameraActivity through button clicks, idling the main looper after
 * each. The tests cover the photo save gate and the saved JPEG, the recording timer and the saved
 * video, cancelling a recording with Back, preview sizing against the camera shape, and the flash
 * toggle.
 */
package com.branetia.cartoon.photo.prisma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetia.cartoon.photo.prisma.common.FileUtils;
import com.branetia.filter.output.ImageProcessingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that the timer's System.currentTimeMillis follows the looper's clock.
@Config(instrumentedPackages = "com.branetia.cartoon.photo.prisma")
public class CameraActivityTest {

    private CameraActivity activity;

    @Before
    public void start() {
        // Sounds are turned off in preferences before the activity is built, so they are off when
        // it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("play_sounds", false).commit();
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Runs the work posted during setup before any test step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // button is wired. Idling then runs the work it posted.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoNeedsAnEffectThenSavesJpeg() {
        click(R.id.capture);
        assertEquals("Please apply any effect first", ShadowToast.getTextOfLatestToast());
        // Without an effect, nothing is written to the save folder.
        assertEquals(0, FileUtils.createFolders().list().length);

        click(R.id.filter);
        LinearLayout menu = activity.findViewById(R.id.effects_menu);
        // Clicks the second entry of the effects menu, so a capture is then allowed.
        assertTrue(menu.getChildAt(1).performClick());
        click(R.id.capture);

        String toast = ShadowToast.getTextOfLatestToast();
        String prefix = "Saved to media Gallery, file:";
        assertTrue(toast, toast.startsWith(prefix));
        // The saved path is whatever follows the prefix in the toast.
        File photo = new File(toast.substring(prefix.length()));
        assertEquals(FileUtils.createFolders(), photo.getParentFile());
        // The name must be Photo_, then 8 digits, an underscore and 6 digits, then .jpg.
        assertTrue(photo.getName(), photo.getName().matches("Photo_\\d{8}_\\d{6}\\.jpg"));
        // A non-null decode means the file holds a readable image.
        assertNotNull(BitmapFactory.decodeFile(photo.getPath()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewit).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());
    }

    @Test
    public void videoRecordsDrawnFramesAndAnnouncesFile() {
        // A camera switch that changes the preview size puts in a new filter, which must feed the screen.
        activity.onResolutionChanged();
        activity.findViewById(R.id.switch_cam).performClick();
        click(R.id.capture);
        TextView timer = activity.findViewById(R.id.tvTimer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // The timer must show as soon as recording starts and begin at 00:00.
        assertEquals("00:00", timer.getText().toString());

        ImageProcessingView view = activity.findViewById(R.id.preview);
        view.requestRender();
        // One second of looper time plus a new render must move the timer to 00:01.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        view.requestRender();
        assertEquals("00:01", timer.getText().toString());

        click(R.id.capture);
        // The second capture click stops recording. The file path is read from the activity and
        // must match the announced one.
        String path = ReflectionHelpers.getField(activity, "videoFile");
        assertTrue(ShadowToast.showedToast("Saved video, file:" + path));
        File video = new File(path);
        assertTrue(video.getName().matches("Video_\\d{8}_\\d{6}\\.mp4"));
        // The video must be non-empty and the share button shown.
        assertTrue(video.length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());
    }

    @Test
    public void backWhileRecordingStopsItAndDeletesTheVideo() {
        activity.findViewById(R.id.switch_cam).performClick();
        click(R.id.capture);
        String path = ReflectionHelpers.getField(activity, "videoFile");
        // The file must exist as soon as recording starts, so the test can see the deletion.
        assertTrue(new File(path).exists());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two seconds of looper time let the stop finish before the checks.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        // Cancelling must delete the file, hide the timer and skip the saved message.
        assertFalse(new File(path).exists());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvTimer).getVisibility());
        assertFalse(ShadowToast.showedToast("Saved video, file:" + path));
    }

    /** A 16:9 camera on a screen of another shape: the view is screen-wide and as tall as the camera's shape gives. */
    @Test
    public void previewKeepsTheCameraShape() {
        // The Camera comes from the activity's input field by reflection.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "input"), "camera");
        activity.setViewSize(camera.new Size(1920, 1080));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup.LayoutParams p = activity.findViewById(R.id.preview).getLayoutParams();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(w, p.width);
        // The height is the width times 1920/1080, with the multiply done first. For example,
        // width 1080 gives 1920.
        assertEquals(w * 1920 / 1080, p.height);
    }

    @Test
    public void flashTogglesAndTurnResetsIt() {
        ImageView flash = activity.findViewById(R.id.flash);
        click(R.id.flash);
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "input"), "camera");
        Camera.Parameters params = camera.getParameters();
        // The first flash click must put the camera into torch mode and switch the icon to
        // ic_flash_off.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, params.getFlashMode());
        assertEquals(R.drawable.ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
        click(R.id.flash);
        assertEquals(R.drawable.ic_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        click(R.id.flash);
        // With the flash turned on again, the turn click must bring the icon back to ic_flash_on.
        click(R.id.turn);
        assertEquals(R.drawable.ic_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }
}
