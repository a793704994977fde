/*
 * Shows five image slots, fills each from a PNG in app-private storage, lets a newer in-memory
 * choice replace that image, and sends any tap to SelectYourApp along with the slot's number. The
 * five ImageViews are published through static CommanData fields, so code outside this activity
 * can reach them once it is created. Files load first and the override checks run second, so a
 * pending in-memory choice always wins over the saved file. Each tap leaves a value from 1 to 5 in
 * CommanData.appiconchangevariable to mark which slot the next screen should change.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;

public class YourAppChoise extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_app_choise);

        // The views go into shared static fields rather than locals, and every later step here
        // reads them back from CommanData.
        CommanData.uppervariable = (ImageView) findViewById(R.id.upperimage);
        CommanData.upperrightvariable = (ImageView) findViewById(R.id.upperrightimage);
        CommanData.rightvariable = (ImageView) findViewById(R.id.rightimage);
        CommanData.lowerrightvariable=(ImageView)findViewById(R.id.lowerrightimage);
        CommanData.lowervariable=(ImageView)findViewById(R.id.lowerimage);


        // Each slot loads in its own try block, from img1.png through img5.png, so a missing or
        // unreadable file only skips that slot and leaves its layout image in place; the error is
        // just printed.
        try {
            FileInputStream fis = openFileInput("img1.png");
            // The buffer is sized from available(), and the whole array is handed to the decoder.
            int size=fis.available();
            byte[] bytearray=new byte[size];
            fis.read(bytearray);
            fis.close();
            // decodeByteArray returns null rather than throwing when the bytes cannot be decoded.
            Bitmap b= BitmapFactory.decodeByteArray(bytearray,0,bytearray.length);
            BitmapDrawable bd=new BitmapDrawable(getResources(),b);
            CommanData.uppervariable.setImageDrawable(bd);
        } catch (Exception e) {
            System.out.println(e);
        }

        // Same steps as the first slot, with img2.png going to the upper-right view.
        try {
            FileInputStream fis = openFileInput("img2.png");
            int size=fis.available();
            byte[] bytearray=new byte[size];
            fis.read(bytearray);
            fis.close();
            Bitmap b= BitmapFactory.decodeByteArray(bytearray,0,bytearray.length);
            BitmapDrawable bd=new BitmapDrawable(getResources(),b);
            CommanData.upperrightvariable.setImageDrawable(bd);

        } catch (Exception e) {
            System.out.println(e);
        }


        // img3.png feeds the right slot.
        try {
            FileInputStream fis = openFileInput("img3.png");
            int size=fis.available();
            byte[] bytearray=new byte[size];
            fis.read(bytearray);
            fis.close();
            Bitmap b= BitmapFactory.decodeByteArray(bytearray,0,bytearray.length);
            BitmapDrawable bd=new BitmapDrawable(getResources(),b);
            CommanData.rightvariable.setImageDrawable(bd);

        } catch (Exception e) {
            System.out.println(e);
        }

        // img4.png feeds the lower-right slot.
        try {
            FileInputStream fis = openFileInput("img4.png");
            int size=fis.available();
            byte[] bytearray=new byte[size];
            fis.read(bytearray);
            fis.close();
            Bitmap b= BitmapFactory.decodeByteArray(bytearray,0,bytearray.length);
            BitmapDrawable bd=new BitmapDrawable(getResources(),b);
            CommanData.lowerrightvariable.setImageDrawable(bd);

        } catch (Exception e) {
            System.out.println(e);
        }


        // img5.png feeds the lower slot.
        try {
            FileInputStream fis = openFileInput("img5.png");
            int size=fis.available();
            byte[] bytearray=new byte[size];
            fis.read(bytearray);
            fis.close();
            Bitmap b= BitmapFactory.decodeByteArray(bytearray,0,bytearray.length);
            BitmapDrawable bd=new BitmapDrawable(getResources(),b);
            CommanData.lowervariable.setImageDrawable(bd);

        } catch (Exception e) {
            System.out.println(e);
        }


        // Records that the selection screen is being reached from this activity; the flag stays at
        // 1 until other code changes it.
        CommanData.openfromactivity = 1;


        // Each flag is compared with its own slot number, 5 for the lower slot down to 1 for the
        // upper, and a match swaps in the matching static drawable from SelectYourApp; any other
        // value leaves the file image shown.
        if (CommanData.installappchangefrominside5 == 5 )
            CommanData.lowervariable.setImageDrawable(SelectYourApp.drawablebuttom);

        if (CommanData.installappchangefrominside4 == 4) {
            CommanData.lowerrightvariable.setImageDrawable(SelectYourApp.drawablebuttomright);
        }

        if (CommanData.installappchangefrominside3 == 3) {
            CommanData.rightvariable.setImageDrawable(SelectYourApp.drawableright);
        }

        if (CommanData.installappchangefrominside2 == 2) {
            CommanData.upperrightvariable.setImageDrawable(SelectYourApp.drawableupperright);
        }

        if (CommanData.installappchangefrominside1 == 1) {
            CommanData.uppervariable.setImageDrawable(SelectYourApp.drawableupper);
        }




        // All five listeners start SelectYourApp and then record the slot number; startActivity
        // returns before the new screen is created on the main thread, so the number is set by the
        // time that screen starts.
        CommanData.uppervariable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YourAppChoise.this, SelectYourApp.class);
                startActivity(intent);
                CommanData.appiconchangevariable = 1;
            }
        });


        // The upper-right slot records 2.
        CommanData.upperrightvariable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YourAppChoise.this, SelectYourApp.class);
                startActivity(intent);
                CommanData.appiconchangevariable = 2;
            }
        });

        // The right slot records 3.
        CommanData.rightvariable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YourAppChoise.this, SelectYourApp.class);
                startActivity(intent);
                CommanData.appiconchangevariable = 3;
            }
        });

        // The lower-right slot records 4.
        CommanData.lowerrightvariable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YourAppChoise.this, SelectYourApp.class);
                startActivity(intent);
                CommanData.appiconchangevariable = 4;
            }
        });
        // The lower slot records 5.
        CommanData.lowervariable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YourAppChoise.this, SelectYourApp.class);
                startActivity(intent);
                CommanData.appiconchangevariable = 5;
            }
        });

    }


}
