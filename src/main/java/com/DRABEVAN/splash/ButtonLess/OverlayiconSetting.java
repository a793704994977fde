/*
 * Shows and edits the overlay icon options. Two rows open separate screens for icon size and
 * opacity, and three switches (long-press, only-app, single-click-app) are kept mutually
 * exclusive. State lives in the private "data" SharedPreferences file and in static CommanData
 * fields, where the views are also published. Turning a switch on writes flags that make the other
 * two unclickable at half opacity, and turning it off writes flags that restore them. Each
 * listener commits first and then reads those flags back to apply them, so the views match what
 * the next onCreate will restore.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class OverlayiconSetting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlayicon_setting);

        getSupportActionBar().setTitle("Overlay icon Settings");     //top bar title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);              // that is what's create back button

        // The views go into static CommanData fields rather than locals, so the listeners below
        // and other classes can reach them. They are reassigned each time this activity is
        // created.
        CommanData.seticonsize = (TextView) findViewById(R.id.idiconsize);
        CommanData.iconsizelinear = (LinearLayout) findViewById(R.id.iconsizelinearID);
        CommanData.seticonalpha = (TextView) findViewById(R.id.idalpha);
        CommanData.alphalinear = (LinearLayout) findViewById(R.id.alphalinearID);
        CommanData.longpressswitchClick = (Switch) findViewById(R.id.longpressCLickID);
        CommanData.onlyAppswitch = (Switch) findViewById(R.id.onlyappID);
        CommanData.SingleclickAppswitch = (Switch) findViewById(R.id.singleclickappID);

        // This is the same "data" file the editor below writes to. Each listener commits before
        // reading from this object, so its reads see the values just written.
        final SharedPreferences prefs = getSharedPreferences("data", MODE_PRIVATE);

        // The labels fall back to "Large" and "100%" when nothing has been stored yet, as on a
        // first launch.
        CommanData.seticonsize.setText(prefs.getString("iconsize", "Large"));

        CommanData.seticonalpha.setText(prefs.getString("iconalpha", "100%"));

        // Checked states are restored before any change listener is attached, so restoring them
        // here writes nothing back to the file.
        CommanData.longpressswitchClick.setChecked(prefs.getBoolean("togglelongpressenable",false));

        CommanData.onlyAppswitch.setChecked(prefs.getBoolean("onlyapp",false));

        // Each switch's clickability comes from a flag that the other switches set. The only-app
        // and single-click switches clear "notclickableonlyapp", so it gates the long-press
        // switch. The flags default to true, so every switch is usable when nothing is stored.
        boolean notclickable1 = prefs.getBoolean("notclickableonlyapp",true);
        CommanData.longpressswitchClick.setClickable(notclickable1);

        boolean notclickable2 = prefs.getBoolean("notclickableonlyhardkey",true);
        CommanData.onlyAppswitch.setClickable(notclickable2);

        // The stored opacity is 0.5 while another switch holds the setting and 1 otherwise. 1f is
        // used when no value exists.
        float setalphaonlyapp = prefs.getFloat("onlyappalpha",1f);
        CommanData.longpressswitchClick.setAlpha(setalphaonlyapp);

        float setalphaonlyhardkey = prefs.getFloat("onlyhardkeyalpha",1f);
        CommanData.onlyAppswitch.setAlpha(setalphaonlyhardkey);

        CommanData.SingleclickAppswitch.setChecked(prefs.getBoolean("singleclickappoption",false));

        boolean notclickable3 = prefs.getBoolean("notclickablesingleapp",true);
        CommanData.SingleclickAppswitch.setClickable(notclickable3);

        float singleclickbothalpha = prefs.getFloat("singleclickbothalpha",1f);
        CommanData.SingleclickAppswitch.setAlpha(singleclickbothalpha);

        // The size label and its surrounding row both open the iconsize screen, so a tap anywhere
        // on the row works.
        CommanData.seticonsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(OverlayiconSetting.this, iconsize.class);
                startActivity(intent1);
            }
        });

        CommanData.iconsizelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(OverlayiconSetting.this, iconsize.class);
                startActivity(intent1);
            }
        });

        // Likewise, the opacity label and its row both open Overlayalpha.
        CommanData.seticonalpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OverlayiconSetting.this, Overlayalpha.class);
                startActivity(intent);
            }
        });

        CommanData.alphalinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OverlayiconSetting.this, Overlayalpha.class);
                startActivity(intent);
            }
        });

        // One editor is shared by all three listeners, and each listener commits its own batch of
        // puts.
        final SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
        // The long-press switch locks out the only-app and single-click switches while it is on.
        // Turning it on stores longpressvariable 1, notclickableonlyhardkey false and
        // onlyhardkeyalpha 0.5, so the only-app switch becomes unclickable and is drawn at half
        // opacity.
        CommanData.longpressswitchClick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    CommanData.longpressenableVariable = 1;
                    editor.putInt("longpressvariable", 1);
                    editor.putBoolean("togglelongpressenable", isChecked);
                    // switch button clickable
                    editor.putBoolean("notclickableonlyhardkey", false);
                    editor.putFloat("onlyhardkeyalpha", .5f);
                    editor.putBoolean("notclickablesingleapp", false);
                    editor.putFloat("singleclickbothalpha", .5f);
                    CommanData.onlyAppswitch.setAlpha(.5f);
                    CommanData.SingleclickAppswitch.setAlpha(.5f);
                    // commit() writes synchronously, so it has to come before the reads below. If
                    // it came after them, they would apply the previous flags.
                    editor.commit();

                    // Clickability and opacity are applied from the stored values rather than from
                    // literals, so the screen shows exactly what a later onCreate will restore.
                    boolean notclickable2 = prefs.getBoolean("notclickableonlyhardkey", false);
                    CommanData.onlyAppswitch.setClickable(notclickable2);

                    float setalphaonlyhardkey = prefs.getFloat("onlyhardkeyalpha", 1f);
                    CommanData.onlyAppswitch.setAlpha(setalphaonlyhardkey);

                    boolean notclickable3 = prefs.getBoolean("notclickablesingleapp", true);
                    CommanData.SingleclickAppswitch.setClickable(notclickable3);

                    float singleclickbothalpha = prefs.getFloat("singleclickbothalpha", 1f);
                    CommanData.SingleclickAppswitch.setAlpha(singleclickbothalpha);
                } else {
                    // Turning the switch off sets both other switches back to clickable at opacity
                    // 1, and clears the long-press flag in CommanData and in the file.
                    CommanData.longpressenableVariable = 0;
                    editor.putInt("longpressvariable", 0);
                    editor.putBoolean("togglelongpressenable", isChecked);
                    // switch button clickable
                    editor.putBoolean("notclickableonlyhardkey", true);
                    editor.putFloat("onlyhardkeyalpha", 1f);
                    editor.putBoolean("notclickablesingleapp", true);
                    editor.putFloat("singleclickbothalpha", 1f);
                    CommanData.onlyAppswitch.setAlpha(1f);
                    CommanData.SingleclickAppswitch.setAlpha(1f);
                    editor.commit();

                    boolean notclickable2 = prefs.getBoolean("notclickableonlyhardkey", false);
                    CommanData.onlyAppswitch.setClickable(notclickable2);

                    float setalphaonlyhardkey = prefs.getFloat("onlyhardkeyalpha", 1f);
                    CommanData.onlyAppswitch.setAlpha(setalphaonlyhardkey);

                    boolean notclickable3 = prefs.getBoolean("notclickablesingleapp", true);
                    CommanData.SingleclickAppswitch.setClickable(notclickable3);

                    float singleclickbothalpha = prefs.getFloat("singleclickbothalpha", 1f);
                    CommanData.SingleclickAppswitch.setAlpha(singleclickbothalpha);
                }
            }
        });

        // The only-app switch follows the same pattern. It locks the long-press switch through
        // notclickableonlyapp and onlyappalpha, locks the single-click switch through
        // notclickablesingleapp, and mirrors its own state in CommanData.onlyappvariable.
        CommanData.onlyAppswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    editor.putInt("onlyappvariable", 1);
                    editor.putBoolean("onlyapp", isChecked);
                    // switch button clickable
                    editor.putBoolean("notclickableonlyapp", false);
                    editor.putFloat("onlyappalpha", .5f);
                    editor.putBoolean("notclickablesingleapp", false);
                    editor.putFloat("singleclickbothalpha", .5f);
                    editor.commit();
                    CommanData.onlyappvariable = 1;
                    CommanData.longpressswitchClick.setAlpha(.5f);
                    CommanData.SingleclickAppswitch.setAlpha(.5f);
                    // CommanData.apponlyalpha is applied here, and then the stored onlyappalpha
                    // replaces it a few lines below. The stored value is what stays on screen.
                    CommanData.longpressswitchClick.setAlpha(CommanData.apponlyalpha);

                    boolean notclickable1 = prefs.getBoolean("notclickableonlyapp", false);
                    CommanData.longpressswitchClick.setClickable(notclickable1);

                    // The 0.5 default matters only if the key were absent. After the commit above,
                    // the key already holds 0.5.
                    float setalphaonlyapp = prefs.getFloat("onlyappalpha", .5f);
                    CommanData.longpressswitchClick.setAlpha(setalphaonlyapp);

                    boolean notclickable3 = prefs.getBoolean("notclickablesingleapp", true);
                    CommanData.SingleclickAppswitch.setClickable(notclickable3);

                    float singleclickbothalpha = prefs.getFloat("singleclickbothalpha", 1f);
                    CommanData.SingleclickAppswitch.setAlpha(singleclickbothalpha);

                } else {
                    // Turning it off restores the long-press and single-click switches to
                    // clickable at full opacity and clears onlyappvariable.
                    editor.putInt("onlyappvariable", 0);
                    editor.putBoolean("onlyapp", isChecked);
                    editor.putBoolean("notclickableonlyapp", true);
                    editor.putFloat("onlyappalpha", 1f);
                    editor.putBoolean("notclickablesingleapp", true);
                    editor.putFloat("singleclickbothalpha", 1f);
                    editor.commit();
                    CommanData.onlyappvariable = 0;
                    CommanData.longpressswitchClick.setAlpha(1f);
                    CommanData.SingleclickAppswitch.setAlpha(1f);
                    CommanData.longpressswitchClick.setAlpha(CommanData.apponlyalpha);

                    boolean notclickable1 = prefs.getBoolean("notclickableonlyapp", false);
                    CommanData.longpressswitchClick.setClickable(notclickable1);

                    float setalphaonlyapp = prefs.getFloat("onlyappalpha", 1f);
                    CommanData.longpressswitchClick.setAlpha(setalphaonlyapp);

                    boolean notclickable3 = prefs.getBoolean("notclickablesingleapp", true);
                    CommanData.SingleclickAppswitch.setClickable(notclickable3);

                    float singleclickbothalpha = prefs.getFloat("singleclickbothalpha", 1f);
                    CommanData.SingleclickAppswitch.setAlpha(singleclickbothalpha);
                }
            }
        });

        // The single-click switch locks the long-press and only-app switches. Turning it on also
        // sets onlyappvariable to 1 alongside singleclickapp, so both modes are marked in
        // CommanData and in the file.
        CommanData.SingleclickAppswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    CommanData.onlyappvariable = 1;
                    editor.putInt("onlyappvariable", 1);
                    // when singleclickapp is clicked to true and both(float and clickable) changed false
                    CommanData.singleclickapp = 1;
                    editor.putInt("singleclickapp", 1);
                    editor.putBoolean("singleclickappoption", isChecked);
                    editor.putBoolean("notclickableonlyapp", false);
                    editor.putFloat("onlyappalpha", .5f);
                    editor.putBoolean("notclickableonlyhardkey", false);
                    editor.putFloat("onlyhardkeyalpha", .5f);
                    CommanData.onlyAppswitch.setAlpha(.5f);
                    // The commit again precedes the read-back, so the reads below see the 0.5
                    // opacity and the cleared clickable flags.
                    editor.commit();
                    CommanData.longpressswitchClick.setAlpha(.5f);
                    CommanData.longpressswitchClick.setAlpha(CommanData.apponlyalpha);

                    boolean notclickable1 = prefs.getBoolean("notclickableonlyapp", false);
                    CommanData.longpressswitchClick.setClickable(notclickable1);

                    float setalphaonlyapp = prefs.getFloat("onlyappalpha", .5f);
                    CommanData.longpressswitchClick.setAlpha(setalphaonlyapp);

                    // The only-app switch's lock is read from notclickableonlyhardkey, the same
                    // flag the long-press switch sets, so either owner disables it.
                    boolean notclickable3 = prefs.getBoolean("notclickableonlyhardkey", false);
                    CommanData.onlyAppswitch.setClickable(notclickable3);

                    float singleclickbothalpha = prefs.getFloat("onlyhardkeyalpha", 1f);
                    CommanData.onlyAppswitch.setAlpha(singleclickbothalpha);

                } else {
                    // Turning it off clears both singleclickapp and onlyappvariable, then restores
                    // the other two switches to clickable at full opacity.
                    CommanData.singleclickapp = 0;
                    CommanData.onlyappvariable = 0;
                    editor.putInt("onlyappvariable", 0);
                    editor.putInt("singleclickapp", 0);
                    editor.putBoolean("notclickableonlyapp", true);
                    editor.putFloat("onlyappalpha", 1f);
                    editor.putBoolean("singleclickappoption", isChecked);
                    editor.putBoolean("notclickableonlyhardkey", true);
                    editor.putFloat("onlyhardkeyalpha", 1f);
                    CommanData.onlyAppswitch.setAlpha(1f);
                    // As in the other branches, the commit runs before the values are read back
                    // and applied.
                    editor.commit();
                    CommanData.longpressswitchClick.setAlpha(1f);
                    CommanData.longpressswitchClick.setAlpha(CommanData.apponlyalpha);

                    boolean notclickable1 = prefs.getBoolean("notclickableonlyapp", false);
                    CommanData.longpressswitchClick.setClickable(notclickable1);

                    float setalphaonlyapp = prefs.getFloat("onlyappalpha", 1f);
                    CommanData.longpressswitchClick.setAlpha(setalphaonlyapp);

                    boolean notclickable3 = prefs.getBoolean("notclickableonlyhardkey", false);
                    CommanData.onlyAppswitch.setClickable(notclickable3);

                    float singleclickbothalpha = prefs.getFloat("onlyhardkeyalpha", 1f);
                    CommanData.onlyAppswitch.setAlpha(singleclickbothalpha);
                }
            }
        });

    }
}
