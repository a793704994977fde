/*
 * Stores the Application object in a static field during onCreate; getInstance returns it, or null
 * before then.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.app.Application;

public class ToReset extends Application {

    private static ToReset instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ToReset getInstance(){
        return instance;
    }

}
