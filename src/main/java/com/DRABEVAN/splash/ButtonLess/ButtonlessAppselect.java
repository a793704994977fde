package com.DRABEVAN.splash.ButtonLess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * The eight actions that an overlay key can take, with their pictures, and the list rows that
 * show them. The names are the strings that the service's click handlers compare.
 */
public class ButtonlessAppselect extends ArrayAdapter<String> {
    public static String[] OptionName = {"Screen recording", "Screenshot", "Lock", "CloseApp", "Back",
            "Volume Increase", "Volume Decrease", "Volume"};
    public static int[] pic = {R.drawable.screenrecording, R.drawable.screenshotfinalwala, R.drawable.lockupload,
            R.drawable.deleteupload, R.drawable.backupload, R.drawable.positiveupload, R.drawable.negativeupload,
            R.drawable.volumeupload};

    public ButtonlessAppselect(Context context) {
        super(context, R.layout.spinner, R.id.app_name, OptionName);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((ImageView) view.findViewById(R.id.app_icon)).setImageResource(pic[position]);
        return view;
    }
}
