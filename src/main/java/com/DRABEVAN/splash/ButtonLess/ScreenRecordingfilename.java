/*
 * Popup for entering the prefix used as the screen recording file name. OK stores the typed text,
 * or "ButtonLess" when the field is empty, into both the CommanData.Screenrecordingfilename label
 * and the "data" preferences, then closes. Cancel closes without writing anything.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ScreenRecordingfilename extends Activity {
    TextView enterprefixname;
    Button okprefix;
    Button cancleprefix;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenshotprefixlayout);
        /*size the window as a transparent popup relative to the screen*/

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // On a 1080×1920 screen this gives 972×768, which is 90% of the width and 40% of the
        // height.
        getWindow().setLayout((int) (width * 0.9), (int) (height * 0.4));

        enterprefixname = (TextView) findViewById(R.id.enterprefix);
        okprefix = (Button) findViewById(R.id.okprefixname);
        cancleprefix = (Button) findViewById(R.id.cancleprefixname);



        final SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
        okprefix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is kept in CommanData.screenrecordingprefixvariable before the
                // code branches on it.
                CommanData.screenrecordingprefixvariable = enterprefixname.getText().toString();
                // Empty input, such as OK pressed on a blank field, resets the name to
                // "ButtonLess" instead of storing an empty string.
                if(CommanData.screenrecordingprefixvariable.isEmpty()){
                    CommanData.Screenrecordingfilename.setText("ButtonLess");
                    // finish() only schedules the activity to close, so the put and commit after
                    // it still run within this click.
                    setVisible(false);
                    finish();
                    editor.putString("screenrecordingfilename", CommanData.Screenrecordingfilename.getText().toString());
                    editor.commit();
                }else {
                    CommanData.Screenrecordingfilename.setText(CommanData.screenrecordingprefixvariable);
                    editor.putString("screenrecordingfilename", CommanData.Screenrecordingfilename.getText().toString());
                    editor.commit();
                    setVisible(false);
                    finish();
                }
            }
        });

        // Cancel leaves both the label and the stored name unchanged.
        cancleprefix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisible(false);
                finish();

            }
        });
    }
}
