package com.DRABEVAN.splash.ButtonLess;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.UiThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity publishes itself through the static mainActivity in onCreate, and the nested
 * service, the screenshot helper and the notification receiver use that reference for a Context,
 * for the drain handler and for the recording methods, so the last created instance is the one
 * they all act on.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code for the overlay-permission settings page opened by checkPermission;
     * onActivityResult matches it to check the permission again.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    /**
     * Null until onCreate runs; read by the static drainEncoder and prepareVideoEncoder, by the
     * service's key handlers and by switchButtonListener, all of which assume it is set.
     */
    static MainActivity mainActivity;
    /**
     * Request code for the screen-capture consent dialog, asked once in onCreate and again on
     * every start tap, so the stored consent always comes from the most recent answer.
     */
    private static final int REQUEST_ID = 2;
    /**
     * Main-looper handler for the recording loop: drainEncoder clears its pending runnable and
     * posts a new one 10 ms later, so at most one drain is queued; switchButtonListener removes it
     * to end the loop.
     */
    public Handler mDrainHandler = new Handler(Looper.getMainLooper());
    /** Runs the start/stop button's bounce loop; its callbacks are removed in onDestroy. */
    Handler mBounceHandler = new Handler(Looper.getMainLooper());
    /**
     * Calls drainEncoder through the static mainActivity rather than the enclosing instance; the
     * field is public and non-final because switchButtonListener sets it to null once a recording
     * has been saved.
     */
    public Runnable mDrainEncoderRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main looper, so the encoder is only ever drained on the UI thread.
            mainActivity.drainEncoder();
        }
    };
    /**
     * Request code for the device-admin prompt that onCreate starts; onActivityResult takes no
     * action for it.
     */
    public static final int RESULT_ENABLE = 1;
    /**
     * Last image chosen for the start/stop key; each toggle compresses it to PNG into the private
     * file startstop.png, which onCreate reads back to restore the key after a restart.
     */
    public static Drawable startstopdrawable;

    @Override
    public void onBackPressed() {
        // The task is only sent to the back, so the activity, and with it the static mainActivity
        // the service depends on, stays alive.
        moveTaskToBack(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0, used by onCreate for the phone-state and storage request, is
        // handled; other codes fall through the switch.
        switch (requestCode) {
            case 0: {
                int per = 01;
                // An empty result array, which the platform delivers when the request is
                // interrupted, leads to the toast; otherwise the loop picks out the result for
                // either permission by name.
                if (grantResults.length > 0) {
                    for (int index = 0; index < grantResults.length; index++) {
                        final String permission = permissions[index];
                        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                            per = grantResults[index];
                        }

                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            per = grantResults[index];
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "You don't have permission.. give permission to Save Screenshot!!", Toast.LENGTH_LONG).show();
                }
            }
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so on API 23 and up a missing overlay permission opens
        // its settings page at once.
        checkPermission();
        setContentView(R.layout.activity_main);

        mainActivity = this;
        // Consent is asked as soon as the activity starts; the answer returns to onActivityResult
        // with REQUEST_ID and is kept in CommanData.mIntent for later captures.
        ScreenshotManager.INSTANCE.requestScreenshotPermission(mainActivity, REQUEST_ID);


        // The views are published in CommanData so that the service and the notification receiver
        // can change the start/stop image without a reference to this activity's layout.
        CommanData.shareClick = (ImageView) findViewById(R.id.shareID);
        CommanData.exitClick = (ImageView) findViewById(R.id.exitID);
        CommanData.overlayClick = (ImageView) findViewById(R.id.overlayID);
        CommanData.screenrecordingClick = (ImageView) findViewById(R.id.screenrecordingID);
        CommanData.screenshotClick = (ImageView) findViewById(R.id.screenshotID);
        CommanData.startstopClick = (ImageView) findViewById(R.id.startstopID);
        CommanData.aboutusClick = (ImageView) findViewById(R.id.aboutusID);


        SharedPreferences prefs = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        // 1 means the overlay is stopped and 0 that it is running; it defaults to 1 on first
        // launch, and the start/stop key, the exit dialog, Deletepresskey and switchButtonListener
        // all write it back under "appclosevariable".
        CommanData.closeappvariable = prefs.getInt("appclosevariable", 1);

        // One flag per manufacturer screen, stored as the strings "true" and "false" and
        // defaulting to "false", so each autostart settings page below is opened at most once.
        String redmiok = prefs.getString("redmi", "false");
        String lenevook = prefs.getString("lenevo", "false");
        String honorok = prefs.getString("honor", "false");
        String oppook = prefs.getString("oppo", "false");
        String vivook = prefs.getString("vivo", "false");

        // The service sizes every overlay key as iconsizevariable + 70 pixels square, 120 with the
        // default of 50, and offsets keys from the two margin values, 100 and 20 by default.
        CommanData.iconsizevariable = prefs.getInt("iconchangevariable", 50);
        CommanData.marginchangevariable = prefs.getInt("marginchangeVariable", 100);
        CommanData.marginchangevariable1 = prefs.getInt("marginchangeVariable1", 20);

        // These three flags decide whether a tap or a long press on the center key opens the app
        // row or the system keys; see the center key listeners in the service.
        CommanData.longpressenableVariable = prefs.getInt("longpressvariable", 0);
        CommanData.onlyappvariable = prefs.getInt("onlyappvariable", 0);
        CommanData.singleclickapp = prefs.getInt("singleclickapp", 0);
        // Base image alpha for the overlay; the service adds 50, 80 or 100 to it or subtracts 50,
        // so with the default 100 the keys use 150, 180, 200 and 50, all within the 0 to 255 range
        // of setImageAlpha.
        CommanData.alphachagevariable = prefs.getInt("iconalphachange", 100);

        // The format string doubles as the file suffix and as the switch between PNG and JPEG in
        // takeScreenshot; quality defaults to 100.
        CommanData.imageformatvariable = prefs.getString("pngJPEGformat", ".jpg");
        CommanData.imagequalityvariable = prefs.getInt("highlowquality", 100);

        // Bit rate in bits per second for the recording encoder, 6,000,000 by default, passed as
        // KEY_BIT_RATE in prepareVideoEncoder.
        CommanData.Videoqualityvariable = prefs.getInt("videohighlowquality", 6000000);
        // Prefixes are joined directly with the capture time text to form screenshot and recording
        // file names.
        CommanData.screenshotprefixvariable = prefs.getString("screenshotprefix", "Screenshot");
        CommanData.screenrecordingprefixvariable = prefs.getString("screenrecordingfilename", "ButtonLess");

        // With Screenshotshowvariable at 1, Screenkeypress opens Screenshotdisplay after each
        // capture; howtouse at 1 makes the next start tap open the pop guide once and then store
        // 0.
        CommanData.Screenshotshowvariable= prefs.getInt("Screenshotviewvariable",1);
        CommanData.howtouse= prefs.getInt("howtouse",1);


        // Restores the start/stop image saved by the last toggle; on first launch the file does
        // not exist, the exception is printed and the layout's own image stays.
        try {
            FileInputStream fis = this.openFileInput("startstop.png");
            // The buffer is sized by available() and filled by a single read before decoding.
            byte[] imgbyte = new byte[fis.available()];
            fis.read(imgbyte);
            fis.close();
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            CommanData.startstopClick.setImageDrawable(drawable);
        } catch (Exception e) {
            System.out.println(e);
        }


        // compName is the same component Lockpresskey later checks with isAdminActive, so locking
        // only works once the user accepts this prompt.
        CommanData.compName = new ComponentName(this, MyAdmin.class);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, CommanData.compName);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Activate this permission to allow Lock Screen feature option");
        // The prompt is started on every onCreate with request code RESULT_ENABLE, and
        // DeviceadminVariable is set to 1 whatever the user answers.
        startActivityForResult(intent, RESULT_ENABLE);
        CommanData.DeviceadminVariable = 1;


//============================================================================================================================== Permission
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Only permissions not yet granted are collected; both are asked in one request with code
        // 0, which onRequestPermissionsResult handles, and nothing is requested when the list is
        // empty.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 0);
        }

        // Each manufacturer block runs only while its stored flag is "false" and the device
        // matches, then commits "true"; the first three blocks start the same screen twice, once
        // for a result with code 1, which onActivityResult does not act on, and once as a plain
        // activity.
        if (redmiok.equals("false")) {
            if ("xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                Intent intent1 = new Intent();
                intent1.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                mainActivity.startActivityForResult(intent1, 1);
                startActivity(intent1);
                SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                editor.putString("redmi", "true");
                editor.commit();
            }
        }

        if (lenevook.equals("false")) {
            if (Build.BRAND.equalsIgnoreCase("Letv")) {
                Intent intent1 = new Intent();
                intent1.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                mainActivity.startActivityForResult(intent1, 1);
                startActivity(intent1);
                SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                editor.putString("lenevo", "true");
                editor.commit();
            }
        }

        if (honorok.equals("false")) {
            if (Build.BRAND.equalsIgnoreCase("Honor")) {
                Intent intent1 = new Intent();
                intent1.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                mainActivity.startActivityForResult(intent1, 1);
                startActivity(intent1);
                SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                editor.putString("honor", "true");
                editor.commit();
            }
        }

        // Three component names are tried in turn, each catch moving on to the next; the flag is
        // stored as "true" even when all three fail, so these screens are not tried again.
        if (oppook.equals("false")) {
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
                try {
                    Intent intent1 = new Intent();
                    intent1.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                    startActivity(intent1);
                } catch (Exception e) {

                    try {
                        Intent intent1 = new Intent();
                        intent1.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                        startActivity(intent1);
                    } catch (Exception ex) {

                        try {
                            Intent intent1 = new Intent();
                            intent1.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                            startActivity(intent1);
                        } catch (Exception exx) {

                        }
                    }
                }
                SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                editor.putString("oppo", "true");
                editor.commit();
            }
        }

        // Same fallback chain as the block above, with three other component names, and the flag
        // is again stored after the chain however it ended.
        if (vivook.equals("false")) {
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                try {
                    Intent intent1 = new Intent();
                    intent1.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                    startActivity(intent1);
                } catch (Exception e) {
                    try {
                        Intent intent1 = new Intent();
                        intent1.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                        startActivity(intent1);
                    } catch (Exception ex) {
                        try {
                            Intent intent1 = new Intent();
                            intent1.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                            startActivity(intent1);
                        } catch (Exception exx) {

                            ex.printStackTrace();

                        }

                    }
                }
                SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                editor.putString("vivo", "true");
                editor.commit();
            }
        }


        // Starts the endless bounce of the start/stop key once per activity.
        init();


        // The toggle branches on closeappvariable: 1 starts the overlay and 0 stops it; any other
        // value makes the tap do nothing.
        CommanData.startstopClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommanData.closeappvariable == 1) {

                    // Without the overlay permission the service could not add its window, so the
                    // settings page is opened again and nothing starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(MainActivity.this)) {
                        checkPermission();
                        return;
                    }

                    // The guide opens only on the first start, and the stored 0 keeps it from
                    // opening again after a restart.
                    if (CommanData.howtouse == 1) {
                        startActivity(new Intent(MainActivity.this,pop.class));
                        CommanData.howtouse = 0;
                        SharedPreferences.Editor editor2 = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                        editor2.putInt("howtouse", 0);
                        editor2.commit();
                    }
                    // Consent is asked again on each start, so a refusal here clears
                    // CommanData.mIntent and screenshots return false until the user agrees.
                    ScreenshotManager.INSTANCE.requestScreenshotPermission(mainActivity, REQUEST_ID);

                    // The stop image is saved to startstop.png before the service starts; the cast
                    // assumes the drawable resource is a bitmap.
                    startstopdrawable = getDrawable(R.drawable.stopimage);
                    FileOutputStream fos = null;
                    try {
                        // MODE_PRIVATE replaces the file, so it always holds only the latest
                        // image.
                        fos = MainActivity.this.openFileOutput("startstop.png", Context.MODE_PRIVATE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Writing the bitmap to the output stream
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    ((BitmapDrawable) startstopdrawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    try {
                        fos.write(byteArray);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }



                    CommanData.startstopClick.setImageDrawable(startstopdrawable);
                    // The service's onCreate builds and adds the overlay window; the state then
                    // flips to 0 and is committed so the next tap, and the next launch, treat the
                    // overlay as running.
                    Intent intent = new Intent(MainActivity.this, windows.class);
                    startService(intent);
                    CommanData.closeappvariable = 0;
                    // iconsizeaappclose mirrors closeappvariable, 0 while running and 1 while
                    // stopped.
                    CommanData.iconsizeaappclose=0;

                    SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                    editor.putInt("appclosevariable", 0);
                    editor.commit();
                } else if (CommanData.closeappvariable == 0) {

                    // Mirror of the start branch with the start image, for when the saved state
                    // says the overlay is running.
                    startstopdrawable = getDrawable(R.drawable.startimage);
                    FileOutputStream fos = null;
                    try {
                        fos = MainActivity.this.openFileOutput("startstop.png", Context.MODE_PRIVATE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Writing the bitmap to the output stream
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    ((BitmapDrawable) startstopdrawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    try {
                        fos.write(byteArray);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }



                    // The overlay window was added by windows.onCreate and belongs to the window
                    // manager, not the service. It is therefore removed here explicitly before
                    // stopService. When the saved state says running but this process never
                    // created the service, as after a reboot, there is no window to remove.
                    if (CommanData.wm != null) {
                        CommanData.wm.removeView(CommanData.l1);
                    }
                    CommanData.startstopClick.setImageDrawable(startstopdrawable);
                    Intent intent = new Intent(MainActivity.this, windows.class);
                    // The service is stopped only after its window has been taken off, and the
                    // stopped state is committed so onCreate restores the start image.
                    stopService(intent);
                    CommanData.closeappvariable = 1;
                    CommanData.iconsizeaappclose=1;
                    SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                    editor.putInt("appclosevariable", 1);
                    editor.commit();

                }

            }
        });

        // The exit dialog's Yes stops a running overlay the same way as the stop branch, then ends
        // every activity in the task and the process, so all static state is lost and the next
        // launch rebuilds it from the preferences and files.
        CommanData.exitClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                dialog.setMessage("Do you want to close this app");
                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (CommanData.closeappvariable == 0) {
                            if (CommanData.wm != null) {
                                CommanData.wm.removeView(CommanData.l1);
                            }
                            Intent intent = new Intent(MainActivity.this, windows.class);
                            stopService(intent);
                            CommanData.closeappvariable = 1;
                            SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                            editor.putInt("appclosevariable", 1);
                            editor.commit();


                            startstopdrawable = getDrawable(R.drawable.startimage);
                            FileOutputStream fos = null;
                            try {
                                fos = MainActivity.this.openFileOutput("startstop.png", Context.MODE_PRIVATE);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Writing the bitmap to the output stream
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            ((BitmapDrawable) startstopdrawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] byteArray = stream.toByteArray();
                            try {
                                fos.write(byteArray);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The key is also set from the resource directly, although the file
                            // now holds the same image.
                            CommanData.startstopClick.setImageResource(R.drawable.startimage);


                        }

                        // finishAffinity closes this task's activities and System.exit ends the
                        // process, which also stops the service if it is still alive.
                        finishAffinity();
                        System.exit(0);
                    }
                });
                dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.setTitle("Exit");
                alertDialog.show();
            }
        });

        CommanData.shareClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain-text share through the system chooser.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.buttonless");

                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        // The about, screenshot, overlay and recording buttons each only open their settings
        // screen.
        CommanData.aboutusClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AboutUs.class));
            }
        });

        CommanData.screenshotClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ScreenshotSetting.class));
            }
        });
        CommanData.overlayClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, OverlayiconSetting.class));
            }
        });

        CommanData.screenrecordingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ScreenRecordingSettings.class));
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the bounce loop is cleared here; a recording still drains through mDrainHandler
        // after the activity is destroyed.
        mBounceHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Loads a new bounce1 animation on each call, so every bounce restarts from its first frame on
     * the start/stop key.
     */
    public void didTapButton(View view) {

        ImageView myimage = (ImageView) findViewById(R.id.startstopID);

        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce1);


        // The animation's default interpolator is replaced with MyBounceInterpolator built from
        // 0.2 and 20.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);

        myimage.startAnimation(myAnim);
    }

    /**
     * Schedules a bounce every 1.5 s and re-schedules itself, so the loop runs for the life of this
     * activity: onDestroy removes it, and a new activity starts its own.
     */
    public void init() {

        // Re-runs the start/stop button bounce every 1.5 seconds
        mBounceHandler.postDelayed(new Runnable() {
            public void run() {
                // Each run bounces the key and calls init to queue the next run 1.5 s later, so
                // one chain of callbacks stays pending per activity.
                didTapButton(findViewById(R.id.startstopID));
                init();

            }
        }, 1500);


    }
