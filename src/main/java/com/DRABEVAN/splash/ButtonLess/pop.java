/*
 * Popup holding a two-page image slider that turns pages on its own. A ViewPager gets a
 * ViewPagerAdapter built on this activity, and a Timer fires MyTimeTask, which hands the page
 * switch to the UI thread. The timer lives in a field so onDestroy can cancel it.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import java.util.Timer;
import java.util.TimerTask;

public class pop extends Activity {
    ViewPager viewPager;
    Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popwindow);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        int width = dm.widthPixels;
        int height = dm.heightPixels;


        // 90% of the width and 80% of the height, so 972x1536 pixels on a 1080x1920 screen.
        getWindow().setLayout((int) (width * .9), (int) (height * 0.8));


        viewPager=(ViewPager) findViewById(R.id.imageSlider);
        ViewPagerAdapter viewPagerAdapter=new ViewPagerAdapter(this);
        viewPager.setAdapter(viewPagerAdapter);
        // The first switch comes after 2 s, then one every 3 s, run on the Timer's own thread
        // until the popup is destroyed.
        timer = new Timer();
        timer.scheduleAtFixedRate(new MyTimeTask(), 2000, 3000);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further runs; without it the timer thread would keep posting page
        // switches to a destroyed activity.
        timer.cancel();
    }

    // toggles the slider between its two pages
    public class MyTimeTask extends TimerTask{

        @Override
        public void run() {
            // A ViewPager may only be changed on the main thread, so the switch is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any current page other than 0 or 1 is left as it is.
                    if(viewPager.getCurrentItem()==0){
                        viewPager.setCurrentItem(1);
                    }
                    else if(viewPager.getCurrentItem()==1){
                        viewPager.setCurrentItem(0);
                    }
                    
                    
                    
                }
            });
            
            
            
        }
    }
}
