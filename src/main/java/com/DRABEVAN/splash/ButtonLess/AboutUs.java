/*
 * Shows the about text in a padded TextView built in code, under an action bar with the about
 * title and an up arrow.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.about_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView about = new TextView(this);
        // The padding is given in raw pixels on all four sides.
        about.setPadding(48, 48, 48, 48);
        about.setText(R.string.about_desc);
        setContentView(about);
    }
}
