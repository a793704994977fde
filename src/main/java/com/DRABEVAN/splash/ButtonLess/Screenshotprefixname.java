/*
 * Edits the screenshot filename prefix in a floating window. OK takes the typed text, or
 * "Screenshot" when the field is empty. It shows that value in the settings screen's label through
 * CommanData.setscreennameprefix, saves it under "screenshotprefix" in the "data" preferences, and
 * closes. Cancel closes without changing anything. It relies on ScreenshotSetting having already
 * set CommanData.setscreennameprefix.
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

public class Screenshotprefixname extends Activity {
    TextView enterprefixname;
    Button okprefix;
    Button cancleprefix;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenshotprefixlayout);

        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The transparent background together with the reduced window size below make the activity
        // look like a dialog over the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int width=dm.widthPixels;
        int height=dm.heightPixels;

        // Window size is a fraction of the display: for example, a 1080x1920 display gives a
        // 972x768 window (90% wide, 40% high).
        getWindow().setLayout((int) (width*.9),(int) (height*.4));

        enterprefixname=(TextView)findViewById(R.id.enterprefix);
        okprefix=(Button)findViewById(R.id.okprefixname);
        cancleprefix=(Button)findViewById(R.id.cancleprefixname);
        final SharedPreferences sharedPreferences=getSharedPreferences("data",MODE_PRIVATE);
        final SharedPreferences.Editor editor=sharedPreferences.edit();

        okprefix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw entry, even when empty, is kept in CommanData.screenshotprefixvariable;
                // only the label and the preference get the default.
                CommanData.screenshotprefixvariable=enterprefixname.getText().toString();
                if(CommanData.screenshotprefixvariable.isEmpty())
                {
                    CommanData.setscreennameprefix.setText("Screenshot");
                    // The prefix is read back from the label rather than the input, so the stored
                    // value always matches what the settings screen shows.
                    String prefixname=CommanData.setscreennameprefix.getText().toString();
                    editor.putString("screenshotprefix",prefixname);
                    editor.commit();
                    // The window is hidden before finish so it disappears at once on OK or Cancel.
                    Screenshotprefixname.this.setVisible(false);
                    Screenshotprefixname.this.finish();
                }
                else {
                    CommanData.setscreennameprefix.setText(CommanData.screenshotprefixvariable);
                    String prefixname=CommanData.setscreennameprefix.getText().toString();
                    editor.putString("screenshotprefix",prefixname);
                    editor.commit();
                    Screenshotprefixname.this.setVisible(false);
                    Screenshotprefixname.this.finish();
                }
            }
        });

        cancleprefix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Screenshotprefixname.this.setVisible(false);
                Screenshotprefixname.this.finish();
            }
        });
    }
}
