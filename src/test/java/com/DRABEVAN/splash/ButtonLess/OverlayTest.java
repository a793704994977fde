/*
 * Drives the floating key through the views the running overlay puts in CommanData, using clicks,
 * long presses and raw touch events, then checks which keys show and what files, notifications,
 * preferences and activities result. Tests that change a mode commit its preferences before
 * calling running(), and every test starts the overlay before it touches a CommanData view. The
 * screenshot and recording checks depend on the capture shadow painting one frame of rgb(30, 90,
 * 160), so saved pictures and previews are judged by that colour. Settings that must apply to a
 * running overlay are set straight on CommanData statics between clicks.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating key and its action keys, run by the service. */
public class OverlayTest extends AppTest {
    /**
     * The five keys a tap on the centre key opens and closes as a group, checked together by the
     * mode tests.
     */
    static ImageView[] actionKeys() {
        return new ImageView[]{CommanData.imagedelete, CommanData.imagelock, CommanData.imagevolume, CommanData.imageback, CommanData.imagescreen};
    }

    /**
     * The five app shortcut keys, which a long press shows in the default mode.
     */
    static ImageView[] shortcuts() {
        return new ImageView[]{CommanData.imagetez, CommanData.imagecrome, CommanData.imageinstagram, CommanData.imagefacebook, CommanData.imagewhatsapp};
    }

    /**
     * Stops at the first key whose visibility differs; with no keys given it checks nothing.
     */
    static void assertVisible(int visibility, ImageView... keys) {
        for (ImageView key : keys) {
            assertEquals(visibility, key.getVisibility());
        }
    }

