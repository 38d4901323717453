/*
 * Robolectric tests of SavedActivity's grid of saved pictures. Before each test, writeFiles puts
 * four small files in the output folder, gives them descending modification times in listing
 * order, and records the paths of the three files that are not .txt as the expected order. start
 * builds the activity, waits for its worker thread (read from the private mThread field), then
 * drains the main looper, because the worker's results reach the grid only through posted work.
 * The tests cover ordering, opening the viewer and the reload after it returns, and multi-select
 * deletion through the action mode.
 */
package com.branetia.cartoon.photo.prisma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.branetia.cartoon.photo.prisma.common.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedActivityTest {

    /**
     * Absolute paths of the three picture files, newest first. The .txt file is left out because
     * the grid must not show it.
     */
    private final List<String> newestFirst = new ArrayList<>();

    @Before
    public void writeFiles() throws Exception {
        File dir = FileUtils.createFolders();
        // notes.jpg.txt contains .jpg but ends in .txt, so it checks that picture files are chosen
        // by their ending.
        for (String name : new String[] {"a.jpg", "b.png", "c.jpeg", "notes.jpg.txt"}) {
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            out.write(new byte[] {1, 2, 3});
            out.close();
        }
        // Times follow the directory listing itself, so neither that order nor its reverse can
        // pass for "newest first" by chance.
        long time = 1_700_000_000_000L;
        for (File f : dir.listFiles()) {
            // Pre-decrement: the first listed file gets the base time minus 60 s, and each later
            // file is a minute older. For example, three files get base −60000, −120000 and
            // −180000 ms.
            f.setLastModified(time -= 60_000);
            if (!f.getName().endsWith(".txt")) newestFirst.add(f.getAbsolutePath());
        }
    }

    private SavedActivity start() throws Exception {
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().get();
        ((Thread) ReflectionHelpers.getField(activity, "mThread")).join(5000);
        // The worker posts its results to the main thread, so they apply only once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string, unlike the substring
     * match of findViewsWithText.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void gridListsPicturesNewestFirstAndTapOpensViewer() throws Exception {
        SavedActivity activity = start();
        GridView grid = activity.findViewById(R.id.gd_saved);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) shown.add((String) grid.getAdapter().getItem(i));
        assertEquals(newestFirst, shown);
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());

        // Tapping position 1 must start the viewer for result with code 300, index 1 and the full
        // newest-first list.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(300, started.requestCode);
        Intent intent = started.intent;
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals(newestFirst, intent.getStringArrayListExtra("list"));

        // The viewer deleted one: the reload swaps the grid's list on the UI thread, not the worker's.
        assertTrue(new File(newestFirst.get(0)).delete());
        // Returning RESULT_OK from the viewer makes the activity rescan on a new mThread.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        ((Thread) ReflectionHelpers.getField(activity, "mThread")).join(5000);
        // The worker is done, yet the count is still 3 before idling. Only after the posted update
        // runs does it drop to 2.
        assertEquals(3, grid.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newestFirst.get(1), grid.getAdapter().getItem(0));
    }

    @Test
    public void selectTwoAndDeleteThem() throws Exception {
        SavedActivity activity = start();
        GridView grid = activity.findViewById(R.id.gd_saved);
        // Calls the long-click listener directly, so selection begins with item 0.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        // With a selection, a plain tap selects too instead of opening the viewer.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasText(activity.getWindow().getDecorView(), "2 selected"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The action mode is read from the private field. Its delete item opens a confirmation
        // dialog.
        ActionMode mode = ReflectionHelpers.getField(activity, "mActionMode");
        assertTrue(mode.getMenu().performIdentifierAction(R.id.menu_delete, 0));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(newestFirst.get(0)).exists());
        assertFalse(new File(newestFirst.get(1)).exists());
        assertTrue(new File(newestFirst.get(2)).exists());
        assertEquals("Files deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(newestFirst.get(2), grid.getAdapter().getItem(0));
        assertEquals(1, grid.getAdapter().getCount());
        // mActionMode is null once the deletion has ended the selection mode.
        assertNull(ReflectionHelpers.getField(activity, "mActionMode"));
    }
}
