/*
 * Popup with two choices, JPEG and PNG. A tap shows the option's label in the shared
 * CommanData.setimagefileformat view, sets CommanData.imageformatvariable to ".jpg" or ".png",
 * saves both the label and the extension to the "data" preferences and closes. The extension is
 * the value other code can use, while the saved label only mirrors what is displayed.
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
import android.widget.TextView;

public class imageformat extends Activity {
    TextView jpegimageformat,pngimageformat;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fileformatlayout);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        int width = dm.widthPixels;
        int height = dm.heightPixels;


        // 80% of the width and 40% of the height, which is 864x768 pixels on a 1080x1920 screen.
        getWindow().setLayout((int) (width * .8), (int) (height * 0.40));
        jpegimageformat=(TextView)findViewById(R.id.jpegformat);
        pngimageformat=(TextView)findViewById(R.id.pngformat);
        final SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();

        jpegimageformat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jpegformat_string=jpegimageformat.getText().toString();
                CommanData.setimagefileformat.setText(jpegformat_string);
                // The extension is set before saving, so the value stored under "pngJPEGformat"
                // matches it.
                CommanData.imageformatvariable=".jpg";
                String jpegimageformatstring=CommanData.setimagefileformat.getText().toString();
                editor.putString("imagefileformat",jpegimageformatstring);
                editor.putString("pngJPEGformat",CommanData.imageformatvariable);
                // commit writes synchronously, so both keys are saved before the popup closes.
                editor.commit();
                setVisible(false);
                finish();


            }
        });


        pngimageformat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pngformat_string=pngimageformat.getText().toString();
                CommanData.setimagefileformat.setText(pngformat_string);
                // The PNG path differs from the JPEG one only in the label and the ".png"
                // extension.
                CommanData.imageformatvariable=".png";
                String pngimageformatstring=CommanData.setimagefileformat.getText().toString();
                editor.putString("imagefileformat",pngimageformatstring);
                editor.putString("pngJPEGformat",CommanData.imageformatvariable);
                editor.commit();
                setVisible(false);
                finish();


            }
        });


    }
}