    /** The centre and a corner of a saved screenshot hold the capture stand-in's frame colour, each channel within the loss. */
    static void assertFrameColour(Bitmap picture, int loss) {
        // Two pixels are enough because the captured frame is one flat colour; alpha must be
        // exactly opaque while each colour channel may drift by loss, which callers pass as 8 for
        // JPEG and 0 for PNG.
        for (int pixel : new int[]{picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2), picture.getPixel(0, 0)}) {
            assertEquals(255, Color.alpha(pixel));
            assertEquals(30, Color.red(pixel), loss);
            assertEquals(90, Color.green(pixel), loss);
            assertEquals(160, Color.blue(pixel), loss);
        }
    }

    /** The app with its capture consent granted and the overlay running. */
    MainActivity.windows running() {
        // Consent is granted before the overlay starts; the recording test shows that without it
        // the recording key posts no notification.
        grantCapture(launch());
        return startOverlay();
    }

    @Test
    public void tapOpensAndClosesTheKeysLongPressTheShortcutsAndDragMoves() {
        running();
        CommanData.imagecenter.performClick();
        assertVisible(View.VISIBLE, actionKeys());
        assertVisible(View.GONE, shortcuts());
        // A second tap hides the action keys again, so the tap is a toggle.
        CommanData.imagecenter.performClick();
        assertVisible(View.GONE, actionKeys());
        // A long press shows the shortcuts and leaves the action keys hidden.
        CommanData.imagecenter.performLongClick();
        assertVisible(View.VISIBLE, shortcuts());
        assertVisible(View.GONE, actionKeys());

        // The drag is one DOWN at (10, 10) then one MOVE at (70, 50), a shift of 60 across and 40
        // down with both events sharing one timestamp; the key's window parameters must then read
        // x 560 and y 40.
        long now = SystemClock.uptimeMillis();
        CommanData.imagecenter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        CommanData.imagecenter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 70, 50, 0));
        assertEquals(560, CommanData.parameters.x);
        assertEquals(40, CommanData.parameters.y);
    }

    @Test
    public void onlyAppModeTapShowsShortcutsAndDisabledLongPressDoesNothing() {
        // onlyappvariable 1 moves the shortcuts onto the tap, and longpressvariable 1 makes the
        // long press show nothing at all.
        prefs.edit().putInt("onlyappvariable", 1).putInt("longpressvariable", 1).commit();
        running();
        CommanData.imagecenter.performLongClick();
        assertVisible(View.GONE, shortcuts());
        assertVisible(View.GONE, actionKeys());
        CommanData.imagecenter.performClick();
        assertVisible(View.VISIBLE, shortcuts());
        assertVisible(View.GONE, actionKeys());
    }

    @Test
    public void singleClickModeLongPressOpensTheActionKeys() {
        // With singleclickapp also set, the long press opens the action keys instead.
        prefs.edit().putInt("onlyappvariable", 1).putInt("singleclickapp", 1).commit();
        running();
        CommanData.imagecenter.performLongClick();
        assertVisible(View.VISIBLE, actionKeys());
        assertVisible(View.GONE, shortcuts());
    }

    @Test
    public void screenshotKeySavesInTheChosenFormatAndPreviewsWhenOn() throws Exception {
        running();
        // The prefix, then the format and preview flag, are set on the statics while the overlay
        // runs, and the next capture must already use them.
        CommanData.screenshotprefixvariable = "Shot";
        File dir = new File(Environment.getExternalStorageDirectory(), "SCREENshot");

        CommanData.imagescreen.performClick();
        // The centre key is hidden at once, and must be visible again after a further 600 ms.
        assertEquals(View.INVISIBLE, CommanData.imagecenter.getVisibility());
        idleFor(100);
        // The name joins the prefix, CommanData.now and the extension, read after the click and a
        // 100 ms idle.
        File jpeg = new File(dir, "Shot" + CommanData.now + ".jpg");
        idleUntil(jpeg);
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the default format is JPEG.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertFrameColour(BitmapFactory.decodeFile(jpeg.getPath()), 8);
        idleFor(600);
        assertEquals(View.VISIBLE, CommanData.imagecenter.getVisibility());
        Screenshotdisplay preview = next(Screenshotdisplay.class);
        // The preview activity's content must be an ImageView holding a bitmap 320 pixels wide,
        // still in the frame colour.
        Bitmap shown = ((BitmapDrawable) ((ImageView) content(preview)).getDrawable()).getBitmap();
        assertEquals(320, shown.getWidth());
        assertFrameColour(shown, 8);

        CommanData.imageformatvariable = ".png";
        // Screenshotshowvariable 0 turns the preview off, so after 700 ms no Screenshotdisplay may
        // have been started.
        CommanData.Screenshotshowvariable = 0;
        CommanData.imagescreen.performClick();
        idleFor(100);
        File png = new File(dir, "Shot" + CommanData.now + ".png");
        idleUntil(png);
        bytes = Files.readAllBytes(png.toPath());
        // 0x89 then 'P' opens the PNG signature, and PNG is lossless, so the colour must match
        // with a loss of 0.
        assertEquals((byte) 0x89, bytes[0]);
        assertEquals('P', bytes[1]);
        assertFrameColour(BitmapFactory.decodeFile(png.getPath()), 0);
        idleFor(700);
        assertNull(started(Screenshotdisplay.class));
    }

    @Test
    public void recordingKeyWritesTheMp4AndTheNotificationStopsIt() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This first round skips grantCapture, so the recording key must post no notification 1
        // and leave the centre key visible.
        launch();
        startOverlay();
        CommanData.imagecenter.performClick();
        CommanData.imageback.performClick();
        assertNull(shadowOf(notifications).getNotification(1));
        assertEquals(View.VISIBLE, CommanData.imagecenter.getVisibility());
        // Stops that overlay so running() below starts it again with consent granted.
        CommanData.startstopClick.performClick();

        running();
        CommanData.screenrecordingprefixvariable = "Trip";
        CommanData.imageback.performClick();
        idleFor(100);
        // The video path joins the recording folder, the prefix set above and CommanData.now; only
        // a non-empty file is required, and notification 1 marks the recording as running.
        File video = new File(Environment.getExternalStorageDirectory(), "ButtonLess_Screen_Recorder/Trip" + CommanData.now + ".mp4");
        assertTrue(video.length() > 0);
        assertNotNull(shadowOf(notifications).getNotification(1));

        // The broadcast to switchButtonListener runs inside runUntilExit; afterwards the muxer
        // must be cleared, notification 1 removed, the overlay hidden and appclosevariable saved
        // as 1.
        runUntilExit(() -> {
            app.sendBroadcast(new Intent(app, MainActivity.windows.switchButtonListener.class));
            idleFor(10);
        });
        assertNull(CommanData.mMuxer);
        assertNull(shadowOf(notifications).getNotification(1));
        assertFalse(overlayShown());
        assertEquals(1, prefs.getInt("appclosevariable", -1));
    }

    @Test
    public void lockLocksOnlyWithTheAdminAndCloseAppStopsTheOverlay() {
        running();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        CommanData.imagecenter.performClick();
        CommanData.imagelock.performClick();
        // Without an active device admin the lock key leaves the keyguard unlocked and stays
        // visible.
        assertFalse(keyguard.isKeyguardLocked());
        assertEquals(View.VISIBLE, CommanData.imagelock.getVisibility());

        // Once CommanData.compName is the active admin, a press locks, hides all five action keys
        // and sets flagcenter to 1.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(CommanData.compName);
        CommanData.imagelock.performClick();
        assertTrue(keyguard.isKeyguardLocked());
        assertVisible(View.GONE, actionKeys());
        assertEquals(1, CommanData.flagcenter);

        // The delete key closes the app: the overlay goes, appclosevariable is saved as 1 and
        // iconsizeaappclose becomes 1.
        CommanData.imagedelete.performClick();
        assertFalse(overlayShown());
        assertEquals(1, prefs.getInt("appclosevariable", -1));
        assertEquals(1, CommanData.iconsizeaappclose);
    }

    @Test
    public void volumeSwapsInThePlusAndMinusKeys() {
        running();
        CommanData.imagecenter.performClick();
        // The volume key puts the plus and minus keys in place of lock and back; each must consume
        // a touch DOWN, and a second press swaps lock and back in again.
        CommanData.imagevolume.performClick();
        assertVisible(View.GONE, CommanData.imagelock, CommanData.imageback);
        assertVisible(View.VISIBLE, CommanData.imagevolumeup, CommanData.imagevolumedown);
        long now = SystemClock.uptimeMillis();
        assertTrue(CommanData.imagevolumeup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(CommanData.imagevolumedown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        CommanData.imagevolume.performClick();
        assertVisible(View.VISIBLE, CommanData.imagelock, CommanData.imageback);
        assertVisible(View.GONE, CommanData.imagevolumeup, CommanData.imagevolumedown);
    }

    @Test
    public void reassignedKeyTakesItsActionAndKeepsItAfterARestart() {
        running();
        // A long press opens a picker of eight actions; item 4 is Back, saved for this first slot
        // under Position1String and PositionPic1.
        CommanData.imagedelete.performLongClick();
        ListViewtoSelectbuttonlessApp list = next(ListViewtoSelectbuttonlessApp.class);
        assertEquals(8, list.getListAdapter().getCount());
        shadowOf(list.getListView()).performItemClick(4);
        assertTrue(list.isFinishing());
        assertEquals("Back", prefs.getString("Position1String", null));
        assertEquals(R.drawable.backupload, prefs.getInt("PositionPic1", 0));

        // After a stop and restart the key's drawable must come from the saved PositionPic1, and a
        // tap must start a home intent while the overlay stays shown.
        CommanData.startstopClick.performClick();
        startOverlay();
        assertEquals(R.drawable.backupload, shadowOf(CommanData.imagedelete.getDrawable()).getCreatedFromResId());
        CommanData.imagecenter.performClick();
        CommanData.imagedelete.performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(overlayShown());
    }
}
