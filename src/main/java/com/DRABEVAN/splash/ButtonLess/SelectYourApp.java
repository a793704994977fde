/*
 * Lists installed apps that have a launch intent and, when the user taps one, binds it to one of
 * five shortcut slots chosen beforehand through CommanData.appiconchangevariable. onCreate stores
 * the PackageManager in a static field and starts LoadApplications, which filters the apps on a
 * worker thread and then hands the adapter to the list on the UI thread. A tap puts the app's icon
 * into that slot's image views held in CommanData and stores its launch intent there. It also
 * saves the icon as imgN.png in private storage and commits the package name and a flag to the
 * "data" preferences under keys ending in N. The list, adapter, chosen app and icons live in
 * static fields, so they outlive each instance of this activity.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectYourApp extends ListActivity {
    /**
     * Assigned in onCreate before LoadApplications starts; checkForLaunchIntent and
     * onListItemClick both read it, so the task must never be started before this assignment.
     */
    public static PackageManager packageManager = null;
    /**
     * Filled on the worker thread by LoadApplications; onListItemClick indexes it by the tapped
     * row, and the same list object is passed to ApplicationAdapter.
     */
    public static List<ApplicationInfo> applist = null;
    /**
     * Built in doInBackground but attached to the list only in onPostExecute, so the list is empty
     * until loading finishes.
     */
    public static ApplicationAdapter listadaptor = null;
    public static int position;
    /**
     * Icon of the app last chosen for each slot: drawableupper for slot 1, drawableupperright for
     * 2, drawableright for 3, drawablebuttomright for 4 and drawablebuttom for 5.
     */
    public static Drawable drawableupper;
    public static Drawable drawablebuttom;
    public static Drawable drawableright;
    public static Drawable drawableupperright;
    public static Drawable drawablebuttomright;
    /**
     * ApplicationInfo of the most recently tapped row, replaced at the start of every
     * onListItemClick.
     */
    public static ApplicationInfo app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_your_app);

        // Must come before execute(), because doInBackground and checkForLaunchIntent read
        // packageManager on the worker thread.
        packageManager = getPackageManager();
        new LoadApplications().execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuforapp, menu);

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the about item is handled here; every other item goes to the superclass.
        if (id == R.id.menu_about) {
            displayAboutDialog();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds an alert with the about title and text from string resources; the positive button
     * shows a short toast and the negative button cancels the dialog.
     */
    private void displayAboutDialog() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(SelectYourApp.this);
        alertdialog.setTitle(getString(R.string.about_title));
        alertdialog.setMessage(getString(R.string.about_desc));
        alertdialog.setPositiveButton("Know More", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The application context is used for the toast, so it can still show if this
                // activity is closing.
                Toast.makeText(getApplicationContext(), "thanks for been a part of Splash Corporation", Toast.LENGTH_SHORT).show();
            }
        });
        alertdialog.setNegativeButton("No Thanks!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });


        alertdialog.show();
    }

      /**
       * Handles a tap by reading the target slot from CommanData.appiconchangevariable (1 to 5)
       * and running that slot's block; when CommanData.openfromactivity is 1 a matching second
       * block further down repeats the work and updates one more image view. The checks are
       * separate ifs and no block changes appiconchangevariable, so a tap runs at most two blocks,
       * and any other value runs none and leaves the activity open.
       */
      @SuppressLint("ResourceType")
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The position parameter shadows the static field of the same name, so the static field is
        // not changed here.
        app = applist.get(position);

        try {

            // Slot 1: the icon lookup comes before the image view, intent and files change, so a
            // package that has vanished throws before any of them are touched.
            if (CommanData.appiconchangevariable == 1) {
                CommanData.s1 = app.packageName;

                drawableupper = getPackageManager().getApplicationIcon(app.packageName);

                CommanData.imagetez.setImageDrawable(drawableupper);

                // The list was filtered at load time to packages whose launch intent was non-null.
                CommanData.intenttez = packageManager.getLaunchIntentForPackage(CommanData.s1);


                // Only slots 1 and 5 set an installappchangefrominside flag here, to 1 and 5
                // respectively.
                CommanData.installappchangefrominside1 = 1;
                // finish() does not stop this method; the file and preference writes below still
                // run, so a failure in them happens after the slot's image view and intent have
                // already changed.
                finish();

                // From API 26 an app icon can be an adaptive icon, which is not a BitmapDrawable,
                // so it is drawn onto a new bitmap instead of being cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // MODE_PRIVATE creates or truncates img1.png in the app's internal files
                    // directory, so each pick replaces the slot's previous icon.
                    FileOutputStream fs = openFileOutput("img1.png", Context.MODE_PRIVATE);



                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // For a 144 by 144 icon this makes a 144 by 144 ARGB_8888 bitmap, 4 bytes per
                    // pixel or 82,944 bytes; setting the bounds to the canvas size makes the
                    // drawable fill it exactly.
                    Bitmap bitmap = Bitmap.createBitmap(drawableupper.getIntrinsicWidth(), drawableupper.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawableupper.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

                    drawableupper.draw(canvas);

                    // PNG is lossless, so the quality value 100 has no effect; the compressed
                    // bytes are buffered in memory and written to the file in one call.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                    fs.write(baos.toByteArray());

                    fs.close();

                } else {

                    // Below API 26 the icon is cast to BitmapDrawable and its own bitmap is
                    // compressed; a drawable of another type throws ClassCastException, which
                    // reaches the last catch and shows as a toast.
                    FileOutputStream fs = openFileOutput("img1.png", Context.MODE_PRIVATE);


                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ((BitmapDrawable) drawableupper).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                    fs.write(baos.toByteArray());
                    fs.close();
                }


                // openintentpackagename1 gets the package name and openintent1 the flag value 1;
                // commit() writes synchronously, so both are on disk when this method returns.
                SharedPreferences s = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putString("openintentpackagename1", CommanData.s1);
                CommanData.longclickchangevariabletez = 1;
                e.putInt("openintent1", CommanData.longclickchangevariabletez);
                e.commit();
            }


            // Slot 2: the same steps as slot 1 using drawableupperright, img2.png and the keys
            // ending in 2.
            if (CommanData.appiconchangevariable == 2) {

                CommanData.s2 = app.packageName;

                drawableupperright = getPackageManager().getApplicationIcon(app.packageName);

                CommanData.imagecrome.setImageDrawable(drawableupperright);

                CommanData.intentcrome = packageManager.getLaunchIntentForPackage(CommanData.s2);
                finish();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    FileOutputStream fs = openFileOutput("img2.png", Context.MODE_PRIVATE);


                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bitmap = Bitmap.createBitmap(drawableupperright.getIntrinsicWidth(), drawableupperright.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawableupperright.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

                    drawableupperright.draw(canvas);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                    fs.write(baos.toByteArray());

                    fs.close();


                } else {

                    FileOutputStream fs = openFileOutput("img2.png", Context.MODE_PRIVATE);


                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ((BitmapDrawable) drawableupperright).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                    fs.write(baos.toByteArray());
                    fs.close();

                }


                SharedPreferences s = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putString("openintentpackagename2", CommanData.s2);
                CommanData.longclickchangevariablecrome = 1;
                e.putInt("openintent2", CommanData.longclickchangevariablecrome);
                e.commit();
            }

            // Slot 3: the same steps using drawableright, img3.png and the keys ending in 3.
            if (CommanData.appiconchangevariable == 3) {
                CommanData.s3 = app.packageName;
                drawableright = getPackageManager().getApplicationIcon(app.packageName);

                CommanData.imageinstagram.setImageDrawable(drawableright);

                CommanData.intentinstagram = packageManager.getLaunchIntentForPackage(CommanData.s3);

                finish();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    FileOutputStream fs = openFileOutput("img3.png", Context.MODE_PRIVATE);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bitmap = Bitmap.createBitmap(drawableright.getIntrinsicWidth(), drawableright.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawableright.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

                    drawableright.draw(canvas);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                    fs.write(baos.toByteArray());

                    fs.close();


                } else {

                    FileOutputStream fs = openFileOutput("img3.png", Context.MODE_PRIVATE);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ((BitmapDrawable) drawableright).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                    fs.write(baos.toByteArray());
                    fs.close();

                }


                SharedPreferences s = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putString("openintentpackagename3", CommanData.s3);
                CommanData.longclickchangevariableinstagram = 1;
                e.putInt("openintent3", CommanData.longclickchangevariableinstagram);
                e.commit();
            }
            // Slot 4: the same steps using drawablebuttomright, img4.png and the keys ending in 4.
            if (CommanData.appiconchangevariable == 4) {

                CommanData.s4 = app.packageName;

                drawablebuttomright = getPackageManager().getApplicationIcon(app.packageName);

                CommanData.imagefacebook.setImageDrawable(drawablebuttomright);
                CommanData.intentfacebook = packageManager.getLaunchIntentForPackage(CommanData.s4);


                finish();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    FileOutputStream fs = openFileOutput("img4.png", Context.MODE_PRIVATE);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bitmap = Bitmap.createBitmap(drawablebuttomright.getIntrinsicWidth(), drawablebuttomright.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawablebuttomright.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

                    drawablebuttomright.draw(canvas);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                    fs.write(baos.toByteArray());

                    fs.close();


                } else {

                    FileOutputStream fs = openFileOutput("img4.png", Context.MODE_PRIVATE);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ((BitmapDrawable) drawablebuttomright).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                    fs.write(baos.toByteArray());
                    fs.close();

                }
                SharedPreferences s = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putString("openintentpackagename4", CommanData.s4);
                CommanData.getLongclickchangevariablefacebook = 1;
                e.putInt("openintent4", CommanData.getLongclickchangevariablefacebook);
                e.commit();

            }

            // Slot 5: the same steps using drawablebuttom, img5.png and the keys ending in 5, with
            // installappchangefrominside5 set to 5.
            if (CommanData.appiconchangevariable == 5) {
                CommanData.s5 = app.packageName;
                drawablebuttom = getPackageManager().getApplicationIcon(app.packageName);

                CommanData.imagewhatsapp.setImageDrawable(drawablebuttom);

                CommanData.intentwhatsapp = packageManager.getLaunchIntentForPackage(CommanData.s5);
                CommanData.getLongclickchangevariablewhatsapp = 1;

                CommanData.installappchangefrominside5 = 5;

                finish();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    FileOutputStream fs = openFileOutput("img5.png", Context.MODE_PRIVATE);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bitmap = Bitmap.createBitmap(drawablebuttom.getIntrinsicWidth(), drawablebuttom.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawablebuttom.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

                    drawablebuttom.draw(canvas);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    fs.write(baos.toByteArray());
                    fs.close();

                } else {

                    FileOutputStream fs = openFileOutput("img5.png", Context.MODE_PRIVATE);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ((BitmapDrawable) drawablebuttom).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                    fs.write(baos.toByteArray());
                    fs.close();

                }

                SharedPreferences s = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putString("openintentpackagename5", CommanData.s5);
                CommanData.getLongclickchangevariablewhatsapp = 1;


                e.putInt("openintent5", CommanData.getLongclickchangevariablewhatsapp);
                e.commit();
            }

            // When openfromactivity is 1, the slot 5 block above has already run for this click.
            // This block repeats its writes and also updates CommanData.lowervariable. Here the
            // icon is drawn onto a bitmap on every API level, so an AdaptiveIconDrawable is saved
            // too.
            if (CommanData.openfromactivity == 1 && CommanData.appiconchangevariable == 5) {
                CommanData.s5 = app.packageName;
                drawablebuttom = getPackageManager().getApplicationIcon(app.packageName);

                CommanData.lowervariable.setImageDrawable(drawablebuttom);
                CommanData.imagewhatsapp.setImageDrawable(drawablebuttom);

                CommanData.intentwhatsapp = packageManager.getLaunchIntentForPackage(CommanData.s5);
                CommanData.getLongclickchangevariablewhatsapp = 1;


                finish();

                FileOutputStream fs = openFileOutput("img5.png", Context.MODE_PRIVATE);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bitmap = Bitmap.createBitmap(drawablebuttom.getIntrinsicWidth(), drawablebuttom.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawablebuttom.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawablebuttom.draw(canvas);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                fs.write(baos.toByteArray());
                fs.close();

                SharedPreferences s = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putString("openintentpackagename5", CommanData.s5);
                CommanData.getLongclickchangevariablewhatsapp = 1;


                e.putInt("openintent5", CommanData.getLongclickchangevariablewhatsapp);
                e.commit();
            }

            // Runs in the same tap after the slot 4 block when openfromactivity is 1, rewriting
            // img4.png and the slot 4 keys with the same package and also setting
            // lowerrightvariable; here the icon is drawn onto a bitmap on every API level.
            if (CommanData.openfromactivity == 1 && CommanData.appiconchangevariable == 4) {

                CommanData.s4 = app.packageName;

                drawablebuttomright = getPackageManager().getApplicationIcon(app.packageName);

                CommanData.lowerrightvariable.setImageDrawable(drawablebuttomright);
                CommanData.imagefacebook.setImageDrawable(drawablebuttomright);
                CommanData.intentfacebook = packageManager.getLaunchIntentForPackage(CommanData.s4);
                CommanData.getLongclickchangevariablefacebook = 1;


                finish();


                FileOutputStream fs = openFileOutput("img4.png", Context.MODE_PRIVATE);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bitmap = Bitmap.createBitmap(drawablebuttomright.getIntrinsicWidth(), drawablebuttomright.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawablebuttomright.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawablebuttomright.draw(canvas);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                fs.write(baos.toByteArray());
                fs.close();

                SharedPreferences s = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putString("openintentpackagename4", CommanData.s4);
                CommanData.getLongclickchangevariablefacebook = 1;
                e.putInt("openintent4", CommanData.getLongclickchangevariablefacebook);
                e.commit();

            }
            // Slot 3 counterpart of the block above, also setting rightvariable and rewriting
            // img3.png and the keys ending in 3.
            if (CommanData.openfromactivity == 1 && CommanData.appiconchangevariable == 3) {
                CommanData.s3 = app.packageName;
                drawableright = getPackageManager().getApplicationIcon(app.packageName);

                CommanData.rightvariable.setImageDrawable(drawableright);
                CommanData.imageinstagram.setImageDrawable(drawableright);

                CommanData.intentinstagram = packageManager.getLaunchIntentForPackage(CommanData.s3);
                CommanData.longclickchangevariableinstagram = 1;

                finish();


                FileOutputStream fs = openFileOutput("img3.png", Context.MODE_PRIVATE);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bitmap = Bitmap.createBitmap(drawableright.getIntrinsicWidth(), drawableright.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawableright.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawableright.draw(canvas);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                fs.write(baos.toByteArray());
                fs.close();

                SharedPreferences s = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putString("openintentpackagename3", CommanData.s3);
                CommanData.longclickchangevariableinstagram = 1;


                e.putInt("openintent3", CommanData.longclickchangevariableinstagram);
                e.commit();
            }
            // Slot 2 counterpart, also setting upperrightvariable and rewriting img2.png and the
            // keys ending in 2.
            if (CommanData.openfromactivity == 1 && CommanData.appiconchangevariable == 2) {
                CommanData.s2 = app.packageName;

                drawableupperright = getPackageManager().getApplicationIcon(app.packageName);

                CommanData.upperrightvariable.setImageDrawable(drawableupperright);

                CommanData.imagecrome.setImageDrawable(drawableupperright);


                CommanData.intentcrome = packageManager.getLaunchIntentForPackage(CommanData.s2);
                CommanData.longclickchangevariablecrome = 1;

                finish();

                FileOutputStream fs = openFileOutput("img2.png", Context.MODE_PRIVATE);


                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bitmap = Bitmap.createBitmap(drawableupperright.getIntrinsicWidth(), drawableupperright.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawableupperright.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawableupperright.draw(canvas);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                fs.write(baos.toByteArray());
                fs.close();


                SharedPreferences s = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putString("openintentpackagename2", CommanData.s2);
                CommanData.longclickchangevariablecrome = 1;


                e.putInt("openintent2", CommanData.longclickchangevariablecrome);
                e.commit();
            }
            // Slot 1 counterpart, also setting uppervariable and rewriting img1.png and the keys
            // ending in 1.
            if (CommanData.openfromactivity == 1 && CommanData.appiconchangevariable == 1) {
                CommanData.s1 = app.packageName;

                drawableupper = getPackageManager().getApplicationIcon(app.packageName);

                CommanData.uppervariable.setImageDrawable(drawableupper);

                CommanData.imagetez.setImageDrawable(drawableupper);
                CommanData.intenttez = packageManager.getLaunchIntentForPackage(CommanData.s1);

                finish();

                FileOutputStream fs = openFileOutput("img1.png", Context.MODE_PRIVATE);


                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bitmap = Bitmap.createBitmap(drawableupper.getIntrinsicWidth(), drawableupper.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawableupper.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawableupper.draw(canvas);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                fs.write(baos.toByteArray());
                fs.close();


                SharedPreferences s = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putString("openintentpackagename1", CommanData.s1);
                CommanData.longclickchangevariabletez = 1;


                e.putInt("openintent1", CommanData.longclickchangevariabletez);
                e.commit();
            }
        } catch (PackageManager.NameNotFoundException n) {
            // A package removed after the list loaded makes getApplicationIcon throw; the error is
            // only logged, and because the lookup precedes finish() the activity stays open with
            // nothing saved.
            n.printStackTrace();
        } catch (ActivityNotFoundException m) {
            Toast.makeText(this, m.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception k) {
            // Any other failure, such as a file write error, shows its message in a long toast; by
            // then finish() has been called and the slot's image view and intent already point at
            // the new app, but that block's preferences were not written.
            Toast.makeText(this, k.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps only entries whose getLaunchIntentForPackage result is non-null, in input order; an
     * entry whose lookup throws is logged and dropped, so one bad package does not stop the scan,
     * and an empty input gives an empty list.
     */
    private List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list) {
        // This local list shadows the static applist; doInBackground assigns the returned list to
        // the static field.
        ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : list) {
            try {
                if (null != packageManager.getLaunchIntentForPackage(info.packageName)) {
                    applist.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return applist;
    }

    /**
     * onPreExecute shows a progress dialog, doInBackground queries and filters the installed apps
     * and builds the adapter, and onPostExecute attaches the adapter and dismisses the dialog;
     * AsyncTask runs them in that order, with the first and last on the UI thread.
     */
    private class LoadApplications extends AsyncTask<Void, Void, Void> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, so onPostExecute relies on
         * onPreExecute having run first.
         */
        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... params) {
            // GET_META_DATA makes each returned ApplicationInfo include the app's meta-data; the
            // result then goes through the launch-intent filter.
            applist = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
            listadaptor = new ApplicationAdapter(SelectYourApp.this, R.layout.spinner, applist);
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread, so handing the adapter to the ListView here is what makes the
            // rows appear.
            setListAdapter(listadaptor);
            progress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Shown with no title; it stays up until onPostExecute dismisses it.
            progress = ProgressDialog.show(SelectYourApp.this, null, "Loading application info...");
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }
}
