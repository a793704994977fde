/*
 * Shows the current screenshot settings and lets the user change them. On start it reads image
 * format, quality, filename prefix and the show-after-capture flag from the "data" preferences
 * file, using defaults JPEG, High, Screenshot and true. It then stores its views in static
 * CommanData fields, so editor activities such as Screenshotprefixname can update the shown labels
 * directly. Tapping a value or its row starts that value's editor activity. The switch saves its
 * state as soon as it changes.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class ScreenshotSetting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_setting);
        getSupportActionBar().setTitle("Screenshot Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These static fields hold references to this activity's views and are overwritten each
        // time onCreate runs; the editor screens write into them, so they must be set before any
        // editor is opened.
        CommanData.setimagefileformat= (TextView) findViewById(R.id.imageformat);
        CommanData.imageformatlinear=(LinearLayout) findViewById(R.id.imageformatlinearID);
        CommanData.setimagequality =(TextView) findViewById(R.id.imagequality);
        CommanData.imagequalitylinear = (LinearLayout) findViewById(R.id.imagequalitylinearID);
        CommanData.setscreennameprefix =(TextView) findViewById(R.id.filenameprefix);
        CommanData.filenamelinear =(LinearLayout) findViewById(R.id.filenamelinearID);
        CommanData.Screeenshotshow =(Switch) findViewById(R.id.screenshotshowID);


        //image format from shared preferences
        SharedPreferences preferences = getSharedPreferences("data",MODE_PRIVATE);
        String imageformat=preferences.getString("imagefileformat","JPEG");
        CommanData.setimagefileformat.setText(imageformat);
        //image quality from shared preferences
        String quality=preferences.getString("imagefilequality","High");
        CommanData.setimagequality.setText(quality);
        //Screenshot file prefix name from shared preferences
        String prefixname= preferences.getString("screenshotprefix","Screenshot");
        CommanData.setscreennameprefix.setText(prefixname);
        //Screenshot show after capture
        boolean viewaftercapture=preferences.getBoolean("screenshotviewaftercapture",true);
        // The switch is restored here, before its listener is attached further down, so loading
        // the saved state does not write it back to preferences.
        CommanData.Screeenshotshow.setChecked(viewaftercapture);

        // The value label and its surrounding row each get a listener that starts the same editor,
        // so a tap on either one opens it.
        CommanData.setimagefileformat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent setimageformat=new Intent(ScreenshotSetting.this,imageformat.class);
                startActivity(setimageformat);
            }
        });

        // Same target as the label listener above; the two must be kept in step if the format
        // editor changes.
        CommanData.imageformatlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent setimageformat=new Intent(ScreenshotSetting.this,imageformat.class);
                startActivity(setimageformat);
            }
        });

        CommanData.setimagequality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent setimagequality=new Intent(ScreenshotSetting.this,imagequality.class);
                startActivity(setimagequality);
            }
        });
        // Row listener duplicating the quality label listener above.
        CommanData.imagequalitylinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent setimagequality=new Intent(ScreenshotSetting.this,imagequality.class);
                startActivity(setimagequality);
            }
        });

        CommanData.setscreennameprefix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent prefixname=new Intent(ScreenshotSetting.this,Screenshotprefixname.class);
                startActivity(prefixname);
            }
        });

        // Row listener duplicating the prefix label listener above; Screenshotprefixname updates
        // CommanData.setscreennameprefix when it closes.
        CommanData.filenamelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent prefixname=new Intent(ScreenshotSetting.this,Screenshotprefixname.class);
                startActivity(prefixname);
            }
        });
        //Shared preference for screenshot show after capture
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        // Final so the anonymous listener below can use it; one editor is reused for every toggle.
        final SharedPreferences.Editor editor=sharedPreferences.edit();

        CommanData.Screeenshotshow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches store the state in two forms: an int flag (1 on, 0 off) under
                // "Screenshotviewvariable", and the boolean under "screenshotviewaftercapture",
                // which is the key read back at startup. CommanData.Screenshotshowvariable keeps
                // the int in memory, and commit writes synchronously before returning.
                if(isChecked==true)
                {
                    CommanData.Screenshotshowvariable=1;
                    editor.putInt("Screenshotviewvariable",1);
                    editor.putBoolean("screenshotviewaftercapture",isChecked);
                    editor.commit();
                }
                else
                {
                    CommanData.Screenshotshowvariable=0;
                    editor.putInt("Screenshotviewvariable",0);
                    editor.putBoolean("screenshotviewaftercapture",isChecked);
                    editor.commit();
                }
            }
        });

    }
}
