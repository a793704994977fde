/*
 * Supplies a ViewPager with one page per drawable in images: instantiateItem inflates
 * custom_layout, sets its ImageView to the drawable at that position and adds the view to the
 * pager, and destroyItem removes that view again. The page view itself is returned as the key
 * object, which isViewFromObject compares by identity.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewPagerAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Two pages; getCount returns this array's length, so adding an entry adds a page.
     */
    private Integer[] images = {R.drawable.starthelp1,R.drawable.starthelp2};


    public ViewPagerAdapter(final Context context){
    this.context = context;

}


    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.custom_layout,null);

        ImageView imageView = (ImageView)view.findViewById(R.id.imageView);
        imageView.setImageResource(images[position]);

        ViewPager vp = (ViewPager) container;
        vp.addView(view,0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container,int position, Object object){
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
