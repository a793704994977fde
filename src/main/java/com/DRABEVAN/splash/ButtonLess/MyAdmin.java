package com.DRABEVAN.splash.ButtonLess;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin receiver named by CommanData.compName; its force-lock policy lets the Lock key
 * call lockNow.
 */
public class MyAdmin extends DeviceAdminReceiver {
}
