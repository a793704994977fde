package com.DRABEVAN.splash.ButtonLess;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog-style screen with three alpha presets for the overlay keys. A tap shows the label on
 * the settings screen and stores it under "iconalpha", with its base alpha under
 * "iconalphachange". The overlay draws keys from base - 50 up to base + 100 on the 0 to 255
 * scale, so every base lies between 50 and 155.
 */
public class Overlayalpha extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphalayout);

        // The window is 80% of width and 50% of height, like iconsize.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (dm.widthPixels * .8), (int) (dm.heightPixels * 0.50));

        setAlphaOption((TextView) findViewById(R.id.alpha150), 150);
        setAlphaOption((TextView) findViewById(R.id.alpha100), 100);
        setAlphaOption((TextView) findViewById(R.id.alpha75), 75);
    }

    private void setAlphaOption(final TextView option, final int alpha) {
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommanData.seticonalpha.setText(option.getText().toString());
                CommanData.alphachagevariable = alpha;
                SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                editor.putString("iconalpha", CommanData.seticonalpha.getText().toString());
                editor.putInt("iconalphachange", alpha);
                editor.commit();
                setVisible(false);
                finish();
            }
        });
    }
}
