/*
 * Builds each settings activity with Robolectric, clicks its rows and the small chooser activities
 * they open, then checks the choice in three places: the CommanData statics, the shared
 * preferences and the labels shown when the settings activity is built again. Each chooser is
 * fetched with next(...) after the row click that opens it, so that order must be kept. Rebuilding
 * the activity is how a test shows a choice is kept. The switch test checks how the three mode
 * switches lock and dim one another, and the icon size test checks that a size change restarts the
 * overlay only while it runs.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screenshot, screen recording and overlay icon settings. */
public class SettingsTest extends AppTest {

    @Test
    public void screenshotChoicesShowSaveAndShowAgain() {
        // With nothing stored the format label reads JPEG.
        Robolectric.buildActivity(ScreenshotSetting.class).setup();
        assertEquals("JPEG", CommanData.setimagefileformat.getText().toString());
        CommanData.imageformatlinear.performClick();
        imageformat format = next(imageformat.class);
        format.findViewById(R.id.pngformat).performClick();
        assertTrue(format.isFinishing());
        CommanData.imagequalitylinear.performClick();
        next(imagequality.class).findViewById(R.id.fiftyquality).performClick();
        CommanData.filenamelinear.performClick();
        Screenshotprefixname prefix = next(Screenshotprefixname.class);
        ((EditText) prefix.findViewById(R.id.enterprefix)).setText("Holiday");
        prefix.findViewById(R.id.okprefixname).performClick();
        // The preview switch starts checked, so one click turns it off, stored as 0.
        CommanData.Screeenshotshow.performClick();

        // Each choice is checked in memory and under its preference key: .png under pngJPEGformat,
        // 50 under highlowquality and 0 under Screenshotviewvariable; the prefix is checked only
        // in memory here.
        assertEquals(".png", CommanData.imageformatvariable);
        assertEquals(50, CommanData.imagequalityvariable);
        assertEquals("Holiday", CommanData.screenshotprefixvariable);
        assertEquals(0, CommanData.Screenshotshowvariable);
        assertEquals(".png", prefs.getString("pngJPEGformat", null));
        assertEquals(50, prefs.getInt("highlowquality", -1));
        assertEquals(0, prefs.getInt("Screenshotviewvariable", -1));

        // A new instance maps the stored values to labels: .png to PNG, quality 50 to Low, and the
        // unchecked preview switch.
        Robolectric.buildActivity(ScreenshotSetting.class).setup();
        assertEquals("PNG", CommanData.setimagefileformat.getText().toString());
        assertEquals("Low", CommanData.setimagequality.getText().toString());
        assertEquals("Holiday", CommanData.setscreennameprefix.getText().toString());
        assertFalse(CommanData.Screeenshotshow.isChecked());
    }

    @Test
    public void emptyPrefixesFallBackToTheDefaultsAndCancelKeepsThem() {
        Robolectric.buildActivity(ScreenshotSetting.class).setup();
        CommanData.filenamelinear.performClick();
        // OK with the prefix field left empty stores Screenshot, both in preferences and on the
        // label.
        next(Screenshotprefixname.class).findViewById(R.id.okprefixname).performClick();
        assertEquals("Screenshot", prefs.getString("screenshotprefix", null));
        assertEquals("Screenshot", CommanData.setscreennameprefix.getText().toString());

        Robolectric.buildActivity(ScreenRecordingSettings.class).setup();
        CommanData.screenrecordingfilenamelinear.performClick();
        // An empty recording name falls back to ButtonLess the same way.
        next(ScreenRecordingfilename.class).findViewById(R.id.okprefixname).performClick();
        assertEquals("ButtonLess", prefs.getString("screenrecordingfilename", null));

        CommanData.screenrecordingfilenamelinear.performClick();
        ScreenRecordingfilename name = next(ScreenRecordingfilename.class);
        ((EditText) name.findViewById(R.id.enterprefix)).setText("Trip");
        // Cancel drops the typed Trip, leaving the stored name and its label at ButtonLess.
        name.findViewById(R.id.cancleprefixname).performClick();
        assertEquals("ButtonLess", prefs.getString("screenrecordingfilename", null));
        assertEquals("ButtonLess", CommanData.Screenrecordingfilename.getText().toString());
    }

    @Test
    public void recordingChoicesShowSaveAndShowAgain() {
        Robolectric.buildActivity(ScreenRecordingSettings.class).setup();
        // With nothing stored the recording quality label reads High.
        assertEquals("High", CommanData.Screenrecordingquality.getText().toString());
        CommanData.screenrecordingqualtiylinear.performClick();
        // This button sets a bit rate of 3000000, which a rebuilt screen labels Medium.
        next(ScreenRecordingQuality.class).findViewById(R.id.videosventyquality).performClick();
        CommanData.screenrecordingfilenamelinear.performClick();
        ScreenRecordingfilename name = next(ScreenRecordingfilename.class);
        ((EditText) name.findViewById(R.id.enterprefix)).setText("Trip");
        name.findViewById(R.id.okprefixname).performClick();

        assertEquals(3000000, CommanData.Videoqualityvariable);
        assertEquals(3000000, prefs.getInt("videohighlowquality", -1));
        assertEquals("Trip", CommanData.screenrecordingprefixvariable);
        Robolectric.buildActivity(ScreenRecordingSettings.class).setup();
        assertEquals("Medium", CommanData.Screenrecordingquality.getText().toString());
        assertEquals("Trip", CommanData.Screenrecordingfilename.getText().toString());
    }

