package com.DRABEVAN.splash.ButtonLess;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app launched as a launcher does, the overlay started with its
 * start/stop button, the activities and services that the app asks for, and the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;
    SharedPreferences prefs;

    /** A new process starts with CommanData as the class gives it; Robolectric keeps statics between tests. */
    @Before
    public void newProcess() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE);
        CommanData.flagcenter = 1;
        CommanData.flagvoulme = 1;
        CommanData.iconsizeaappclose = 1;
        CommanData.mIntent = null;
        CommanData.openfromactivity = 0;
        CommanData.installappchangefrominside1 = 0;
        CommanData.installappchangefrominside5 = 0;
        CommanData.intenttez = null;
        ShadowSettings.setCanDrawOverlays(true);
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The user accepts the capture consent that the app asked for. */
    static void grantCapture(MainActivity activity) {
        Intent consent = ((MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());
    }

    /** Taps start/stop and creates the service that the tap started, as the system would. */
    MainActivity.windows startOverlay() {
        CommanData.startstopClick.performClick();
        return createStartedService();
    }

    MainActivity.windows createStartedService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MainActivity.windows.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(MainActivity.windows.class, started).create().get();
    }

    /** Whether the overlay window is on the screen. */
    static boolean overlayShown() {
        return ((ShadowWindowManagerImpl) Shadow.extract(CommanData.wm)).getViews().contains(CommanData.l1);
    }

    /** The next started activity of that type, or null. */
    Intent started(Class<? extends Activity> type) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())));
        return intent;
    }

    /** Creates the activity that the app started last of that type. */
    <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The view that an activity set as its content. */
    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until a background task has written the file whole, which it tells the
     * media scanner, for at most 10 s.
     */
    static void idleUntil(java.io.File file) throws InterruptedException {
        Uri written = Uri.fromFile(file);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = 0; i < 200 && new ArrayList<>(broadcasts).stream().noneMatch(sent -> written.equals(sent.getData())); i++) {
            idleFor(50);
            Thread.sleep(50);
        }
    }

    static class ExitCalled extends SecurityException {
    }

    /** Runs a path that ends the app, up to its System.exit call. */
    @SuppressWarnings("removal")
    static void runUntilExit(Runnable path) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            path.run();
            fail("System.exit was not called");
        } catch (ExitCalled expected) {
        } finally {
            System.setSecurityManager(before);
        }
    }
}
