/*
 * Assigns one of the eight actions to one of five overlay keys. The tapped row picks the action
 * name and picture, and the switch on the key index picks which ImageView and which CommanData
 * string change. The picture and name are then saved so they survive restarts, and the screen
 * closes.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * Opened by a long press on an action key. The tapped action goes on the key that
 * CommanData.AppButtonlessfunctionchange names (0 to 4), and is saved as PositionPicN and
 * PositionNString with N one more than that.
 */
public class ListViewtoSelectbuttonlessApp extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ButtonlessAppselect(this));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The row position indexes both OptionName and pic, so the two arrays must stay in the
        // same order.
        String name = ButtonlessAppselect.OptionName[position];
        ImageView key = null;
        switch (CommanData.AppButtonlessfunctionchange) {
            case 0:
                key = CommanData.imagedelete;
                CommanData.keyupperString = name;
                break;
            case 1:
                key = CommanData.imagelock;
                CommanData.keyupperrightString = name;
                break;
            case 2:
                key = CommanData.imagevolume;
                CommanData.keyrightString = name;
                break;
            case 3:
                key = CommanData.imageback;
                CommanData.keylowerrightString = name;
                break;
            case 4:
                key = CommanData.imagescreen;
                CommanData.keylowerString = name;
                break;
        }
        key.setImageResource(ButtonlessAppselect.pic[position]);

        // Keys are stored from 1. For example, key index 2 (imagevolume) with row 1 saves
        // PositionPic3 and Position3String as Screenshot.
        int slot = CommanData.AppButtonlessfunctionchange + 1;
        SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putInt("PositionPic" + slot, ButtonlessAppselect.pic[position]);
        editor.putString("Position" + slot + "String", name);
        // commit writes synchronously, so the values are on disk before finish.
        editor.commit();
        finish();
    }
}