    @Test
    public void alphaPresetShowsSavesAndShowsAgain() {
        Robolectric.buildActivity(OverlayiconSetting.class).setup();
        // With nothing stored the alpha label reads 100%.
        assertEquals("100%", CommanData.seticonalpha.getText().toString());
        CommanData.alphalinear.performClick();
        // The 75 preset sets alphachagevariable and iconalphachange to 75; launch() must leave 75
        // in place and a rebuilt screen shows 75%.
        next(Overlayalpha.class).findViewById(R.id.alpha75).performClick();

        assertEquals(75, CommanData.alphachagevariable);
        assertEquals(75, prefs.getInt("iconalphachange", -1));
        launch();
        assertEquals(75, CommanData.alphachagevariable);
        Robolectric.buildActivity(OverlayiconSetting.class).setup();
        assertEquals("75%", CommanData.seticonalpha.getText().toString());
    }

    @Test
    public void switchesLockAndDimEachOtherAndKeepThatAfterARestart() {
        Robolectric.buildActivity(OverlayiconSetting.class).setup();
        // One click stores longpressvariable as 1; a rebuild then shows the switch checked and the
        // other two unclickable at alpha 0.5.
        CommanData.longpressswitchClick.performClick();
        assertEquals(1, prefs.getInt("longpressvariable", -1));
        Robolectric.buildActivity(OverlayiconSetting.class).setup();
        assertTrue(CommanData.longpressswitchClick.isChecked());
        assertFalse(CommanData.onlyAppswitch.isClickable());
        assertFalse(CommanData.SingleclickAppswitch.isClickable());
        assertEquals(.5f, CommanData.onlyAppswitch.getAlpha(), 0);
        assertEquals(.5f, CommanData.SingleclickAppswitch.getAlpha(), 0);

        // Clearing long press and then turning single click on also sets onlyappvariable to 1; a
        // rebuild then locks the long press and only-app switches, dimming long press to 0.5.
        CommanData.longpressswitchClick.performClick();
        CommanData.SingleclickAppswitch.performClick();
        assertEquals(1, CommanData.singleclickapp);
        assertEquals(1, CommanData.onlyappvariable);
        Robolectric.buildActivity(OverlayiconSetting.class).setup();
        assertFalse(CommanData.longpressswitchClick.isChecked());
        assertFalse(CommanData.longpressswitchClick.isClickable());
        assertFalse(CommanData.onlyAppswitch.isClickable());
        assertEquals(.5f, CommanData.longpressswitchClick.getAlpha(), 0);

        // Turning single click off and only-app on must leave onlyappvariable 1 and singleclickapp
        // 0, with long press and single click both unclickable.
        CommanData.SingleclickAppswitch.performClick();
        CommanData.onlyAppswitch.performClick();
        assertEquals(1, prefs.getInt("onlyappvariable", -1));
        assertEquals(0, prefs.getInt("singleclickapp", -1));
        assertFalse(CommanData.longpressswitchClick.isClickable());
        assertFalse(CommanData.SingleclickAppswitch.isClickable());
    }

    @Test
    public void iconSizeRestartsARunningOverlayAndOnlySavesWhileStopped() {
        launch();
        Robolectric.buildActivity(OverlayiconSetting.class).setup();
        CommanData.iconsizelinear.performClick();
        // With the overlay never started, Small saves 10 under iconchangevariable and updates the
        // label without stopping any service.
        next(iconsize.class).findViewById(R.id.iconsmall).performClick();
        assertEquals(10, prefs.getInt("iconchangevariable", -1));
        assertEquals("Small", CommanData.seticonsize.getText().toString());
        assertNull(shadowOf(app).getNextStoppedService());

        startOverlay();
        CommanData.startstopClick.performClick();
        // The stop click queued a stopped service; reading it off here makes the next check see
        // only what the Middle choice does.
        shadowOf(app).getNextStoppedService();
        CommanData.iconsizelinear.performClick();
        next(iconsize.class).findViewById(R.id.iconmiddle).performClick();
        // Middle, chosen while stopped, must stop no service.
        assertNull(shadowOf(app).getNextStoppedService());

        startOverlay();
        CommanData.iconsizelinear.performClick();
        // Large, chosen while running, hides the overlay and stops the service; once the service
        // is created again after 500 ms the centre key is 120 pixels wide and shown.
        next(iconsize.class).findViewById(R.id.largeicon).performClick();
        assertFalse(overlayShown());
        assertNotNull(shadowOf(app).getNextStoppedService());
        idleFor(500);
        createStartedService();
        assertEquals(120, CommanData.imagecenter.getLayoutParams().width);
        assertTrue(overlayShown());
    }
}
