/*
 * Drives MainActivity under Robolectric: each test launches it, taps the shared CommanData buttons
 * or picks menu items, and checks what the app asked the system for, what the overlay window
 * shows, and what was written to the "data" preferences or files. The base class resets the static
 * state before each test, and startOverlay stands in for the system by creating the service that
 * the start tap requested. Looper time is advanced by hand so that delayed animations, timer tasks
 * and dialogs settle.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.projection.MediaProjectionManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its buttons, its menu and the how-to popup. */
public class MainActivityTest extends AppTest {

    @Test
    public void launchLoadsSettingsAndAsksForPermissions() {
        // Seeds a value for each saved setting, so the assertions below show that each one was
        // copied into CommanData on launch.
        prefs.edit().putString("pngJPEGformat", ".png").putInt("highlowquality", 70).putInt("videohighlowquality", 3000000)
                .putInt("iconalphachange", 75).putString("screenshotprefix", "Mine").putString("screenrecordingfilename", "Trip").commit();
        // With overlay permission denied, launch is expected to open the overlay settings screen
        // as well.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = launch();

        assertEquals(".png", CommanData.imageformatvariable);
        assertEquals(70, CommanData.imagequalityvariable);
        assertEquals(3000000, CommanData.Videoqualityvariable);
        assertEquals(75, CommanData.alphachagevariable);
        assertEquals("Mine", CommanData.screenshotprefixvariable);
        assertEquals("Trip", CommanData.screenrecordingprefixvariable);

        List<Intent> asked = new ArrayList<>();
        // Collects every activity the launch started, so the checks below do not depend on the
        // order of the requests.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            asked.add(intent);
        }
        Intent consent = ((MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the consent intent matches whatever the app built.
        assertTrue(asked.stream().anyMatch(consent::filterEquals));
        assertTrue(asked.stream().anyMatch(i -> Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(i.getAction())));
        assertTrue(asked.stream().anyMatch(i -> DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.equals(i.getAction())));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both runtime permissions are expected in a single request, in this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));

