/*
 * Popup that lets the user pick one of three screen recording quality options. The window is
 * transparent and sized relative to the screen. Tapping an option copies its text into the quality
 * label held in CommanData, sets CommanData.Videoqualityvariable to that option's integer, commits
 * both to the "data" preferences and closes.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

public class ScreenRecordingQuality extends Activity {
    TextView videoquality100;
    TextView videoquality70;
    TextView videoquality50;
    @Override
    protected void onCreate(Bundle savedInstanceState    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_recording_quality);

        /*size the window as a transparent popup relative to the screen*/

        DisplayMetrics dm = new DisplayMetrics();
        // The size comes from the display's pixel metrics. On a 1080×1920 screen the window
        // becomes 864×960 (80% of the width, 50% of the height), and the int cast drops any
        // fraction.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        getWindow().setLayout((int) (width * 0.8), (int) (height * 0.5));


        videoquality100 = (TextView) findViewById(R.id.videohundredquality);
        videoquality70 = (TextView) findViewById(R.id.videosventyquality);
        videoquality50 = (TextView) findViewById(R.id.videofiftyquality);

        // One editor is shared by the three handlers, and each handler commits its own puts.
        final SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();

        videoquality100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option's text goes into the label that ScreenRecordingSettings assigns to
                // CommanData.Screenrecordingquality in its onCreate, so this popup depends on
                // being opened from that screen.
                String qualityvideo = videoquality100.getText().toString();
                CommanData.Screenrecordingquality.setText(qualityvideo);
                CommanData.Videoqualityvariable = 6000000;
                // The stored string is read back from the label, so it equals the option text.
                // ScreenRecordingSettings shows it on its next start and falls back to "High" when
                // it is absent.
                String qualityvideofilequality = CommanData.Screenrecordingquality.getText().toString();
                editor.putString("videofilequality", qualityvideofilequality);

                // The integer is stored under "videohighlowquality" and the text under
                // "videofilequality". The three options store 6000000, 3000000 and 1000000.
                editor.putInt("videohighlowquality", CommanData.Videoqualityvariable);
                editor.commit();
                // setVisible(false) hides the window at once, and finish() then ends the activity.
                setVisible(false);
                finish();
            }
        });

        videoquality70.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qualityvideo = videoquality70.getText().toString();
                CommanData.Screenrecordingquality.setText(qualityvideo);
                CommanData.Videoqualityvariable = 3000000;
                String qualityvideofilequality = CommanData.Screenrecordingquality.getText().toString();
                editor.putString("videofilequality", qualityvideofilequality);

                editor.putInt("videohighlowquality", CommanData.Videoqualityvariable);
                editor.commit();
                setVisible(false);
                finish();
            }
        });

        videoquality50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qualityvideo = videoquality50.getText().toString();
                CommanData.Screenrecordingquality.setText(qualityvideo);
                CommanData.Videoqualityvariable = 1000000;
                String qualityvideofilequality = CommanData.Screenrecordingquality.getText().toString();
                editor.putString("videofilequality", qualityvideofilequality);

                editor.putInt("videohighlowquality", CommanData.Videoqualityvariable);
                editor.commit();
                setVisible(false);
                finish();

            }
        });
    }
}
