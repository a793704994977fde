/*
 * Installs packages in Robolectric's package manager, then drives the shortcut keys, the
 * SelectYourApp picker and the YourAppChoise screen, judging every icon by the colour of its
 * centre pixel. Two packages get a launcher activity and one gets none, so the picker can be
 * checked for what it leaves out. A pick is checked on the key, in preferences and in the icon
 * file saved in the app's private storage, and a later tap is checked by the package of the next
 * started activity. The picker loads its list in the background, so tests wait for its adapter
 * before reading or clicking rows.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five app shortcuts and the screen that picks their apps. */
public class ShortcutsTest extends AppTest {

    /** Two launchable apps and one without a launch intent, each with an icon of its own colour. */
    @Before
    public void installApps() {
        installApp("com.example.maps", true, Color.RED);
        installApp("com.example.notes", true, Color.GREEN);
        // com.example.sync has no launcher activity, so it must not be listed.
        installApp("com.example.sync", false, Color.BLUE);
    }

    void installApp(String packageName, boolean launchable, int color) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The package is installed first; a launchable one then gets a .Main activity with a MAIN
        // and LAUNCHER filter.
        shadowOf(app.getPackageManager()).installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
        // Every package gets a 48 by 48 icon of its single colour, launchable or not.
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new BitmapDrawable(app.getResources(), bitmap(color)));
    }

    static Bitmap bitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The colour of an icon's centre; a saved icon keeps the key's alpha, so that is left out. */
    static int color(Bitmap icon) {
        // OR-ing 0xFF000000 forces the alpha byte to opaque, so 0x80FF0000 becomes 0xFFFF0000,
        // which equals Color.RED.
        return icon.getPixel(24, 24) | 0xFF000000;
    }

    static int color(ImageView view) {
        // The key's drawable must be a BitmapDrawable, or the cast throws ClassCastException.
        return color(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    /** SelectYourApp with its list loaded in the background. */
    SelectYourApp loadedPicker() throws InterruptedException {
        SelectYourApp picker = next(SelectYourApp.class);
        // Polls at most 200 times, sleeping 20 ms and idling 10 ms each, about 4 s of wall time;
        // on timeout the picker comes back with a null adapter and the caller fails later.
        for (int i = 0; i < 200 && picker.getListAdapter() == null; i++) {
            Thread.sleep(20);
            idleFor(10);
        }
        return picker;
    }

    static void pick(SelectYourApp picker, String packageName) {
        ListAdapter apps = picker.getListAdapter();
        // Clicks every row whose package matches, so an unmatched name clicks nothing.
        for (int i = 0; i < apps.getCount(); i++) {
            if (((ApplicationInfo) apps.getItem(i)).packageName.equals(packageName)) {
                shadowOf(picker.getListView()).performItemClick(i);
            }
        }
    }

    @Test
    public void shortcutPicksAnAppShowsItsIconSavesItAndLaunchesIt() throws Exception {
        grantCapture(launch());
        startOverlay();
        CommanData.imagecenter.performLongClick();
        // Clearing started activities makes the next check see only what the tap starts; with no
        // app chosen, that is nothing.
        shadowOf(app).clearNextStartedActivities();
        CommanData.imagetez.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        CommanData.imagetez.performLongClick();
        SelectYourApp picker = loadedPicker();

        List<String> listed = new ArrayList<>();
        for (int i = 0; i < picker.getListAdapter().getCount(); i++) {
            listed.add(((ApplicationInfo) picker.getListAdapter().getItem(i)).packageName);
        }
        assertTrue(listed.contains("com.example.maps"));
        assertTrue(listed.contains("com.example.notes"));
        assertFalse(listed.contains("com.example.sync"));
        int maps = listed.indexOf("com.example.maps");
        // For these packages the row's app_name text shows the package name.
        TextView row = (TextView) picker.getListAdapter().getView(maps, null, picker.getListView()).findViewById(R.id.app_name);
        assertEquals("com.example.maps", row.getText().toString());

        // Picking maps finishes the picker, paints imagetez red, sets openintent1 to 1 and saves a
        // red img1.png.
        pick(picker, "com.example.maps");
        assertTrue(picker.isFinishing());
        assertEquals(Color.RED, color(CommanData.imagetez));
        assertEquals(1, prefs.getInt("openintent1", 0));
        assertEquals(Color.RED, color(BitmapFactory.decodeFile(app.getFileStreamPath("img1.png").getPath())));
        CommanData.imagetez.performClick();
        assertEquals("com.example.maps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        CommanData.startstopClick.performClick();
        // intenttez is cleared before the restart, so the icon and the launch after it must come
        // from what was saved.
        CommanData.intenttez = null;
        startOverlay();
        assertEquals(Color.RED, color(CommanData.imagetez));
        shadowOf(app).clearNextStartedActivities();
        CommanData.imagetez.performClick();
        assertEquals("com.example.maps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void pickerMenuShowsTheAboutDialog() throws Exception {
        // Built on its own, with no overlay, to check only the about menu item.
        SelectYourApp picker = Robolectric.buildActivity(SelectYourApp.class).setup().get();
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(picker.getString(R.string.about_title), shadowOf(about).getTitle().toString());
        assertEquals(picker.getString(R.string.about_desc), shadowOf(about).getMessage().toString());
    }

    @Test
    public void appChoiceShowsSavedIconsAndATappedSlotPicksItsApp() throws Exception {
        // img2.png is written before launch, so the choice screen must show it on
        // upperrightvariable.
        try (FileOutputStream out = app.openFileOutput("img2.png", 0)) {
            bitmap(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        launch();
        startOverlay();
        Robolectric.buildActivity(YourAppChoise.class).setup();
        assertEquals(Color.GREEN, color(CommanData.upperrightvariable));

        CommanData.lowervariable.performClick();
        // lowervariable is slot 5: the picked app's icon must land on it and on imagewhatsapp,
        // with openintentpackagename5 and openintent5 saved.
        assertEquals(5, CommanData.appiconchangevariable);
        pick(loadedPicker(), "com.example.notes");
        assertEquals(Color.GREEN, color(CommanData.lowervariable));
        assertEquals(Color.GREEN, color(CommanData.imagewhatsapp));
        assertEquals("com.example.notes", prefs.getString("openintentpackagename5", null));
        assertEquals(1, prefs.getInt("openintent5", 0));

        // An adaptive icon with no foreground layer must still be saved to img5.png in its colour.
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.notes",
                new AdaptiveIconDrawable(new BitmapDrawable(app.getResources(), bitmap(Color.GREEN)), null));
        CommanData.lowervariable.performClick();
        pick(loadedPicker(), "com.example.notes");
        assertEquals(Color.GREEN, color(BitmapFactory.decodeFile(app.getFileStreamPath("img5.png").getPath())));
    }
}