//================================================================================================================================================Runtime Permissions

    private void checkPermission() {

        // Before API 23 the overlay permission needs no runtime step, so the page is opened only
        // on 23 and up and only while the permission is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // The result returns with ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE, and
                // onActivityResult reopens this page while the permission is still denied.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.option, menu);
        // Returning true shows the menu inflated from R.menu.option.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Admin opens the DeviceAdmin screen, reset wipes all of this app's data, including the
        // "data" preferences and startstop.png, through clearApplicationUserData, and How opens
        // the pop guide again.
        if (id == R.id.Admin) {
            startActivity(new Intent(MainActivity.this, DeviceAdmin.class));
        } else if (id == R.id.reset) {
            ((ActivityManager) mainActivity.getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();
        } else if (id == R.id.How) {
            startActivity(new Intent(MainActivity.this,pop.class));
        }

        // Every item is reported as handled, including ids not matched above.
        return true;
    }

//========================================================================================================================================== Start recording

    private boolean startREcording(@NonNull final Context context) {

        // Starts a recording with the consent stored in CommanData.mIntent. It returns false,
        // without creating an encoder or file, when no projection can be made, and then shows the
        // center key again with the keys closed, as after a screenshot. It throws when
        // there is no default display or the output file cannot be created. The overlay keys are
        // hidden first so they stay out of the video. Each key is set INVISIBLE and then GONE in
        // the same pass, so GONE takes effect. imagecenter is only made INVISIBLE, and stays so
        // until switchButtonListener shows it again.
        CommanData.imagecenter.setVisibility(View.INVISIBLE);
        CommanData.imagedelete.setVisibility(View.INVISIBLE);
        CommanData.imagevolume.setVisibility(View.INVISIBLE);
        CommanData.imagelock.setVisibility(View.INVISIBLE);
        CommanData.imageback.setVisibility(View.INVISIBLE);
        CommanData.imagevolumedown.setVisibility(View.INVISIBLE);
        CommanData.imagevolumeup.setVisibility(View.INVISIBLE);

        CommanData.imagedelete.setVisibility(View.GONE);
        CommanData.imagevolume.setVisibility(View.GONE);
        CommanData.imagelock.setVisibility(View.GONE);
        CommanData.imagescreen.setVisibility(View.GONE);
        CommanData.imageback.setVisibility(View.GONE);
        CommanData.imagevolumedown.setVisibility(View.GONE);
        CommanData.imagevolumeup.setVisibility(View.GONE);

        // The key handlers set the manager and projection fields to null just before calling here,
        // so a fresh manager and projection are built from the stored consent each time.
        CommanData.mMediaProjectionManager = (MediaProjectionManager) context
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        CommanData.mMediaProjection = CommanData.mMediaProjectionManager.getMediaProjection(RESULT_OK,
                CommanData.mIntent);

        // A null projection means the stored consent could not be used; flagcenter 1 records that
        // the keys are closed, so the next center tap opens them.
        if (CommanData.mMediaProjection == null) {
            CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable);
            CommanData.imagecenter.setVisibility(View.VISIBLE);
            CommanData.flagcenter = 1;
            return false;
        }
        // The toast is shown before the display check and encoder setup, so it appears even if
        // those steps throw.
        Toast.makeText(getApplicationContext(), "ButtonLess Screen Recording Started !!", Toast.LENGTH_SHORT).show();
        Display display = ((DisplayManager) getSystemService(Context.DISPLAY_SERVICE))
                .getDisplay(Display.DEFAULT_DISPLAY);

        if (display == null) {
            throw new RuntimeException("No display found.");
        }


        // The encoder must exist before the virtual display is made, because the display renders
        // into CommanData.mInputSurface, which prepareVideoEncoder creates.
        prepareVideoEncoder();

        try {
            CommanData.now = new Date();
            android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm", CommanData.now);
            // Recordings go to a ButtonLess_Screen_Recorder folder on external storage; mkdir
            // creates only that last level.
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ButtonLess_Screen_Recorder";
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdir();
            }


            // The file name is the prefix followed by the Date's default text and ".mp4", so it
            // contains spaces and colons; the track is added later, in drainEncoder, when the
            // encoder reports its output format.
            CommanData.mMuxer = new MediaMuxer(dir + "/" + CommanData.screenrecordingprefixvariable + CommanData.now + ".mp4",
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException ioe) {
            throw new RuntimeException("MediaMuxer creation failed", ioe);
        }

        // The virtual display takes its size and density from the resource display metrics, with
        // no flags, and mirrors the screen into the encoder's input surface.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mWidth = metrics.widthPixels;
        int mHeight = metrics.heightPixels;
        int mDensity = metrics.densityDpi;
        CommanData.mMediaProjection.createVirtualDisplay("Recording Display", mWidth,
                mHeight, mDensity, 0, CommanData.mInputSurface, null, null);

        // The first drain starts the 10 ms loop that drainEncoder keeps posting; the method then
        // reports success.
        drainEncoder();
        return true;
    }

    /**
     * Prepares the video encoder and its input surface to capture the screen.
     */
    private static void prepareVideoEncoder() {
        // One BufferInfo is shared by every drainEncoder pass for this recording.
        CommanData.mVideoBufferInfo = new MediaCodec.BufferInfo();
        // AVC format sized from the default display's width and height.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mainActivity.getWindowManager().getDefaultDisplay().getWidth(), mainActivity.getWindowManager().getDefaultDisplay().getHeight());
        int frameRate = 30; // 30 fps

        // Set some required properties. The media codec may fail if these aren't defined.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Bit rate comes from the recording quality setting, 6,000,000 by default.
        format.setInteger(MediaFormat.KEY_BIT_RATE, CommanData.Videoqualityvariable);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_CAPTURE_RATE, frameRate);
        // The value is in microseconds: 1,000,000 / 30 = 33,333, so when the screen stops changing
        // the encoder repeats the last frame after about 33 ms and the video keeps its frame rate.
        format.setInteger(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 1000000 / frameRate);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        // An I-frame every second lets players seek in the file at one-second steps.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1); // 1 second between I-frames
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);


        // MediaCodec requires this order: configure, then createInputSurface, then start; the
        // surface can only be created between configure and start.
        try {
            CommanData.mVideoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            CommanData.mVideoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            CommanData.mInputSurface = CommanData.mVideoEncoder.createInputSurface();
            CommanData.mVideoEncoder.start();
        } catch (IOException e) {

        }
    }

    private static boolean drainEncoder() {
        // Any pending drain is removed first, so each call leaves exactly one new post at the end.
        mainActivity.mDrainHandler.removeCallbacks(mainActivity.mDrainEncoderRunnable);
        while (true) {
            // A timeout of 0 makes the dequeue return at once; INFO_TRY_AGAIN_LATER then ends this
            // pass until the next post.
            int bufferIndex = CommanData.mVideoEncoder.dequeueOutputBuffer(CommanData.mVideoBufferInfo, 0);

            if (bufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (bufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer gets one track, on the first format change; a second change throws,
                // since mTrackIndex is only reset to -1 by the callers before a new recording.
                if (CommanData.mTrackIndex >= 0) {
                    throw new RuntimeException("format changed twice");
                }
                CommanData.mTrackIndex = CommanData.mMuxer.addTrack(CommanData.mVideoEncoder.getOutputFormat());
                // MediaMuxer needs every track added before start, and this single-track file
                // starts as soon as its track exists.
                if (!CommanData.mMuxerStarted && CommanData.mTrackIndex >= 0) {
                    CommanData.mMuxer.start();
                    CommanData.mMuxerStarted = true;
                }
            } else if (bufferIndex < 0) {
                // not sure what's going on, ignore it
            } else {
                // A non-negative index is an encoded buffer owned by this code until it is
                // released below.
                ByteBuffer encodedData = CommanData.mVideoEncoder.getOutputBuffer(bufferIndex);

                if (encodedData == null) {
                    throw new RuntimeException("couldn't fetch buffer at index " + bufferIndex);
                }

                // Codec-config data is already carried by the format passed to addTrack, so its
                // size is zeroed to keep it out of the samples.
                if ((CommanData.mVideoBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    CommanData.mVideoBufferInfo.size = 0;
                }

                // Data that arrives before the muxer has started is dropped; position and limit
                // frame exactly the sample's bytes, for example offset 0 and size 4,096 give the
                // range 0 to 4,096.
                if (CommanData.mVideoBufferInfo.size != 0 && CommanData.mMuxerStarted) {
                    encodedData.position(CommanData.mVideoBufferInfo.offset);
                    encodedData.limit(CommanData.mVideoBufferInfo.offset + CommanData.mVideoBufferInfo.size);
                    CommanData.mMuxer.writeSampleData(CommanData.mTrackIndex, encodedData, CommanData.mVideoBufferInfo);
                }

                // Every dequeued buffer is handed back, written or not, so the encoder does not
                // run out of output buffers.
                CommanData.mVideoEncoder.releaseOutputBuffer(bufferIndex, false);

                // An end-of-stream flag ends the pass early, though the next post still arrives.
                if ((CommanData.mVideoBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        // Reschedules the drain 10 ms later; the method returns false in every path that does not
        // throw, and no caller uses the value.
        mainActivity.mDrainHandler.postDelayed(mainActivity.mDrainEncoderRunnable, 10);
        return false;
    }


    /**
     * The capture consent comes back with REQUEST_ID, a code of its own. The device-admin prompt
     * and the manufacturer autostart screens are started with code 1, so their results leave the
     * stored consent alone.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first call stores the data on RESULT_OK and clears CommanData.mIntent on any other
        // result.
        if (requestCode == REQUEST_ID) {
            ScreenshotManager.INSTANCE.onActivityResult(resultCode, data);
        }

        // On RESULT_OK the same data is stored again, which leaves the stored consent unchanged.
        if (requestCode == REQUEST_ID) {
            if (resultCode == RESULT_OK) {
                ScreenshotManager.INSTANCE.onActivityResult(resultCode, data);
            }
        }


        // While the overlay permission is still missing, a toast is shown and the settings page
        // reopened, so the user is asked until they grant it or leave the page.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {

            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(getApplicationContext(), "You don't have permission.. please give permission!!", Toast.LENGTH_LONG).show();
                checkPermission();

            }

        }

    }

    /**
     * Holds the capture consent flow and single screenshots; all its state lives in CommanData, so
     * the singleton itself carries none.
     */
    static class ScreenshotManager {

        public static final ScreenshotManager INSTANCE = new ScreenshotManager();
        private static final String SCREENCAP_NAME = "screenshoot";
        /**
         * OWN_CONTENT_ONLY combined with PUBLIC are the flags for the one-shot screenshot display.
         */
        private static final int VIRTUAL_DISPLAY_FLAGS = DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC;

        private ScreenshotManager() {
        }

        /**
         * The manager is also stored in CommanData; the consent dialog's answer comes back to the
         * given activity's onActivityResult with the given request code.
         */
        public void requestScreenshotPermission(@NonNull final Activity activity, int screencapRequestCode) {
            CommanData.mMediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Activity.MEDIA_PROJECTION_SERVICE);
            activity.startActivityForResult(
                    CommanData.mMediaProjectionManager.createScreenCaptureIntent(),
                    screencapRequestCode);
        }

        public void onActivityResult(int resultCode, Intent data) {
            // Only an OK result that carries data is kept; anything else clears the consent, so a
            // refusal disables captures until the user agrees again.
            if (resultCode == Activity.RESULT_OK && data != null) {
                CommanData.mIntent = data;
            } else {
                CommanData.mIntent = null;
            }
        }

        @UiThread
        public boolean takeScreenshot(@NonNull final Context context) {
            // Each call builds a new projection from the same stored consent; false means nothing
            // was scheduled, true means a capture is under way, not that a file was saved.
            if (CommanData.mIntent == null) {
                return false;
            }

            final MediaProjection mediaProjection = ((MediaProjectionManager) context.getSystemService(Activity.MEDIA_PROJECTION_SERVICE))
                    .getMediaProjection(Activity.RESULT_OK, CommanData.mIntent);
            if (mediaProjection == null) {
                return false;
            }

            // Density and real size, which includes system bars, size both the ImageReader and the
            // virtual display; the reader holds only one image.
            final int mDensity = context.getResources().getDisplayMetrics().densityDpi;
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            final int width = size.x;
            final int height = size.y;
            Point realSize = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(realSize);
            final ImageReader imageReader = ImageReader.newInstance(realSize.x, realSize.y, PixelFormat.RGBA_8888, 1);

            // The virtual display mirrors the screen into the reader's surface until the
            // projection stops.
            final VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay(
                    SCREENCAP_NAME, realSize.x, realSize.y, mDensity, VIRTUAL_DISPLAY_FLAGS,
                    imageReader.getSurface(), null, null);

            // With a null handler the listener runs on the calling thread's looper; the first
            // frame stops the projection, which fires onStop below and releases the display, so
            // only one image is taken.
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    Log.d("AppLog", "onImageAvailable");
                    mediaProjection.stop();
                    // File work runs in an AsyncTask so the encoding and write stay off the UI
                    // thread.
                    AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            Bitmap bitmap = null;
                            Image image = null;
                            try {


                                // Getting the current date
                                CommanData.now = new Date();
                                android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm", CommanData.now);
                                // acquireLatestImage returns the newest frame or null; with null
                                // no file is written and the reader is still closed.
                                image = reader.acquireLatestImage();
                                if (image != null) {
                                    Image.Plane[] planes = image.getPlanes();
                                    ByteBuffer buffer = planes[0].getBuffer();
                                    int pixelStride = planes[0].getPixelStride();
                                    int rowStride = planes[0].getRowStride();
                                    // Rows can be wider than the image: with width 1080, pixel
                                    // stride 4 and row stride 4,352, rowPadding is 4,352 - 4,320 =
                                    // 32 bytes, the bitmap is 1080 + 32 / 4 = 1088 pixels wide,
                                    // and copyPixelsFromBuffer fills it row for row, padding
                                    // columns included.
                                    int rowPadding = rowStride - pixelStride * width;
                                    bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                                    bitmap.copyPixelsFromBuffer(buffer);

                                    // Screenshots go to a SCREENshot folder on external storage,
                                    // named prefix, then the Date's default text, then the format
                                    // suffix.
                                    String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SCREENshot";
                                    File folder = new File(dir);
                                    if (!folder.exists()) {
                                        folder.mkdir();
                                    }

                                    File myFile = new File(dir + "/" + CommanData.screenshotprefixvariable + CommanData.now + CommanData.imageformatvariable);
                                    FileOutputStream fOut = new FileOutputStream(myFile);
                                    // Encoded as PNG when the format setting is ".png", else as
                                    // JPEG, at the saved quality (0 to 100, default 100).
                                    bitmap.compress(CommanData.imageformatvariable.equals(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, CommanData.imagequalityvariable, fOut);
                                    fOut.close();

                                    // The media-scanner broadcast asks the system to index the new
                                    // file so gallery apps see it.
                                    Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    i.setData(Uri.fromFile(myFile));
                                    context.sendBroadcast(i);

                                }
                            } catch (Exception e) {
                                // On any failure the bitmap, if created, is recycled and the trace
                                // printed; the task still falls through to close the image and
                                // reader.
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                                e.printStackTrace();
                            }

                            if (image != null) {
                                image.close();
                            }

                            // The reader is closed after every capture, since exceptions are
                            // caught above and cannot skip this step.
                            reader.close();
                            // The task always returns null, so onPostExecute logs false whatever
                            // happened.
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            Log.d("AppLog", "Got bitmap?" + (bitmap != null));
                        }
                    };
                    task.execute();
                }
            }, null);

            // When the projection stops, the display is released, the frame listener detached and
            // this callback unregistered, so nothing holds the reader or display afterwards.
            mediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    super.onStop();
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                    }
                    imageReader.setOnImageAvailableListener(null, null);
                    mediaProjection.unregisterCallback(this);
                }
            }, null);
            // Reached once the display and listeners are set up; the frame arrives later, on the
            // looper.
            return true;
        }
    }

    /**
     * Started-only foreground service that owns the overlay: onCreate builds and adds the window
     * and wires every key, and the methods below carry out the key actions.
     */
    public static class windows extends Service implements com.DRABEVAN.splash.ButtonLess.windows {

        private NotificationManager notificationManager;
        private String TAG;
        /**
         * Set in onCreate; the volume keys use audioManager and Lockpresskey uses deviceManger.
         */
        AudioManager audioManager;
        ActivityManager activityManager;
        @Nullable
        DevicePolicyManager deviceManger;


        @Override
        public void onCreate() {


            // From API 26 a notification needs a channel, so "my_channel_01" is created before the
            // service goes to the foreground with id 1337; tapping it brings MainActivity back
            // with CLEAR_TOP and SINGLE_TOP.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                CharSequence name = getString(R.string.channel_name);
                String id = "my_channel_01";
                NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableLights(true);
                notificationManager.createNotificationChannel(mChannel);

                Notification.Builder mBuilder = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.launcherupload) // notification icon
                        .setContentTitle("ButtonLess") // title for notification
                        .setContentText("Monitoring service is running.... ") // message for notification
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.launcherupload))
                        .setChannelId(id);
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
                mBuilder.setContentIntent(pi);
                Notification notifi = mBuilder.build();
                startForeground(1337, notifi);


                super.onCreate();
            } else {


                // Before API 26 the same notification is built through NotificationCompat without
                // a channel.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

                startForeground(1337, new NotificationCompat.Builder(this).setSmallIcon(R.drawable.launcherupload) // notification icon
                        .setContentTitle("ButtonLess") // title for notification
                        .setContentText("Monitoring service is running.... ") // message for notification
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                R.drawable.launcherupload))
                        .setContentIntent(pendingIntent).build());
                super.onCreate();
            }


            // The window manager and root layout go into CommanData so MainActivity and
            // switchButtonListener can remove the window.
            CommanData.wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            CommanData.l1 = new RelativeLayout(this);


            // Thirteen keys: the center key, seven system keys, of which five are configurable,
            // and five app launcher keys.
            CommanData.imagecenter = new ImageView(this);
            CommanData.imagevolume = new ImageView(this);
            CommanData.imagelock = new ImageView(this);
            CommanData.imagedelete = new ImageView(this);
            CommanData.imagescreen = new ImageView(this);
            CommanData.imageback = new ImageView(this);
            CommanData.imagevolumeup = new ImageView(this);
            CommanData.imagevolumedown = new ImageView(this);
            CommanData.imagewhatsapp = new ImageView(this);
            CommanData.imageinstagram = new ImageView(this);
            CommanData.imagetez = new ImageView(this);
            CommanData.imagefacebook = new ImageView(this);
            CommanData.imagecrome = new ImageView(this);

            audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            deviceManger = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);


            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // System keys start at alphachagevariable + 50, 150 with the default; these layout
            // params are replaced when each key is added to the RelativeLayout below.
            CommanData.imagecenter.setImageResource(R.drawable.centerupload);
            CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable + 50);
            CommanData.imagecenter.setLayoutParams(params1);


            ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imagevolume.setImageResource(R.drawable.volumeupload);
            CommanData.imagevolume.setImageAlpha(CommanData.alphachagevariable + 50);
            CommanData.imagevolume.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imagelock.setImageResource(R.drawable.lockupload);
            CommanData.imagelock.setImageAlpha(CommanData.alphachagevariable + 50);
            CommanData.imagelock.setLayoutParams(params3);


            ViewGroup.LayoutParams params4 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imagedelete.setImageResource(R.drawable.deleteupload);
            CommanData.imagedelete.setImageAlpha(CommanData.alphachagevariable + 50);
            CommanData.imagedelete.setLayoutParams(params4);


            ViewGroup.LayoutParams params5 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imagescreen.setImageResource(R.drawable.screenshotfinalwala);
            CommanData.imagescreen.setImageAlpha(CommanData.alphachagevariable + 50);
            CommanData.imagescreen.setLayoutParams(params5);

            ViewGroup.LayoutParams params6 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imageback.setImageResource(R.drawable.screenrecording);
            CommanData.imageback.setImageAlpha(CommanData.alphachagevariable + 50);
            CommanData.imageback.setLayoutParams(params6);
            ViewGroup.LayoutParams params7 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imagevolumeup.setImageResource(R.drawable.positiveupload);
            CommanData.imagevolumeup.setImageAlpha(CommanData.alphachagevariable + 50);
            CommanData.imagevolumeup.setLayoutParams(params7);

            ViewGroup.LayoutParams params8 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imagevolumedown.setImageResource(R.drawable.negativeupload);
            CommanData.imagevolumedown.setImageAlpha(CommanData.alphachagevariable + 50);
            CommanData.imagevolumedown.setLayoutParams(params8);

            ViewGroup.LayoutParams params9 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Launcher keys start at alphachagevariable + 80, 180 with the default.
            CommanData.imagewhatsapp.setImageResource(R.drawable.number5image);
            CommanData.imagewhatsapp.setImageAlpha(CommanData.alphachagevariable + 80);
            CommanData.imagewhatsapp.setLayoutParams(params9);

            ViewGroup.LayoutParams params10 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imagefacebook.setImageResource(R.drawable.number4image);
            CommanData.imagefacebook.setImageAlpha(CommanData.alphachagevariable + 80);
            CommanData.imagefacebook.setLayoutParams(params10);

            ViewGroup.LayoutParams params11 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imageinstagram.setImageResource(R.drawable.number3image);
            CommanData.imageinstagram.setImageAlpha(CommanData.alphachagevariable + 80);
            CommanData.imageinstagram.setLayoutParams(params11);

            ViewGroup.LayoutParams params12 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imagetez.setImageResource(R.drawable.number1image);
            CommanData.imagetez.setImageAlpha(CommanData.alphachagevariable + 80);
            CommanData.imagetez.setLayoutParams(params12);

            ViewGroup.LayoutParams params13 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CommanData.imagecrome.setImageResource(R.drawable.number2image);
            CommanData.imagecrome.setImageAlpha(CommanData.alphachagevariable + 80);
            CommanData.imagecrome.setLayoutParams(params13);


            // Apps can no longer use TYPE_PHONE from API 26, so the newer overlay type is chosen
            // there; FLAG_NOT_FOCUSABLE keeps key input with the app underneath, and x 500 with
            // CENTER gravity starts the window 500 px right of screen center.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CommanData.parameters = new WindowManager.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSPARENT
                );
                CommanData.parameters.x = 500;
                CommanData.parameters.y = 0;
                CommanData.parameters.gravity = Gravity.CENTER;
            } else {
                CommanData.parameters = new WindowManager.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSPARENT
                );
                CommanData.parameters.x = 500;
                CommanData.parameters.y = 0;
                CommanData.parameters.gravity = Gravity.CENTER;
            }


            // Five configurable keys read their image and action label by position: 1 is
            // imagedelete, 2 imagelock, 3 imagevolume, 4 imageback and 5 imagescreen, defaulting
            // to entries 3, 2, 7, 0 and 1 of ButtonlessAppselect's arrays.
            SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
            int pic1 = sp.getInt("PositionPic1", ButtonlessAppselect.pic[3]);
            CommanData.imagedelete.setImageResource(pic1);
            CommanData.keyupperString = sp.getString("Position1String", ButtonlessAppselect.OptionName[3]);

            int pic2 = sp.getInt("PositionPic2", ButtonlessAppselect.pic[2]);
            CommanData.imagelock.setImageResource(pic2);
            CommanData.keyupperrightString = sp.getString("Position2String", ButtonlessAppselect.OptionName[2]);

            int pic3 = sp.getInt("PositionPic3", ButtonlessAppselect.pic[7]);
            CommanData.imagevolume.setImageResource(pic3);
            CommanData.keyrightString = sp.getString("Position3String", ButtonlessAppselect.OptionName[7]);

            int pic4 = sp.getInt("PositionPic4", ButtonlessAppselect.pic[0]);
            CommanData.imageback.setImageResource(pic4);
            CommanData.keylowerrightString = sp.getString("Position4String", ButtonlessAppselect.OptionName[0]);

            int pic5 = sp.getInt("PositionPic5", ButtonlessAppselect.pic[1]);
            CommanData.imagescreen.setImageResource(pic5);
            CommanData.keylowerString = sp.getString("Position5String", ButtonlessAppselect.OptionName[1]);


            // Launcher icons come from img1.png to img5.png, mapped to imagetez, imagecrome,
            // imageinstagram, imagefacebook and imagewhatsapp; a missing file leaves the default
            // numbered image.
            try {
                FileInputStream fis = this.openFileInput("img1.png");
                byte[] imgbyte = new byte[fis.available()];
                fis.read(imgbyte);
                fis.close();
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                CommanData.imagetez.setImageDrawable(drawable);
            } catch (Exception e) {
                System.out.println(e);
            }


            // openintentN holds 1 once an app was chosen for key N; the matching string,
            // defaulting to its own key name, is later used as the package to launch.
            CommanData.longclickchangevariabletez = sp.getInt("openintent1", 0);
            CommanData.s1 = sp.getString("openintentpackagename1", "openintentpackagename1");


            try {
                FileInputStream fis = this.openFileInput("img2.png");
                byte[] imgbyte = new byte[fis.available()];
                fis.read(imgbyte);
                fis.close();
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                CommanData.imagecrome.setImageDrawable(drawable);
            } catch (Exception e) {
                System.out.println(e);
            }


            CommanData.longclickchangevariablecrome = sp.getInt("openintent2", 0);
            CommanData.s2 = sp.getString("openintentpackagename2", "openintentpackagename2");


            try {
                FileInputStream fis = this.openFileInput("img3.png");
                byte[] imgbyte = new byte[fis.available()];
                fis.read(imgbyte);
                fis.close();
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                CommanData.imageinstagram.setImageDrawable(drawable);
            } catch (Exception e) {
                System.out.println(e);
            }


            CommanData.longclickchangevariableinstagram = sp.getInt("openintent3", 0);
            CommanData.s3 = sp.getString("openintentpackagename3", "openintentpackagename3");


            try {
                FileInputStream fis = this.openFileInput("img4.png");
                byte[] imgbyte = new byte[fis.available()];
                fis.read(imgbyte);
                fis.close();
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                CommanData.imagefacebook.setImageDrawable(drawable);
            } catch (Exception e) {
                System.out.println(e);
            }


            CommanData.getLongclickchangevariablefacebook = sp.getInt("openintent4", 0);
            CommanData.s4 = sp.getString("openintentpackagename4", "openintentpackagename4");


            try {
                FileInputStream fis = this.openFileInput("img5.png");
                byte[] imgbyte = new byte[fis.available()];
                fis.read(imgbyte);
                fis.close();
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                CommanData.imagewhatsapp.setImageDrawable(drawable);
            } catch (Exception e) {
                System.out.println(e);
            }


            CommanData.getLongclickchangevariablewhatsapp = sp.getInt("openintent5", 0);
            CommanData.s5 = sp.getString("openintentpackagename5", "openintentpackagename5");

            // Every key is iconsizevariable + 70 px square, and later children draw over earlier
            // ones, so the center key added next covers imagedelete at the origin.
            RelativeLayout.LayoutParams l1params4 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            CommanData.l1.addView(CommanData.imagedelete, l1params4);
            CommanData.imagedelete.setVisibility(View.GONE);

            RelativeLayout.LayoutParams l1params1 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            CommanData.l1.addView(CommanData.imagecenter, l1params1);


            RelativeLayout.LayoutParams l1params5 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            // With the default margins 100 and 20: imagescreen sits at top 330, imagevolume at
            // (170, 180), imageback and imagevolumedown at (125, 295), imagelock and imagevolumeup
            // at (125, 55); Volumekeypress swaps those overlapping pairs.
            l1params5.setMargins(0, CommanData.marginchangevariable + 300 - 70, 0, 0);
            CommanData.l1.addView(CommanData.imagescreen, l1params5);
            CommanData.imagescreen.setVisibility(View.GONE);

            RelativeLayout.LayoutParams l1params2 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            l1params2.setMargins(CommanData.marginchangevariable + 70, CommanData.marginchangevariable + 180 - 100, 0, 0);
            CommanData.l1.addView(CommanData.imagevolume, l1params2);
            CommanData.imagevolume.setVisibility(View.GONE);

            RelativeLayout.LayoutParams l1params6 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            l1params6.setMargins(CommanData.marginchangevariable + 25, CommanData.marginchangevariable + 245 - 50, 0, 0);
            CommanData.l1.addView(CommanData.imageback, l1params6);
            CommanData.imageback.setVisibility(View.GONE);

            RelativeLayout.LayoutParams l1params3 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            l1params3.setMargins(CommanData.marginchangevariable + 25, CommanData.marginchangevariable1 + 35, 0, 0);
            CommanData.l1.addView(CommanData.imagelock, l1params3);
            CommanData.imagelock.setVisibility(View.GONE);

            RelativeLayout.LayoutParams l1params7 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            l1params7.setMargins(CommanData.marginchangevariable + 25, CommanData.marginchangevariable1 + 35, 0, 0);
            CommanData.l1.addView(CommanData.imagevolumeup, l1params7);
            CommanData.imagevolumeup.setVisibility(View.GONE);

            RelativeLayout.LayoutParams l1params8 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            l1params8.setMargins(CommanData.marginchangevariable + 25, CommanData.marginchangevariable + 245 - 50, 0, 0);
            CommanData.l1.addView(CommanData.imagevolumedown, l1params8);
            CommanData.imagevolumedown.setVisibility(View.GONE);

            // The five launcher keys reuse the same spots as the system keys, and the center
            // listeners show one set while hiding the other.
            RelativeLayout.LayoutParams l1params9 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            l1params9.setMargins(0, 0, 0, 0);
            CommanData.l1.addView(CommanData.imagetez, l1params9);
            CommanData.imagetez.setVisibility(View.GONE);


            RelativeLayout.LayoutParams l1params10 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            l1params10.setMargins(0, CommanData.marginchangevariable + 300 - 70, 0, 0);
            CommanData.l1.addView(CommanData.imagewhatsapp, l1params10);
            CommanData.imagewhatsapp.setVisibility(View.GONE);

            RelativeLayout.LayoutParams l1params11 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            l1params11.setMargins(CommanData.marginchangevariable + 70, CommanData.marginchangevariable + 180 - 100, 0, 0);
            CommanData.l1.addView(CommanData.imageinstagram, l1params11);
            CommanData.imageinstagram.setVisibility(View.GONE);

            RelativeLayout.LayoutParams l1params12 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            l1params12.setMargins(CommanData.marginchangevariable + 25, CommanData.marginchangevariable + 245 - 50, 0, 0);
            CommanData.l1.addView(CommanData.imagefacebook, l1params12);
            CommanData.imagefacebook.setVisibility(View.GONE);

            RelativeLayout.LayoutParams l1params13 = new RelativeLayout.LayoutParams(CommanData.iconsizevariable + 70, CommanData.iconsizevariable + 70);
            l1params13.setMargins(CommanData.marginchangevariable + 25, CommanData.marginchangevariable1 + 35, 0, 0);
            CommanData.l1.addView(CommanData.imagecrome, l1params13);
            CommanData.imagecrome.setVisibility(View.GONE);

            // From here the layout is attached; each stop path removes it through CommanData.wm
            // before stopping the service.
            CommanData.wm.addView(CommanData.l1, CommanData.parameters);


            // Drags the whole window: on down the window and finger positions are saved, and on
            // move the window goes to its start plus the finger's travel, so x 500 with the finger
            // moving from 900 to 960 gives x 560.
            CommanData.l1.setOnTouchListener(new View.OnTouchListener() {
                // This is the same object as CommanData.parameters, so updateViewLayout below
                // applies the new x and y.
                private WindowManager.LayoutParams updatesparam = CommanData.parameters;
                int x, y;
                float touchx, touchy;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            x = updatesparam.x;
                            y = updatesparam.y;
                            touchx = event.getRawX();
                            touchy = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            updatesparam.x = (int) (x + (event.getRawX() - touchx));
                            updatesparam.y = (int) (y + (event.getRawY() - touchy));
                            CommanData.wm.updateViewLayout(CommanData.l1, CommanData.parameters);
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    // Returning false leaves the event to the view's normal handling.
                    return false;
                }

            });

            // Center tap state machine: flagcenter 0 means keys are open, so everything is hidden
            // and flagcenter set to 1; otherwise onlyappvariable 1 opens the launcher row, else
            // flagcenter 1 opens the five system keys, and both set flagcenter back to 0.
            CommanData.imagecenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (CommanData.flagcenter == 0) {
                        // Closed alpha is alphachagevariable, 100 by default, dropping to 50 after
                        // one second; delayed alpha changes from earlier taps are not cancelled
                        // and still apply when they fire.
                        CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable);

                        CommanData.imagecenter.setImageResource(R.drawable.centerupload);
                        l1params1.setMargins(0, 0, 0, 0);
                        final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                        CommanData.imagecenter.startAnimation(myAnim);
                        CommanData.imagevolume.setVisibility(View.GONE);
                        CommanData.imagelock.setVisibility(View.GONE);
                        CommanData.imagedelete.setVisibility(View.GONE);
                        CommanData.imagescreen.setVisibility(View.GONE);
                        CommanData.imageback.setVisibility(View.GONE);
                        CommanData.imagevolumeup.setVisibility(View.GONE);
                        CommanData.imagevolumedown.setVisibility(View.GONE);

                        CommanData.imagewhatsapp.setVisibility(View.GONE);
                        CommanData.imagecrome.setVisibility(View.GONE);
                        CommanData.imagefacebook.setVisibility(View.GONE);
                        CommanData.imageinstagram.setVisibility(View.GONE);
                        CommanData.imagetez.setVisibility(View.GONE);

                        CommanData.flagcenter = 1;

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable - 50);


                            }

                        }, 1000);

                        CommanData.flagcenter = 1;
                    } else if (CommanData.onlyappvariable == 1) {

                        CommanData.imagecenter.setImageResource(R.drawable.centerupload);
                        CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable + 100);
                        // The center key moves down by marginchangevariable + 80, 180 px with the
                        // default, above the shown row.
                        l1params1.setMargins(0, CommanData.marginchangevariable + 80, 0, 0);

                        final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                        CommanData.imagecenter.startAnimation(myAnim);


                        CommanData.imagewhatsapp.setVisibility(View.VISIBLE);
                        CommanData.imagecrome.setVisibility(View.VISIBLE);
                        CommanData.imagefacebook.setVisibility(View.VISIBLE);
                        CommanData.imageinstagram.setVisibility(View.VISIBLE);
                        CommanData.imagetez.setVisibility(View.VISIBLE);
                        CommanData.imagevolume.setVisibility(View.GONE);
                        CommanData.imagelock.setVisibility(View.GONE);
                        CommanData.imagedelete.setVisibility(View.GONE);
                        CommanData.imagescreen.setVisibility(View.GONE);
                        CommanData.imageback.setVisibility(View.GONE);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable + 100);

                            }
                        }, 2000);
                        CommanData.flagcenter = 0;
                    } else if (CommanData.flagcenter == 1) {


                        CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable + 100);
                        // Open state: center at full alpha + 100 and moved down
                        // marginchangevariable + 75, with the five system keys at alpha + 50.
                        l1params1.setMargins(0, CommanData.marginchangevariable + 75, 0, 0);

                        final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                        CommanData.imagecenter.startAnimation(myAnim);

                        CommanData.imagevolume.setImageAlpha(CommanData.alphachagevariable+50);
                        CommanData.imagelock.setImageAlpha(CommanData.alphachagevariable+50);
                        CommanData.imagedelete.setImageAlpha(CommanData.alphachagevariable+50);
                        CommanData.imagescreen.setImageAlpha(CommanData.alphachagevariable+50);
                        CommanData.imageback.setImageAlpha(CommanData.alphachagevariable+50);

                        CommanData.imagevolume.setVisibility(View.VISIBLE);
                        CommanData.imagelock.setVisibility(View.VISIBLE);
                        CommanData.imagedelete.setVisibility(View.VISIBLE);
                        CommanData.imagescreen.setVisibility(View.VISIBLE);
                        CommanData.imageback.setVisibility(View.VISIBLE);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable + 100);

                            }

                        }, 1000);

                        CommanData.flagcenter = 0;
                    }

                }
            });

            // Long press opens the system keys when singleclickapp is 1, opens the launcher row
            // when singleclickapp is 0 and longpressenableVariable is not 1, and does nothing
            // otherwise; returning true in every case keeps a click from following.
            CommanData.imagecenter.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if ((CommanData.longpressenableVariable != 1 && CommanData.singleclickapp == 0) || CommanData.singleclickapp == 1) {

                        if (CommanData.singleclickapp == 1) {
                            CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable + 100);
                            l1params1.setMargins(0, CommanData.marginchangevariable + 75, 0, 0);

                            final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                            CommanData.imagecenter.startAnimation(myAnim);


                            CommanData.imagevolume.setImageAlpha(CommanData.alphachagevariable+50);
                            CommanData.imagelock.setImageAlpha(CommanData.alphachagevariable+50);
                            CommanData.imagedelete.setImageAlpha(CommanData.alphachagevariable+50);
                            CommanData.imagescreen.setImageAlpha(CommanData.alphachagevariable+50);
                            CommanData.imageback.setImageAlpha(CommanData.alphachagevariable+50);

                            CommanData.imagevolume.setVisibility(View.VISIBLE);
                            CommanData.imagelock.setVisibility(View.VISIBLE);
                            CommanData.imagedelete.setVisibility(View.VISIBLE);
                            CommanData.imagescreen.setVisibility(View.VISIBLE);
                            CommanData.imageback.setVisibility(View.VISIBLE);

                            CommanData.imagewhatsapp.setVisibility(View.GONE);
                            CommanData.imagecrome.setVisibility(View.GONE);
                            CommanData.imagefacebook.setVisibility(View.GONE);
                            CommanData.imageinstagram.setVisibility(View.GONE);
                            CommanData.imagetez.setVisibility(View.GONE);


                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable + 100);

                                }

                            }, 1000);
                            CommanData.flagcenter = 0;
                        } else {
                            CommanData.imagecenter.setImageResource(R.drawable.centerupload);
                            CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable + 100);
                            l1params1.setMargins(0, CommanData.marginchangevariable + 80, 0, 0);

                            final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                            CommanData.imagecenter.startAnimation(myAnim);


                            CommanData.imagewhatsapp.setVisibility(View.VISIBLE);
                            CommanData.imagecrome.setVisibility(View.VISIBLE);
                            CommanData.imagefacebook.setVisibility(View.VISIBLE);
                            CommanData.imageinstagram.setVisibility(View.VISIBLE);
                            CommanData.imagetez.setVisibility(View.VISIBLE);
                            CommanData.imagevolume.setVisibility(View.GONE);
                            CommanData.imagelock.setVisibility(View.GONE);
                            CommanData.imagedelete.setVisibility(View.GONE);
                            CommanData.imagescreen.setVisibility(View.GONE);
                            CommanData.imageback.setVisibility(View.GONE);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable + 100);

                                }
                            }, 2000);
                            CommanData.flagcenter = 0;
                        }
                    }
                    return true;
                }
            });

            // The center key is clickable, so it consumes its own touches and the layout's drag
            // listener never sees them; this second copy lets the window be dragged by the center
            // key, with its own saved start positions.
            CommanData.imagecenter.setOnTouchListener(new View.OnTouchListener() {
                private WindowManager.LayoutParams updatesparam = CommanData.parameters;
                int x, y;
                float touchx, touchy;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            x = updatesparam.x;
                            y = updatesparam.y;
                            touchx = event.getRawX();
                            touchy = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            updatesparam.x = (int) (x + (event.getRawX() - touchx));
                            updatesparam.y = (int) (y + (event.getRawY() - touchy));
                            CommanData.wm.updateViewLayout(CommanData.l1, CommanData.parameters);
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    // Returning false lets the same touches still produce the center key's clicks
                    // and long presses.
                    return false;
                }

            });

            CommanData.imagedelete.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {


                    AnimationDeleteKey();


                    // A configurable key runs its stored label only after its own long press has
                    // set its sentinel, 0 for this key; otherwise it keeps its default action,
                    // here Deletepresskey.
                    if (CommanData.AppButtonlessfunctionchange1 == 0) {
                        if (CommanData.keyupperString.equals("Screenshot")) {
                            Screenkeypress();
                        }
                        // Recording fields are reset before each start, mTrackIndex to -1 so
                        // drainEncoder adds the track afresh; the notification with the stop
                        // button is posted only when recording began.
                        if (CommanData.keyupperString.equals("Screen recording")) {

                            CommanData.mMediaProjection = null;
                            CommanData.mMuxerStarted = false;
                            CommanData.mVideoBufferInfo = null;
                            CommanData.mInputSurface = null;
                            CommanData.mTrackIndex = -1;
                            CommanData.mMuxer = null;
                            CommanData.mVideoEncoder = null;

                            CommanData.mMediaProjectionManager = null;
                            if (mainActivity.startREcording(mainActivity)) {
                                startNotification();
                            }
                        }
                        if (CommanData.keyupperString.equals("Back")) {
                            backpresskey();
                        }
                        if (CommanData.keyupperString.equals("Lock")) {
                            Lockpresskey();
                        }

                        if (CommanData.keyupperString.equals("CloseApp")) {
                            Deletepresskey();
                        }
                        if (CommanData.keyupperString.equals("Volume Increase")) {
                            VolumeIncrease();


                        }
                        if (CommanData.keyupperString.equals("Volume Decrease")) {

                            VolumeDcrease();

                        }
                        if (CommanData.keyupperString.equals("Volume")) {
                            Volumekeypress();
                        }
                    } else {
                        Deletepresskey();
                    }


                }


            });

            CommanData.imagedelete.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagedelete.startAnimation(myAnim);
                    // The per-key sentinel and the shared AppButtonlessfunctionchange both mark
                    // which key the picker is editing; NEW_TASK is required to start an activity
                    // from a service context.
                    CommanData.AppButtonlessfunctionchange1 = 0;
                    CommanData.AppButtonlessfunctionchange = 0;

                    Intent i = new Intent(getApplicationContext(), ListViewtoSelectbuttonlessApp.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    return true;
                }
            });

            CommanData.imageback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    AnimationBackKey();


                    // This key's sentinel is 3; without it the key starts a recording by default.
                    if (CommanData.AppButtonlessfunctionchange4 == 3) {
                        if (CommanData.keylowerrightString.equals("Screenshot")) {
                            Screenkeypress();
                        }
                        if (CommanData.keylowerrightString.equals("Screen recording")) {

                            CommanData.mMediaProjection = null;
                            CommanData.mMuxerStarted = false;
                            CommanData.mVideoBufferInfo = null;
                            CommanData.mInputSurface = null;
                            CommanData.mTrackIndex = -1;
                            CommanData.mMuxer = null;
                            CommanData.mVideoEncoder = null;
                            CommanData.mMediaProjectionManager = null;
                            if (mainActivity.startREcording(mainActivity)) {
                                startNotification();
                            }
                        }
                        if (CommanData.keylowerrightString.equals("Back")) {
                            backpresskey();
                        }
                        if (CommanData.keylowerrightString.equals("Lock")) {
                            Lockpresskey();
                        }

                        if (CommanData.keylowerrightString.equals("CloseApp")) {
                            Deletepresskey();
                        }
                        if (CommanData.keylowerrightString.equals("Volume Increase")) {

                            VolumeIncrease();

                        }
                        if (CommanData.keylowerrightString.equals("Volume Decrease")) {
                            AnimationBackKey();
                            VolumeDcrease();

                        }
                        if (CommanData.keylowerrightString.equals("Volume")) {
                            Volumekeypress();
                        }
                    } else {

                        CommanData.mMediaProjection = null;
                        CommanData.mMuxerStarted = false;
                        CommanData.mVideoBufferInfo = null;
                        CommanData.mInputSurface = null;
                        CommanData.mTrackIndex = -1;
                        CommanData.mMuxer = null;
                        CommanData.mVideoEncoder = null;
                        CommanData.mMediaProjectionManager = null;
                        if (mainActivity.startREcording(mainActivity)) {

                            startNotification();
                        }
                    }


                }
            });

            CommanData.imageback.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imageback.startAnimation(myAnim);
                    CommanData.AppButtonlessfunctionchange4 = 3;
                    CommanData.AppButtonlessfunctionchange = 3;


                    Intent i = new Intent(getApplicationContext(), ListViewtoSelectbuttonlessApp.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    return true;
                }
            });
            CommanData.imagelock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AnimationLockKey();

                    // Lock key sentinel is 1; its default action is Lockpresskey.
                    if (CommanData.AppButtonlessfunctionchange2 == 1) {

                        if (CommanData.keyupperrightString.equals("Screenshot")) {
                            Screenkeypress();
                        }
                        if (CommanData.keyupperrightString.equals("Screen recording")) {

                            CommanData.mMediaProjection = null;
                            CommanData.mMuxerStarted = false;
                            CommanData.mVideoBufferInfo = null;
                            CommanData.mInputSurface = null;
                            CommanData.mTrackIndex = -1;
                            CommanData.mMuxer = null;
                            CommanData.mVideoEncoder = null;
                            CommanData.mMediaProjectionManager = null;
                            if (mainActivity.startREcording(mainActivity)) {
                                startNotification();
                            }
                        }
                        if (CommanData.keyupperrightString.equals("Back")) {
                            backpresskey();
                        }
                        if (CommanData.keyupperrightString.equals("Lock")) {
                            Lockpresskey();
                        }

                        if (CommanData.keyupperrightString.equals("CloseApp")) {
                            Deletepresskey();
                        }
                        if (CommanData.keyupperrightString.equals("Volume Increase")) {

                            VolumeIncrease();

                        }
                        if (CommanData.keyupperrightString.equals("Volume Decrease")) {

                            VolumeDcrease();

                        }
                        if (CommanData.keyupperrightString.equals("Volume")) {
                            Volumekeypress();
                        }
                    } else {
                        Lockpresskey();
                    }

                }
            });

            CommanData.imagelock.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagelock.startAnimation(myAnim);
                    CommanData.AppButtonlessfunctionchange2 = 1;
                    CommanData.AppButtonlessfunctionchange = 1;

                    Intent i = new Intent(getApplicationContext(), ListViewtoSelectbuttonlessApp.class);

                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    return true;
                }
            });

            // onTouch runs for every event of a gesture (down, each move, up); only the down
            // changes the volume, so a single tap gives one step. Returning true consumes the
            // events, so no click reaches this key.
            CommanData.imagevolumeup.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The bounce restarts on every event of the gesture, so a moving finger keeps
                    // restarting it.
                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagevolumeup.startAnimation(myAnim);

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        VolumeIncrease();
                    }
                    return true;

                }
            });

            // Same one-step-per-tap handling as the volume-up key, lowering instead.
            CommanData.imagevolumedown.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagevolumedown.startAnimation(myAnim);
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        VolumeDcrease();
                    }

                    return true;
                }
            });
            CommanData.imagevolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AnimationVolumeKey();

                    // Volume key sentinel is 2; its default action toggles the volume pair with
                    // Volumekeypress.
                    if (CommanData.AppButtonlessfunctionchange3 == 2) {
                        if (CommanData.keyrightString.equals("Screenshot")) {
                            Screenkeypress();
                        }
                        if (CommanData.keyrightString.equals("Screen recording")) {

                            CommanData.mMediaProjection = null;
                            CommanData.mMuxerStarted = false;
                            CommanData.mVideoBufferInfo = null;
                            CommanData.mInputSurface = null;
                            CommanData.mTrackIndex = -1;
                            CommanData.mMuxer = null;
                            CommanData.mVideoEncoder = null;
                            CommanData.mMediaProjectionManager = null;
                            if (mainActivity.startREcording(mainActivity)) {
                                startNotification();
                            }
                        }
                        if (CommanData.keyrightString.equals("Back")) {
                            backpresskey();
                        }
                        if (CommanData.keyrightString.equals("Lock")) {
                            Lockpresskey();
                        }

                        if (CommanData.keyrightString.equals("CloseApp")) {
                            Deletepresskey();
                        }
                        if (CommanData.keyrightString.equals("Volume Increase")) {

                            VolumeIncrease();

                        }
                        if (CommanData.keyrightString.equals("Volume Decrease")) {

                            VolumeDcrease();

                        }
                        if (CommanData.keyrightString.equals("Volume")) {
                            Volumekeypress();
                        }
                    } else {
                        Volumekeypress();
                    }

                }
            });

            CommanData.imagevolume.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagevolume.startAnimation(myAnim);
                    CommanData.AppButtonlessfunctionchange3 = 2;
                    CommanData.AppButtonlessfunctionchange = 2;

                    Intent i = new Intent(getApplicationContext(), ListViewtoSelectbuttonlessApp.class);

                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    return true;
                }
            });

            CommanData.imagescreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AnimationScreenhotKey();
                    // Screenshot key sentinel is 4; its default action is Screenkeypress.
                    if (CommanData.AppButtonlessfunctionchange5 == 4) {
                        if (CommanData.keylowerString.equals("Screenshot")) {
                            Screenkeypress();
                        }
                        if (CommanData.keylowerString.equals("Screen recording")) {

                            CommanData.mMediaProjection = null;
                            CommanData.mMuxerStarted = false;
                            CommanData.mVideoBufferInfo = null;
                            CommanData.mInputSurface = null;
                            CommanData.mTrackIndex = -1;
                            CommanData.mMuxer = null;
                            CommanData.mVideoEncoder = null;
                            CommanData.mMediaProjectionManager = null;
                            if (mainActivity.startREcording(mainActivity)) {
                                startNotification();
                            }
                        }
                        if (CommanData.keylowerString.equals("Back")) {
                            backpresskey();
                        }
                        if (CommanData.keylowerString.equals("Lock")) {
                            Lockpresskey();
                        }

                        if (CommanData.keylowerString.equals("CloseApp")) {
                            Deletepresskey();
                        }
                        if (CommanData.keylowerString.equals("Volume Increase")) {

                            VolumeIncrease();

                        }
                        if (CommanData.keylowerString.equals("Volume Decrease")) {

                            VolumeDcrease();

                        }
                        if (CommanData.keylowerString.equals("Volume")) {
                            Volumekeypress();
                        }
                    } else {
                        Screenkeypress();
                    }

                }
            });

            CommanData.imagescreen.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagescreen.startAnimation(myAnim);
                    CommanData.AppButtonlessfunctionchange5 = 4;
                    CommanData.AppButtonlessfunctionchange = 4;

                    Intent i = new Intent(getApplicationContext(), ListViewtoSelectbuttonlessApp.class);


                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    return true;
                }
            });

            // Once an app was chosen, the stored Intent is used if this process still holds one,
            // else a launch Intent is built from the saved package name; before any choice a toast
            // asks for a long press.
            CommanData.imagewhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagewhatsapp.startAnimation(myAnim);

                    if (CommanData.getLongclickchangevariablewhatsapp == 1) {
                        Intent whatsappintent = CommanData.intentwhatsapp;
                        if (whatsappintent != null) {
                            startActivity(whatsappintent);
                        } else {
                            PackageManager manager1 = getPackageManager();
                            Intent whatsapp = manager1.getLaunchIntentForPackage(CommanData.s5);
                            startActivity(whatsapp);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "LongPress to Select app of your choice", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Launcher keys number 5 to 1 in the order whatsapp, facebook, instagram, crome, tez,
            // and appiconchangevariable tells SelectYourApp which key it is setting.
            CommanData.imagewhatsapp.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagewhatsapp.startAnimation(myAnim);

                    CommanData.appiconchangevariable = 5;

                    Intent i = new Intent(getApplicationContext(), SelectYourApp.class);

                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    return true;
                }
            });

            // Same launch rules as the key above, for key 4 and its saved package s4.
            CommanData.imagefacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagefacebook.startAnimation(myAnim);


                    if (CommanData.getLongclickchangevariablefacebook == 1) {

                        Intent facebookintent = CommanData.intentfacebook;
                        if (facebookintent != null) {
                            startActivity(facebookintent);
                        } else {
                            PackageManager manager1 = getPackageManager();
                            Intent fb = manager1.getLaunchIntentForPackage(CommanData.s4);
                            startActivity(fb);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "LongPress to Select app of your choice", Toast.LENGTH_LONG).show();
                    }
                }
            });
            CommanData.imagefacebook.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {


                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagefacebook.startAnimation(myAnim);

                    CommanData.appiconchangevariable = 4;

                    Intent i = new Intent(getApplicationContext(), SelectYourApp.class);

                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    return true;
                }
            });

            // Same launch rules for key 3 and its saved package s3.
            CommanData.imageinstagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imageinstagram.startAnimation(myAnim);

                    if (CommanData.longclickchangevariableinstagram == 1) {

                        Intent instagramintent = CommanData.intentinstagram;
                        if (instagramintent != null) {
                            startActivity(instagramintent);
                        } else {
                            PackageManager manager2 = getPackageManager();
                            Intent android = manager2.getLaunchIntentForPackage(CommanData.s3);
                            startActivity(android);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "LongPress to Select app of your choice", Toast.LENGTH_LONG).show();
                    }
                }
            });

            CommanData.imageinstagram.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imageinstagram.startAnimation(myAnim);

                    CommanData.appiconchangevariable = 3;

                    Intent i = new Intent(getApplicationContext(), SelectYourApp.class);

                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    return true;
                }
            });

            // Same launch rules for key 2 and its saved package s2.
            CommanData.imagecrome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagecrome.startAnimation(myAnim);

                    if (CommanData.longclickchangevariablecrome == 1) {

                        Intent crome = CommanData.intentcrome;
                        if (crome != null) {
                            startActivity(crome);
                        } else {
                            PackageManager manager2 = getPackageManager();
                            Intent android = manager2.getLaunchIntentForPackage(CommanData.s2);
                            startActivity(android);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "LongPress to Select app of your choice", Toast.LENGTH_LONG).show();
                    }
                }
            });

            CommanData.imagecrome.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {


                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagecrome.startAnimation(myAnim);

                    CommanData.appiconchangevariable = 2;

                    Intent i = new Intent(getApplicationContext(), SelectYourApp.class);

                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    return true;
                }
            });

            // Same launch rules for key 1 and its saved package s1.
            CommanData.imagetez.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagetez.startAnimation(myAnim);

                    if (CommanData.longclickchangevariabletez == 1) {

                        Intent tez = CommanData.intenttez;
                        if (tez != null) {
                            startActivity(tez);
                        } else {
                            PackageManager manager = getPackageManager();
                            Intent aIntent = manager.getLaunchIntentForPackage(CommanData.s1);
                            startActivity(aIntent);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "LongPress to Select app of your choice", Toast.LENGTH_LONG).show();
                    }
                }
            });

            CommanData.imagetez.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {


                    final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    CommanData.imagetez.startAnimation(myAnim);

                    CommanData.appiconchangevariable = 1;

                    Intent i = new Intent(getApplicationContext(), SelectYourApp.class);

                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    return true;
                }
            });


        }


        public void backpresskey() {
            // Opens the home screen through ACTION_MAIN with CATEGORY_HOME; NEW_TASK is needed
            // because a service has no task of its own.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }

        /**
         * Closes the overlay from inside the service: it commits the stopped state and start
         * image, as the activity's stop branch does, then removes the window before stopSelf,
         * since the window manager, not the service, holds it.
         */
        public void Deletepresskey() {


            CommanData.closeappvariable = 1;
            CommanData.iconsizeaappclose = 1;
            SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
            editor.putInt("appclosevariable", 1);
            editor.commit();


            startstopdrawable = getDrawable(R.drawable.startimage);
            FileOutputStream fos = null;
            try {
                fos = openFileOutput("startstop.png", Context.MODE_PRIVATE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Writing the bitmap to the output stream
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            ((BitmapDrawable) startstopdrawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            try {
                fos.write(byteArray);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Updates the activity's key through CommanData, which assumes the activity's views
            // exist in this process.
            CommanData.startstopClick.setImageResource(R.drawable.startimage);
            CommanData.wm.removeView(CommanData.l1);
            stopSelf();
        }

        public void Volumekeypress() {
            // flagvoulme 1 swaps lock and back for the volume up and down keys at the same spots
            // and stores 0; 0 swaps them back and stores 1; any other value changes nothing.
            if (CommanData.flagvoulme == 1) {
                CommanData.imageback.setVisibility(View.GONE);
                CommanData.imagelock.setVisibility(View.GONE);
                CommanData.imagevolumeup.setVisibility(View.VISIBLE);
                CommanData.imagevolumedown.setVisibility(View.VISIBLE);
                CommanData.flagvoulme = 0;
            } else if (CommanData.flagvoulme == 0) {
                CommanData.imageback.setVisibility(View.VISIBLE);
                CommanData.imagelock.setVisibility(View.VISIBLE);
                CommanData.imagevolumeup.setVisibility(View.GONE);
                CommanData.imagevolumedown.setVisibility(View.GONE);
                CommanData.flagvoulme = 1;
            }
        }

        public void Lockpresskey() {

            // Nothing happens unless this app is an active device admin; after locking, the system
            // keys close and flagcenter 1 makes the next center tap reopen them, while the
            // launcher and volume pair keep their visibility.
            boolean active = deviceManger.isAdminActive(CommanData.compName);
            if (active) {
                deviceManger.lockNow();
                CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable);
                CommanData.imagevolume.setVisibility(View.GONE);
                CommanData.imagelock.setVisibility(View.GONE);
                CommanData.imagedelete.setVisibility(View.GONE);
                CommanData.imagescreen.setVisibility(View.GONE);
                CommanData.imageback.setVisibility(View.GONE);
                CommanData.flagcenter = 1;

            }
        }

        public void Screenkeypress() {
            // All overlay keys are hidden before capture so they stay out of the image; the
            // capture starts 100 ms later to give the overlay time to redraw.
            CommanData.imagecenter.setVisibility(View.INVISIBLE);
            CommanData.imagedelete.setVisibility(View.INVISIBLE);
            CommanData.imagevolume.setVisibility(View.INVISIBLE);
            CommanData.imagelock.setVisibility(View.INVISIBLE);
            CommanData.imageback.setVisibility(View.INVISIBLE);
            CommanData.imagevolumedown.setVisibility(View.INVISIBLE);
            CommanData.imagevolumeup.setVisibility(View.INVISIBLE);


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    ScreenshotManager.INSTANCE.takeScreenshot(mainActivity);
                }
            }, 100);

            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                public void run() {
                    // At 500 ms the center key returns with the toast and flagcenter 1, whether or
                    // not takeScreenshot managed to schedule a capture.
                    CommanData.imagecenter.setImageAlpha(CommanData.alphachagevariable);
                    CommanData.imagecenter.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "ScreenShot Saved !!", Toast.LENGTH_SHORT).show();
                    CommanData.flagcenter = 1;
                }
            }, 500);


            // GONE is set in the same pass as INVISIBLE, so the keys end up removed from layout.
            CommanData.imagedelete.setVisibility(View.GONE);
            CommanData.imagevolume.setVisibility(View.GONE);
            CommanData.imagelock.setVisibility(View.GONE);
            CommanData.imagescreen.setVisibility(View.GONE);
            CommanData.imageback.setVisibility(View.GONE);
            CommanData.imagevolumedown.setVisibility(View.GONE);
            CommanData.imagevolumeup.setVisibility(View.GONE);

            // With the preview setting on, Screenshotdisplay opens 700 ms after the tap, after the
            // capture has had time to be written.
            if (CommanData.Screenshotshowvariable==1) {
                Handler handler3 = new Handler();

                handler3.postDelayed(new Runnable() {
                    public void run() {

                        Intent i = new Intent(getApplicationContext(), Screenshotdisplay.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);


                    }
                }, 700);
            }


        }


        public void VolumeIncrease() {
            // adjustVolume raises the stream the platform judges active, showing the volume panel
            // and playing the feedback sound.
            audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }

        public void VolumeDcrease() {
            audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }

        /**
         * Each animation helper loads a new bounce for one key, so repeated taps restart it.
         */
        public void AnimationDeleteKey() {
            final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
            CommanData.imagedelete.startAnimation(myAnim);
        }

        public void AnimationLockKey() {
            final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
            CommanData.imagelock.startAnimation(myAnim);
        }

        public void AnimationVolumeKey() {
            final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
            CommanData.imagevolume.startAnimation(myAnim);
        }

        public void AnimationBackKey() {
            final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
            CommanData.imageback.startAnimation(myAnim);
        }

        public void AnimationScreenhotKey() {
            final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
            CommanData.imagescreen.startAnimation(myAnim);
        }

        /**
         * Posts the recording notification with id 1, separate from the foreground id 1337, so
         * both show; its closeOnFlash view broadcasts to switchButtonListener, and FLAG_NO_CLEAR
         * keeps it from being swiped away.
         */
        private void startNotification() {

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                CharSequence name = getString(R.string.channel_name);
                // The recording notification uses its own channel, "my_channel_02", on API 26 and
                // up.
                String id = "my_channel_02";
                NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

                mChannel.enableLights(true);
                notificationManager.createNotificationChannel(mChannel);

                Notification notification = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.screenrecording) // notification icon
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.launcherupload))
                        .setChannelId(id).build();


                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.mynotification); // XML layout



                Intent activityIntent = new Intent(this, MainActivity.class);
                PendingIntent pendingActivityIntent = PendingIntent.getActivity(this, 0, activityIntent, 0);
                // connect views
                notification.contentView = contentView; // xml layout file
                notification.contentIntent = pendingActivityIntent;
                notification.flags |= Notification.FLAG_NO_CLEAR;


                Intent switchIntent = new Intent(this, switchButtonListener.class);
                PendingIntent pendingSwitchIntent = PendingIntent.getBroadcast(this, 0, switchIntent, 0);
                contentView.setOnClickPendingIntent(R.id.closeOnFlash, pendingSwitchIntent);
                notificationManager.notify(1, notification);

            } else {

                // Before API 26 the notification is built directly with the custom layout and the
                // same stop button.
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // set the notification icon, ticker and timestamp
                Notification notification = new Notification(R.drawable.screenrecording, null, System.currentTimeMillis());
                // sets the Views
                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.mynotification); // XML layout

                Intent activityIntent = new Intent(this, MainActivity.class);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                PendingIntent pendingActivityIntent = PendingIntent.getActivity(this, 0, activityIntent, 0);
                // connect views
                notification.contentView = contentView; // xml layout file
                notification.contentIntent = pendingActivityIntent;
                notification.flags |= Notification.FLAG_NO_CLEAR;


                Intent switchIntent = new Intent(this, switchButtonListener.class);
                switchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingSwitchIntent = PendingIntent.getBroadcast(this, 0, switchIntent, 0);
                contentView.setOnClickPendingIntent(R.id.closeOnFlash, pendingSwitchIntent);
                notificationManager.notify(1, notification);

            }
        }

        /**
         * Stops and saves a recording when the notification button is pressed; it reaches
         * everything through CommanData and mainActivity, so it only works in the process that
         * started the recording.
         */
        public static class switchButtonListener extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {


                Toast.makeText(context, "ButtonLess Screenrecording Saved !!", Toast.LENGTH_SHORT).show();
                // The drain loop is removed first, so no drain runs against codec objects released
                // below.
                mainActivity.mDrainHandler.removeCallbacks(mainActivity.mDrainEncoderRunnable);

                CommanData.imagecenter.setVisibility(View.VISIBLE);

                if (CommanData.mMuxer != null) {
                    // A muxer that never started is only released, since MediaMuxer refuses to
                    // stop before start.
                    if (CommanData.mMuxerStarted) {
                        CommanData.mMuxer.stop();
                    }
                    CommanData.mMuxer.release();
                    CommanData.mMuxer = null;
                    CommanData.mMuxerStarted = false;
                }
                // Encoder, input surface and projection are each stopped and released only if set,
                // then nulled with the track index reset.
                if (CommanData.mVideoEncoder != null) {
                    CommanData.mVideoEncoder.stop();
                    CommanData.mVideoEncoder.release();
                    CommanData.mVideoEncoder = null;
                }
                if (CommanData.mInputSurface != null) {
                    CommanData.mInputSurface.release();
                    CommanData.mInputSurface = null;
                }
                if (CommanData.mMediaProjection != null) {
                    CommanData.mMediaProjection.stop();
                    CommanData.mMediaProjection = null;
                }
                CommanData.mVideoBufferInfo = null;
                mainActivity.mDrainEncoderRunnable = null;
                CommanData.mTrackIndex = -1;

                ((NotificationManager) mainActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);


                // The overlay, service and stored state are shut down as in the activity's exit
                // dialog, so saving a recording also closes the app.
                CommanData.wm.removeView(CommanData.l1);
                Intent intent2 = new Intent(mainActivity, windows.class);
                mainActivity.stopService(intent2);
                CommanData.closeappvariable = 1;
                SharedPreferences.Editor editor = mainActivity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                editor.putInt("appclosevariable", 1);
                editor.commit();


                startstopdrawable = mainActivity.getDrawable(R.drawable.startimage);
                FileOutputStream fos = null;
                try {
                    fos = mainActivity.openFileOutput("startstop.png", Context.MODE_PRIVATE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Writing the bitmap to the output stream
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                ((BitmapDrawable) startstopdrawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                try {
                    fos.write(byteArray);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                CommanData.startstopClick.setImageResource(R.drawable.startimage);

                // Ends all activities in the task and the process.
                mainActivity.finishAffinity();
                System.exit(0);


            }


        }

        @Override
        public IBinder onBind(Intent intent) {
            // Started-only service; binding is not supported.
            return null;
        }
    }
}
