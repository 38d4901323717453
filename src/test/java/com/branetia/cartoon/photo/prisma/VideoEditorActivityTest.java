/*
 * Robolectric tests of the video editor, reached the way a user gets there. start writes an empty
 * app list so HomeActivity can load, taps its Video button, answers the picker (request 2) with
 * the given URI, and builds VideoEditorActivity from the intent Home starts. The main test
 * registers size, duration, frames and player info for one URI with Robolectric's retriever and
 * player shadows. It then checks that saving is refused before an effect is picked, the timer and
 * output file partway through recording, and the final toast and file content.
 */
package com.branetia.cartoon.photo.prisma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetia.cartoon.photo.prisma.common.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoEditorActivityTest {

    /**
     * Length of the video registered with the shadows. The timer's 00:02 total comes from it.
     */
    private static final int DURATION_MS = 2000;

    /** Picks the video the way the app does: Home's Video button, the picker's result, the editor it opens. */
    private static Activity start(Uri uri) throws Exception {
        // An empty apps array gives HomeActivity a cache to read with nothing to show.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.json").toPath(), "{apps:[]}".getBytes());
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(buttons, "Video", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent in = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), in.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(VideoEditorActivity.class, in).setup().get();
        // Runs work posted to the main thread, where the editor can report a load failure and
        // finish.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static File[] videos() {
        // Only names starting with Video_ count as outputs. listFiles returns null if the folder
        // cannot be listed, and that becomes an empty array.
        File[] files = FileUtils.createFolders().listFiles((d, n) -> n.startsWith("Video_"));
        return files == null ? new File[0] : files;
    }

    /** A 2 s, 16x8 video with a frame every 40 ms (the editor's tick), each a solid red. */
    @Test
    public void effectAppliedToVideoIsRecordedIntoTheAnnouncedFile() throws Exception {
        Uri uri = Uri.parse("content://media/external/video/media/7");
        // Builds the key under which the shadows store data for this URI, so the URI passed back
        // through the picker result finds it.
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "8");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + DURATION_MS);
        // Steps from 0 to 2000 ms by 40 ms, which gives 51 frames. Times are registered in
        // microseconds (ms * 1000).
        for (int ms = 0; ms <= DURATION_MS; ms += 40) {
            Bitmap frame = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.RED);
            ShadowMediaMetadataRetriever.addFrame(source, ms * 1000L, frame);
        }
        // Tells ShadowMediaPlayer the source lasts 2000 ms and has a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));

        Activity a = start(uri);
        assertFalse(a.isFinishing());

        // Saving with no effect picked is refused and makes no file.
        a.findViewById(R.id.save).performClick();
        assertEquals("Please apply any effect first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, videos().length);

        ((LinearLayout) a.findViewById(R.id.effects_menu)).getChildAt(0).performClick();
        a.findViewById(R.id.save).performClick();
        // Advances the main looper clock by 1.5 s. The timer reads 00:01 of 00:02 and the output
        // file already exists, but the saved toast has not appeared yet.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("00:01 / 00:02", ((TextView) a.findViewById(R.id.tvTimerDuration)).getText().toString());
        assertEquals(1, videos().length);
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith("Saved video"));

        // Another second takes playback past the 2 s end, so recording completes and the toast
        // names the file.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        File[] files = videos();
        assertEquals(1, files.length);
        assertEquals("Saved video, file:" + files[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // The stand-in muxer writes each recorded frame as a JPEG; the effect's stand-in filter
        // passes frames unchanged, so they are the video's red 16x8 frames.
        byte[] data = Files.readAllBytes(files[0].toPath());
        int frames = 0;
        // Counts JPEG start-of-image markers (FF D8 FF). More than one means several frames were
        // written.
        for (int i = 0; i + 2 < data.length; i++) {
            if (data[i] == (byte) 0xFF && data[i + 1] == (byte) 0xD8 && data[i + 2] == (byte) 0xFF) frames++;
        }
        assertTrue("frames: " + frames, frames > 1);
        // decodeByteArray decodes the image that starts at offset 0, which is the first frame.
        Bitmap first = BitmapFactory.decodeByteArray(data, 0, data.length);
        assertEquals(16, first.getWidth());
        assertEquals(8, first.getHeight());
        // The pixel at (3,3) must be close to pure red. Red above 200 and green below 50 leave
        // room for JPEG loss.
        assertTrue(Color.red(first.getPixel(3, 3)) > 200 && Color.green(first.getPixel(3, 3)) < 50);
    }

    @Test
    public void unreadableVideoShowsProblemAndCloses() throws Exception {
        // Nothing is registered for media/404, so the editor cannot read it and must show the
        // toast and finish.
        Activity a = start(Uri.parse("content://media/external/video/media/404"));
        assertEquals("Problem loading video", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
