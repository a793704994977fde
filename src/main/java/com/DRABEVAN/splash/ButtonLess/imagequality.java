/*
 * Popup offering image quality 100, 70 or 50. A tap shows the option's label in
 * CommanData.setimagequality, sets CommanData.imagequalityvariable, saves the label under
 * "imagefilequality" and the number under "highlowquality" in the "data" preferences, commits and
 * closes. One editor is shared by the three handlers, and each commit replaces the previous choice
 * in both keys.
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

public class imagequality  extends Activity {
    TextView imagequality100,getImagequality70,getImagequality50;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filequalitylayout);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        int width = dm.widthPixels;
        int height = dm.heightPixels;


        // 80% of the width and half the height, so 864x960 pixels on a 1080x1920 screen.
        getWindow().setLayout((int) (width * .8), (int) (height * 0.50));
        imagequality100=(TextView)findViewById(R.id.hundredquality);
        getImagequality70=(TextView)findViewById(R.id.sventyquality);
        getImagequality50=(TextView)findViewById(R.id.fiftyquality);

        final SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        
        
        
        imagequality100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hundredquality_string=imagequality100.getText().toString();
                // The label is set on the shared view first and then read back, so the stored text
                // is exactly what that view now displays.
                CommanData.setimagequality.setText(hundredquality_string);
                  CommanData.imagequalityvariable=100;
                String imagequalityString=CommanData.setimagequality.getText().toString();
                editor.putString("imagefilequality",imagequalityString);
                // The label is stored as text and the quality as an int, so code that reads the
                // int gets a number without having to parse the label.
                editor.putInt("highlowquality", CommanData.imagequalityvariable);
                // commit blocks until the write is done, so the values are saved before finish
                // runs.
                editor.commit();
                // setVisible(false) hides the window right away, and finish then removes the
                // activity.
                setVisible(false);
                finish();

            }
        });

        getImagequality70.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imagequality_70_string=getImagequality70.getText().toString();
                CommanData.setimagequality.setText(imagequality_70_string);
                // The middle option stores 70.
                CommanData.imagequalityvariable=70;
                String imagequalityString=CommanData.setimagequality.getText().toString();
                editor.putString("imagefilequality",imagequalityString);
                editor.putInt("highlowquality", CommanData.imagequalityvariable);
                editor.commit();
                setVisible(false);
                finish();

            }
        });

        getImagequality50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imagequality_50_string=getImagequality50.getText().toString();
                CommanData.setimagequality.setText(imagequality_50_string);
                // The stored int is fixed per option and never parsed from the label.
                CommanData.imagequalityvariable=50;
                String imagequalityString=CommanData.setimagequality.getText().toString();
                editor.putString("imagefilequality",imagequalityString);
                editor.putInt("highlowquality", CommanData.imagequalityvariable);
                editor.commit();
                setVisible(false);
                finish();

            }
        });
    }
}
