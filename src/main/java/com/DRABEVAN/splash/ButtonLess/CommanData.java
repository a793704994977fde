package com.DRABEVAN.splash.ButtonLess;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Date;

/**
 * Views, settings and flags shared by the screens, the overlay service and the stop receiver.
 * MainActivity loads the saved settings into these fields on every launch.
 */
public class CommanData {

    // Main screen buttons
    public static ImageView shareClick, exitClick, overlayClick, screenrecordingClick, screenshotClick, startstopClick, aboutusClick;

    // 1 while the overlay is stopped, 0 while it runs; iconsizeaappclose is 0 only while it runs
    public static int closeappvariable;
    public static int iconsizeaappclose = 1;
    public static int howtouse;
    public static int DeviceadminVariable;
    public static ComponentName compName;

    // Overlay icon settings
    public static int iconsizevariable, marginchangevariable, marginchangevariable1;
    public static int alphachagevariable;
    public static int longpressenableVariable, onlyappvariable, singleclickapp;
    public static float apponlyalpha;
    public static TextView seticonsize, seticonalpha;
    public static LinearLayout iconsizelinear, alphalinear;
    public static Switch longpressswitchClick, onlyAppswitch, SingleclickAppswitch;

    // Screenshot settings
    public static String imageformatvariable;
    public static int imagequalityvariable;
    public static int Screenshotshowvariable;
    public static String screenshotprefixvariable;
    public static TextView setimagefileformat, setimagequality, setscreennameprefix;
    public static LinearLayout imageformatlinear, imagequalitylinear, filenamelinear;
    public static Switch Screeenshotshow;

    // Screen recording settings
    public static int Videoqualityvariable;
    public static String screenrecordingprefixvariable;
    public static TextView Screenrecordingquality, Screenrecordingfilename;
    public static LinearLayout screenrecordingqualtiylinear, screenrecordingfilenamelinear;

    // The overlay window and its keys
    public static WindowManager wm;
    public static WindowManager.LayoutParams parameters;
    public static RelativeLayout l1;
    public static ImageView imagecenter, imagevolume, imagelock, imagedelete, imagescreen, imageback, imagevolumeup, imagevolumedown;
    public static ImageView imagewhatsapp, imageinstagram, imagetez, imagefacebook, imagecrome;
    // flagcenter 1 marks the menu as closed; flagvoulme 1 means the normal keys are showing
    public static int flagcenter = 1;
    public static int flagvoulme = 1;

    // Action key reassignment: the key being set, each key's own flag, and each key's action
    public static int AppButtonlessfunctionchange;
    public static int AppButtonlessfunctionchange1 = 0, AppButtonlessfunctionchange2 = 1, AppButtonlessfunctionchange3 = 2,
            AppButtonlessfunctionchange4 = 3, AppButtonlessfunctionchange5 = 4;
    public static String keyupperString, keyupperrightString, keyrightString, keylowerrightString, keylowerString;

    // App shortcuts, slots 1 to 5
    public static int appiconchangevariable;
    public static int openfromactivity;
    public static String s1, s2, s3, s4, s5;
    public static Intent intenttez, intentcrome, intentinstagram, intentfacebook, intentwhatsapp;
    public static int longclickchangevariabletez, longclickchangevariablecrome, longclickchangevariableinstagram,
            getLongclickchangevariablefacebook, getLongclickchangevariablewhatsapp;
    public static int installappchangefrominside1, installappchangefrominside2, installappchangefrominside3,
            installappchangefrominside4, installappchangefrominside5;
    public static ImageView uppervariable, upperrightvariable, rightvariable, lowerrightvariable, lowervariable;

    // Screen capture and recording
    public static Intent mIntent;
    public static Date now;
    public static MediaProjectionManager mMediaProjectionManager;
    public static MediaProjection mMediaProjection;
    public static MediaCodec mVideoEncoder;
    public static MediaCodec.BufferInfo mVideoBufferInfo;
    public static MediaMuxer mMuxer;
    public static Surface mInputSurface;
    public static int mTrackIndex = -1;
    public static boolean mMuxerStarted;
}
