/*
 * Tests of the effects menu, the slider mappings of several filters, and TintEffect's colour bar.
 * The first test opens ImageEditorActivity on a blank JPEG and picks two menu items; only the
 * latest item may show its marker, and tapping that marker toggles a settings panel whose sliders
 * are read from and written to the picked filter. sliderMappings checks how BasicAdjustmentsFilter
 * converts between raw shader values and slider positions, that other filters keep a SATURATION
 * value, and that the gamma handle reads GAMMA. The last test touches a laid-out ColorSeekBar and
 * checks the colour passed to MySketchFilter.setTint.
 */
package com.branetia.filter.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branetia.cartoon.photo.prisma.ImageEditorActivity;
import com.branetia.cartoon.photo.prisma.R;
import com.branetia.cartoon.photo.prisma.SdkImpl;
import com.branetia.cartoon.photo.prisma.views.ColorSeekBar;
import com.branetia.filter.filters.BasicAdjustmentsFilter;
import com.branetia.filter.filters.GenericSketchFilter;
import com.branetia.filter.filters.MySketchFilter;
import com.branetia.filter.filters.PosterFilter;
import com.branetia.filter.filters.TestCartoonFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    /**
     * Finds a menu row by the exact text of its effectName label, and fails the test if no row
     * matches.
     */
    private static View item(LinearLayout menu, String name) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View v = menu.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.effectName)).getText().toString())) return v;
        }
        throw new AssertionError("no menu item " + name);
    }

    /**
     * Returns the SeekBar with id seekbar inside the given row of the panel.
     */
    private static SeekBar bar(ViewGroup settings, int row) {
        return (SeekBar) settings.getChildAt(row).findViewById(R.id.seekbar);
    }

    /** The picked item's marker opens sliders that start at, and write, its filter's values. */
    @Test
    public void markerOpensSlidersBoundToPickedFilter() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(f))).setup().get();
        SdkImpl.init(editor);
        LinearLayout menu = editor.findViewById(R.id.effects_menu);
        LinearLayout settings = editor.findViewById(R.id.viewsettings);

        View lively = item(menu, "lively"), tint = item(menu, "b&w plus");
        lively.performClick();
        tint.performClick();
        // Picking a second item hides the first item's marker, so only one selection shows.
        assertEquals(View.GONE, lively.findViewById(R.id.selected).getVisibility());
        View marker = tint.findViewById(R.id.selected);
        assertEquals(View.VISIBLE, marker.getVisibility());
        // 21st item: the 17 label colours wrap round to the 4th.
        assertEquals(20, menu.indexOfChild(tint));
        assertEquals(0xff9575cd, ((ColorDrawable) tint.findViewById(R.id.effectName).getBackground()).getColor());

        marker.performClick();
        assertEquals(View.VISIBLE, settings.getVisibility());
        // The panel has three rows: two SeekBars followed by a ColorSeekBar.
        assertEquals(3, settings.getChildCount());
        assertTrue(settings.getChildAt(2) instanceof ColorSeekBar);
        assertEquals(6, bar(settings, 0).getProgress()); // TintEffect's contrast preset
        assertEquals(5, bar(settings, 1).getProgress()); // neutral brightness
        // These changes go to the filter. Reopening the panel below shows that they stuck.
        bar(settings, 0).setProgress(1);
        bar(settings, 1).setProgress(9);

        marker.performClick(); // closes the panel
        assertEquals(View.GONE, settings.getVisibility());
        // The panel is rebuilt from the filter's current values, so 1 and 9 survive being closed.
        marker.performClick(); // opens it afresh from the filter
        assertEquals(1, bar(settings, 0).getProgress());
        assertEquals(9, bar(settings, 1).getProgress());
    }

    @Test
    public void sliderMappings() {
        BasicAdjustmentsFilter f = new BasicAdjustmentsFilter();
        // a fresh filter reads as the neutral slider positions
        assertEquals(5f, f.getParameter(MyEffect.BRIGHTNESS), 1e-4);
        assertEquals(10f, f.getParameter(MyEffect.SATURATION), 1e-4);
        assertEquals(10f / 3, f.getParameter(MyEffect.CONTRAST), 1e-4);
        String[] ids = { MyEffect.BRIGHTNESS, MyEffect.SATURATION, MyEffect.CONTRAST };
        for (String id : ids) {
            // Writing 7 and reading it back checks that each conversion round-trips.
            f.setParameter(id, 7f);
            assertEquals(id, 7f, f.getParameter(id), 1e-4);
        }
        // raw shader values at the slider ends
        f.setBrightness(-0.3f);
        assertEquals(0f, f.getParameter(MyEffect.BRIGHTNESS), 1e-4);
        f.setBrightness(0.3f);
        assertEquals(10f, f.getParameter(MyEffect.BRIGHTNESS), 1e-4);
        f.setSaturation(0f);
        assertEquals(0f, f.getParameter(MyEffect.SATURATION), 1e-4);
        f.setSaturation(2f);
        assertEquals(20f, f.getParameter(MyEffect.SATURATION), 1e-4);
        f.setContrast(0.5f);
        assertEquals(0f, f.getParameter(MyEffect.CONTRAST), 1e-4);
        f.setContrast(2f);
        assertEquals(10f, f.getParameter(MyEffect.CONTRAST), 1e-4);

        // PosterFilter's CONTRAST is its adjustments' CONTRAST (neutral 10/3)
        PosterFilter p = new PosterFilter(RuntimeEnvironment.getApplication());
        assertEquals(10f / 3, p.getParameter(MyEffect.CONTRAST), 1e-4);
        p.setParameter(MyEffect.CONTRAST, 4f);
        assertEquals(4f, p.getParameter(MyEffect.CONTRAST), 1e-4);
        // Saturation on this PosterFilter reads 8, where a plain adjustments filter reads 10.
        assertEquals(8f, p.getParameter(MyEffect.SATURATION), 1e-4);

        // Filters with no colour pass still keep a SATURATION value
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each of these filters must round-trip a SATURATION value of 12 through setParameter and
        // getParameter.
        for (BasicFilter noColour : new BasicFilter[] { new TestCartoonFilter(activity),
                new GenericSketchFilter(activity, R.drawable.coal, 1, MyEffect.NORMAL, true) }) {
            noColour.setParameter(MyEffect.SATURATION, 12f);
            assertEquals(12f, noColour.getParameter(MyEffect.SATURATION), 1e-4);
        }

        // The gamma slider is bound to GAMMA
        final List<String> read = new ArrayList<>();
        // The anonymous filter records every parameter name read. addGammaHandle must read exactly
        // one name, GAMMA.
        new NoEffect().addGammaHandle(activity, new LinearLayout(activity), new BasicFilter() {
            @Override
            public float getParameter(String name) {
                read.add(name);
                return 0;
            }
        });
        assertEquals(Collections.singletonList(MyEffect.GAMMA), read);
    }

    @Test
    public void colourBarTintsSketchWithColourUnderThumb() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] tint = new int[3];
        TintEffect effect = new TintEffect();
        // The subclass records the tint as ints, then passes it on to the real setTint.
        effect.setFilter(new MySketchFilter() {
            @Override
            public void setTint(float r, float g, float b) {
                tint[0] = (int) r; tint[1] = (int) g; tint[2] = (int) b;
                super.setTint(r, g, b);
            }
        });
        LinearLayout panel = new LinearLayout(activity);
        effect.addSettingViews(activity, panel);
        // The third child is the colour bar, as in the editor's panel.
        ColorSeekBar bar = (ColorSeekBar) panel.getChildAt(2);
        // TintEffect's 10dp margin plus half its 30dp thumb: the bar spans 25dp..width-25dp
        float inset = 25 * activity.getResources().getDisplayMetrics().density;
        // This leaves a 1100 px track between the insets, so a touch 1001 px into the track lies
        // at 1001 / 1100 ≈ 0.91.
        int width = (int) (2 * inset) + 1100;
        bar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, 100);
        // 91% along: next to the 11th of the 12 colours (brown)
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN at x = inset + 1001. Across the 11 gaps between 12 colours, 0.91 × 11 ≈
        // 10.01, which is at entry 10.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, inset + 1001, 50, 0));
        int c = activity.getResources().getIntArray(R.array.material_colors)[10];
        // Each channel may be off by up to 2, which leaves room for rounding or blending.
        assertEquals(Color.red(c), tint[0], 2);
        assertEquals(Color.green(c), tint[1], 2);
        assertEquals(Color.blue(c), tint[2], 2);
    }
}
