/*
 * Lets ArrayAdapter build or reuse each row from the given layout, then replaces the row's text
 * and picture with the app's label and icon. Both are looked up through the package manager each
 * time a row is drawn rather than being cached.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * SelectYourApp's list: each row shows an app's label and icon.
 */
public class ApplicationAdapter extends ArrayAdapter<ApplicationInfo> {
    private PackageManager packageManager;

    public ApplicationAdapter(Context context, int textViewResourceId, List<ApplicationInfo> appsList) {
        // The layout must contain an app_name TextView, which ArrayAdapter first fills with the
        // item's toString before getView overwrites it, and it must also hold an app_icon
        // ImageView.
        super(context, textViewResourceId, R.id.app_name, appsList);
        packageManager = context.getPackageManager();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ApplicationInfo applicationInfo = getItem(position);
        ((TextView) view.findViewById(R.id.app_name)).setText(applicationInfo.loadLabel(packageManager));
        ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(applicationInfo.loadIcon(packageManager));
        return view;
    }
}