        Intent grant = new Intent();
        // The granted result is kept as the same Intent object, and the cancelled admin result
        // that follows must not replace it.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, grant);
        shadowOf(activity).receiveResult(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN), Activity.RESULT_CANCELED, null);
        assertSame(grant, CommanData.mIntent);
    }

    @Test
    public void restoresSavedButtonImageAndBounces() throws Exception {
        // The first launch followed by a start saves the stop picture, and the second launch must
        // show that picture again rather than the start picture.
        launch();
        startOverlay();
        MainActivity again = launch();

        Bitmap shown = ((BitmapDrawable) CommanData.startstopClick.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(((BitmapDrawable) again.getDrawable(R.drawable.stopimage)).getBitmap()));
        // No bounce runs straight after launch; one starts after about 1.5 s of looper time and a
        // second one by 3 s.
        assertTrue(shadowOf(CommanData.startstopClick).getAnimations().isEmpty());
        idleFor(1500);
        assertTrue(shadowOf(CommanData.startstopClick).getAnimations().get(0).getInterpolator() instanceof MyBounceInterpolator);
        idleFor(1500);
        assertEquals(2, shadowOf(CommanData.startstopClick).getAnimations().size());
        // Checks both ends of the bounce curve. At time 0 the value is -e^0·cos 0 + 1 = 0. At time
        // 1, e^-5 is about 0.0067 and cos 20 is about 0.41, giving about 0.997, which is within
        // 0.01 of 1.
        MyBounceInterpolator bounce = new MyBounceInterpolator(0.2, 20);
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        assertEquals(1f, bounce.getInterpolation(1f), 0.01);
    }

    @Test
    public void startAndStopToggleTheOverlayAndSaveTheState() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        launch();
        shadowOf(app).clearNextStartedActivities();
        // Without overlay permission the tap starts no service, sends the user to the overlay
        // settings and leaves the stopped flag at 1.
        CommanData.startstopClick.performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(1, CommanData.closeappvariable);

        ShadowSettings.setCanDrawOverlays(true);
        launch();
        startOverlay();
        idleFor(10);
        assertTrue(overlayShown());
        assertEquals(0, prefs.getInt("appclosevariable", -1));
        assertEquals(0, CommanData.iconsizeaappclose);

        // A second tap stops the service, removes the window, stores 1 under appclosevariable and
        // saves the start picture to startstop.png for the next launch.
        CommanData.startstopClick.performClick();
        assertFalse(overlayShown());
        assertEquals(MainActivity.windows.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, prefs.getInt("appclosevariable", -1));
        assertEquals(1, CommanData.iconsizeaappclose);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(app.getFileStreamPath("startstop.png")));
        assertTrue(saved.sameAs(((BitmapDrawable) app.getDrawable(R.drawable.startimage)).getBitmap()));

        // A saved running state with no window manager, as after a process restart, must still let
        // a single tap return the state to stopped.
        prefs.edit().putInt("appclosevariable", 0).commit();
        CommanData.wm = null;
        launch();
        CommanData.startstopClick.performClick();
        assertEquals(1, prefs.getInt("appclosevariable", -1));
    }

    @Test
    public void firstStartOpensTheHowToPopupOnce() {
        launch();
        shadowOf(app).clearNextStartedActivities();
        // The how-to popup opens on the first start only; the second start finds howtouse stored
        // as 0 and opens nothing.
        startOverlay();
        assertNotNull(started(pop.class));
        CommanData.startstopClick.performClick();

        launch();
        shadowOf(app).clearNextStartedActivities();
        startOverlay();
        assertNull(started(pop.class));
        assertEquals(0, prefs.getInt("howtouse", 1));
    }

    @Test
    public void exitNoKeepsTheAppAndYesTearsTheOverlayDown() {
        MainActivity activity = launch();
        startOverlay();
        CommanData.exitClick.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Choosing No closes the dialog and keeps both the activity and the overlay.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(10);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(overlayShown());

        CommanData.exitClick.performClick();
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Choosing Yes reaches System.exit, which runUntilExit stops with an exception. This lets
        // the checks below see the overlay removed, the service stopped, the stopped state saved
        // and the activity finishing.
        runUntilExit(() -> {
            exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleFor(10);
        });
        assertFalse(overlayShown());
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertEquals(1, prefs.getInt("appclosevariable", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        launch();
        shadowOf(app).clearNextStartedActivities();
        CommanData.shareClick.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the prefix is checked, so the package id after it is not fixed by this test.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void aboutShowsTheAboutText() {
        launch();
        CommanData.aboutusClick.performClick();
        AboutUs about = next(AboutUs.class);
        // The about screen's content view is the TextView itself, so its text is read straight
        // from content.
        assertEquals(about.getString(R.string.about_desc), ((TextView) content(about)).getText().toString());
    }

    @Test
    public void menuOpensAdminResetsAndShowsHow() {
        MainActivity activity = launch();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.Admin));
        DeviceAdmin admin = next(DeviceAdmin.class);
        Button toggle = (Button) content(admin);
        // No admin is active in a fresh test, so the label reads off, and a tap asks the system to
        // add the admin with MainActivity.RESULT_ENABLE.
        assertTrue(toggle.getText().toString().contains("off"));
        toggle.performClick();
        ShadowActivity.IntentForResult request = shadowOf(admin).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(MainActivity.RESULT_ENABLE, request.requestCode);

        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Marking the admin active and building a new screen checks the other branch: the label
        // reads on, and a tap removes the admin and relabels at once.
        shadowOf(dpm).setActiveAdmin(CommanData.compName);
        admin = Robolectric.buildActivity(DeviceAdmin.class).setup().get();
        toggle = (Button) content(admin);
        assertTrue(toggle.getText().toString().contains("on"));
        toggle.performClick();
        assertFalse(dpm.isAdminActive(CommanData.compName));
        assertTrue(toggle.getText().toString().contains("off"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.reset));
        // Reset must clear the app's user data through ActivityManager.
        assertTrue(shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.How));
        assertNotNull(started(pop.class));
    }

    @Test
    public void howToPopupSwapsItsTwoPages() throws Exception {
        ActivityController<pop> shown = Robolectric.buildActivity(pop.class).setup();
        pop popup = shown.get();
        ViewPager pager = (ViewPager) popup.findViewById(R.id.imageSlider);
        assertEquals(2, pager.getAdapter().getCount());
        // Each run of the timer task moves the pager to the other page, from 0 to 1 and back, once
        // the posted change has run.
        popup.new MyTimeTask().run();
        idleFor(10);
        assertEquals(1, pager.getCurrentItem());
        popup.new MyTimeTask().run();
        idleFor(10);
        assertEquals(0, pager.getCurrentItem());

        // After destroy the timer must make no more page changes: 2.3 s of real time passes and
        // the page stays at 0.
        shown.destroy();
        Thread.sleep(2300);
        idleFor(10);
        assertEquals(0, pager.getCurrentItem());
    }
}
