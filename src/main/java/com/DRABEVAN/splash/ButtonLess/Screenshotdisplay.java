/*
 * Shows the decoded bitmap of a path rebuilt from the SCREENshot folder, the saved prefix,
 * CommanData.now as text and the format extension.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the screenshot just saved: the file that takeScreenshot names from CommanData.
 */
public class Screenshotdisplay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SCREENshot";
        ImageView screenshot = new ImageView(this);
        // If the file is missing or cannot be decoded, decodeFile returns null and the view stays
        // empty.
        screenshot.setImageBitmap(BitmapFactory.decodeFile(dir + "/" + CommanData.screenshotprefixvariable + CommanData.now + CommanData.imageformatvariable));
        setContentView(screenshot);
    }
}
