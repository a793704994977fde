/*
 * Settings screen for screen recording that shows the stored quality and file name and opens a
 * popup to edit each one. Its labels are published in CommanData, so the ScreenRecordingQuality
 * and ScreenRecordingfilename popups update them directly before closing. Each popup also commits
 * the new value to the "data" preferences that this screen reads on creation.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScreenRecordingSettings extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_recording_settings);

        getSupportActionBar().setTitle("ScreenRecording Settings");     //top bar title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);              // that is what's create back button


        // These assignments have to happen before either popup opens, because the popups write
        // straight into these views.
        CommanData.Screenrecordingquality = (TextView) findViewById(R.id.screenrecordingqualtiy);
        CommanData.Screenrecordingfilename = (TextView) findViewById(R.id.screenrecordingname);

        CommanData.screenrecordingqualtiylinear = (LinearLayout) findViewById(R.id.screenrecordingqualitylinearID);
        CommanData.screenrecordingfilenamelinear = (LinearLayout) findViewById(R.id.ScreenRecordingnamelinearID);

        final SharedPreferences prefs = getSharedPreferences("data", MODE_PRIVATE);

        // The defaults "ButtonLess" and "High" show until a popup has stored a value. "ButtonLess"
        // is also the name the file-name popup falls back to when the input is empty.
        CommanData.Screenrecordingfilename.setText(prefs.getString("screenrecordingfilename", "ButtonLess"));

        CommanData.Screenrecordingquality.setText(prefs.getString("videofilequality", "High"));


        // The label and its row open the same popup, so the whole row is tappable. The same holds
        // for the file name below.
        CommanData.Screenrecordingquality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ScreenRecordingSettings.this, ScreenRecordingQuality.class);
                startActivity(intent1);
            }
        });

        CommanData.screenrecordingqualtiylinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ScreenRecordingSettings.this, ScreenRecordingQuality.class);
                startActivity(intent1);
            }
        });

        CommanData.Screenrecordingfilename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ScreenRecordingSettings.this, ScreenRecordingfilename.class);
                startActivity(intent1);
            }
        });

        CommanData.screenrecordingfilenamelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ScreenRecordingSettings.this, ScreenRecordingfilename.class);
                startActivity(intent1);
            }
        });


    }
}
