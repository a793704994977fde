/*
 * Popup for picking one of three icon sizes. Each choice updates shared state, saves it to the
 * "data" preferences, closes the popup and, when CommanData.iconsizeaappclose is 0, restarts the
 * floating window service. The tapped option's label is copied into the shared
 * CommanData.seticonsize view and then read back from it, so the saved text matches what that view
 * shows. Each option writes fixed ints to iconsizevariable, marginchangevariable and
 * marginchangevariable1: large 50/100/20, middle 30/85/10, small 10/70/0. The same preference keys
 * are overwritten on every choice, so only the last one is kept.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

public class iconsize extends Activity {
    TextView iconsizeLarge, iconsizemiddle, iconsizesmall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iconsizelayout);

        // Screen metrics are read only to size the popup window below.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // With a transparent window background, any area the layout does not paint shows what lies
        // beneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        int width = dm.widthPixels;
        int height = dm.heightPixels;


        // The popup takes 80% of the screen width and half its height; on a 1080x1920 display that
        // is 864x960 pixels, with the casts dropping any fraction.
        getWindow().setLayout((int) (width * .8), (int) (height * 0.50));
        iconsizeLarge = (TextView) findViewById(R.id.largeicon);

        iconsizemiddle = (TextView) findViewById(R.id.iconmiddle);

        iconsizesmall = (TextView) findViewById(R.id.iconsmall);

        // One editor is shared by all three handlers, and each handler commits its own writes.
        final SharedPreferences sp1 = getSharedPreferences("data", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp1.edit();

        iconsizeLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is what gets stored under "iconsize"; the numbers below depend
                // only on which view was tapped.
                String largeicon_string = iconsizeLarge.getText().toString();
                CommanData.seticonsize.setText(largeicon_string);
                String seticonsize_string = CommanData.seticonsize.getText().toString();
                editor.putString("iconsize", seticonsize_string);
                // Large size: icon 50, margins 100 and 20, each mirrored to preferences so a later
                // launch can restore them.
                CommanData.iconsizevariable = 50;
                CommanData.marginchangevariable = 100;
                CommanData.marginchangevariable1 = 20;
                editor.putInt("iconchangevariable", CommanData.iconsizevariable);
                editor.putInt("marginchangeVariable", CommanData.marginchangevariable);
                editor.putInt("marginchangeVariable1", CommanData.marginchangevariable1);
                // commit writes synchronously, so the values are on disk before the popup closes
                // and the service restarts.
                editor.commit();
                // finish only schedules the close; the rest of this handler still runs.
                setVisible(false);
                finish();


                // restart the floating window service so the new size takes effect
                if (CommanData.iconsizeaappclose == 0) {
                    // The old view is taken off the window manager before the service stops; the
                    // new instance starts 500 ms later from a Handler on the main thread, using
                    // the application context so it does not depend on this finishing activity.
                    CommanData.wm.removeView(CommanData.l1);
                    Intent i = new Intent(getApplicationContext(), MainActivity.windows.class);
                    stopService(i);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(getApplicationContext(), MainActivity.windows.class);
                            startService(i);
                        }
                    }, 500);
                    // closeappvariable is reset to 0 once the restart has been scheduled.
                    CommanData.closeappvariable = 0;
                    setVisible(false);
                    finish();
                }

            }
        });

        iconsizemiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String middlesize_string = iconsizemiddle.getText().toString();

                CommanData.seticonsize.setText(middlesize_string);
                String seticonsize_string = CommanData.seticonsize.getText().toString();
                editor.putString("iconsize", seticonsize_string);
                // Middle size: icon 30, margins 85 and 10.
                CommanData.iconsizevariable = 30;
                CommanData.marginchangevariable = 85;
                CommanData.marginchangevariable1 = 10;
                editor.putInt("iconchangevariable", CommanData.iconsizevariable);
                editor.putInt("marginchangeVariable", CommanData.marginchangevariable);
                editor.putInt("marginchangeVariable1", CommanData.marginchangevariable1);
                editor.commit();

                setVisible(false);
                finish();

                // Same restart sequence as the large option.
                if (CommanData.iconsizeaappclose == 0) {
                    CommanData.wm.removeView(CommanData.l1);
                    Intent i = new Intent(getApplicationContext(), MainActivity.windows.class);
                    stopService(i);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(getApplicationContext(), MainActivity.windows.class);
                            startService(i);
                        }
                    }, 500);

                    CommanData.closeappvariable = 0;
                    setVisible(false);
                    finish();
                }
            }
        });


        iconsizesmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String smallsize_string = iconsizesmall.getText().toString();

                CommanData.seticonsize.setText(smallsize_string);
                String seticonsize_string = CommanData.seticonsize.getText().toString();
                editor.putString("iconsize", seticonsize_string);
                // Small size: icon 10, margins 70 and 0.
                CommanData.iconsizevariable = 10;
                CommanData.marginchangevariable = 70;
                CommanData.marginchangevariable1 = 0;
                editor.putInt("iconchangevariable", CommanData.iconsizevariable);
                editor.putInt("marginchangeVariable", CommanData.marginchangevariable);
                editor.putInt("marginchangeVariable1", CommanData.marginchangevariable1);
                editor.commit();
                setVisible(false);
                finish();


                // Same restart sequence as the large option.
                if (CommanData.iconsizeaappclose == 0) {
                    CommanData.wm.removeView(CommanData.l1);
                    Intent i = new Intent(getApplicationContext(), MainActivity.windows.class);
                    stopService(i);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(getApplicationContext(), MainActivity.windows.class);
                            startService(i);
                        }
                    }, 500);
                    CommanData.closeappvariable = 0;
                    setVisible(false);
                    finish();
                }

            }
        });

    }
}
