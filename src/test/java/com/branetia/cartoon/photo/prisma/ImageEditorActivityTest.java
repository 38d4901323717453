/*
 * Robolectric tests of the photo editor and of the ImageActivity viewer of saved pictures.
 * writeJpeg makes a solid-colour JPEG in the cache dir, and openEditor launches
 * ImageEditorActivity on its file URI with ACTION_VIEW, then initialises SdkImpl with the editor.
 * The first test runs the pick, effect and save flow, checks the saved file's folder, name, EXIF
 * orientation and rotated size, then exits through the back dialog. The other two tests cover a
 * file that cannot be read, and deleting one of two files in the viewer after confirmation.
 */
package com.branetia.cartoon.photo.prisma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.common.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {

    /**
     * Fills the bitmap with one opaque colour and compresses it at quality 90, so the file decodes
     * to a picture of the requested size.
     */
    private static File writeJpeg(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 60, 30));
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f;
    }

    private static ImageEditorActivity openEditor(Uri uri) {
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // SdkImpl.init runs after setup returns and is given the editor itself.
        SdkImpl.init(editor);
        return editor;
    }

    /** A picture taken sideways (EXIF 6) is turned upright, filtered, saved with Orientation 1 and shown. */
    @Test
    public void effectThenSaveWritesUprightPhotoAndOpensViewer() throws Exception {
        File in = writeJpeg("in.jpg", 64, 48);
        ExifInterface exif = new ExifInterface(in.getAbsolutePath());
        // EXIF orientation 6 means the stored pixels must turn 90 degrees clockwise to display, so
        // the 64x48 file is 48 wide and 64 tall when upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        ImageEditorActivity editor = openEditor(Uri.fromFile(in));
        File folder = FileUtils.createFolders();

        editor.findViewById(R.id.save).performClick();
        // Nothing is started and no file is written, because saving needs an effect picked first.
        assertNull("Save before any effect does nothing", shadowOf(editor).getNextStartedActivityForResult());
        assertEquals(0, folder.list().length);

        LinearLayout menu = editor.findViewById(R.id.effects_menu);
        // Picks the first effect. Idling the main looper lets any posted filter work finish before
        // save is clicked.
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.save).performClick();

        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
        File saved = new File(started.getData().getPath());
        assertEquals(folder.getAbsolutePath(), saved.getParent());
        // The name must be Photo_ followed by eight digits, an underscore, six digits and .jpg.
        assertTrue(saved.getName(), saved.getName().matches("Photo_\\d{8}_\\d{6}\\.jpg"));
        assertTrue(saved.exists());
        // Orientation 1 means the pixels are already upright. Together with width 48 and height
        // 64, this shows the rotation was applied to the pixels rather than left to the tag.
        assertEquals(1, new ExifInterface(saved.getAbsolutePath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        Bitmap photo = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertEquals(48, photo.getWidth());
        assertEquals(64, photo.getHeight());

        // Back in the editor, Exit leaves without deleting the picture just saved.
        editor.onBackPressed();
        // The negative button of the dialog shown on back is the exit choice. Idling runs the
        // finish it triggers.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertTrue(saved.exists());
    }

    @Test
    public void unreadablePictureShowsProblemAndCloses() {
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg");
        // Only create() runs. The toast and finish are expected inside onCreate, before start or
        // resume.
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(missing))).create().get();
        assertEquals("Problem loading image", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void viewerDeletesShownFileAfterConfirmation() throws Exception {
        // The viewer is built without the editor, so SdkImpl is initialised here with a plain
        // Activity.
        SdkImpl.init(Robolectric.buildActivity(Activity.class).setup().get());
        File a = writeJpeg("a.jpg", 8, 8), b = writeJpeg("b.jpg", 8, 8);
        ArrayList<String> list = new ArrayList<>();
        list.add(a.getAbsolutePath());
        list.add(b.getAbsolutePath());
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("index", 0).putStringArrayListExtra("list", list);
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, in).setup().get();
        assertEquals("1/2", viewer.getTitle().toString());

        // Confirming Yes removes the shown file, a.jpg, from disk and from the list. b.jpg stays,
        // and the title becomes 1/1.
        shadowOf(viewer).clickMenuItem(R.id.menu_delete);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals("1/1", viewer.getTitle().toString());
        viewer.onBackPressed();
        // Back after a deletion must report RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }
}
