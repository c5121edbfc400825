/*
 * Pages a ViewPager through the IntroductionModel constants in declaration order, inflating each
 * constant's layout as one page and using its title resource as the page title. instantiateItem
 * returns the page view itself as the key object. That is why isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.ralvelor.wallet.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvelor.wallet.common.model.IntroductionModel;

public class IntroductionAdapter extends PagerAdapter {

    private Context adapterContext;

    public IntroductionAdapter(Context context) {
        adapterContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // position runs from 0 to getCount() minus 1, so it always indexes values() within bounds.
        IntroductionModel introductionModel = IntroductionModel.values()[position];
        LayoutInflater inflater = LayoutInflater.from(adapterContext);
        // Inflated with attachToRoot false and then added explicitly, so the returned object is
        // the layout root rather than the container.
        ViewGroup layout = (ViewGroup) inflater.inflate(
                introductionModel.getLayoutResId(), collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return IntroductionModel.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        IntroductionModel customPagerEnum = IntroductionModel.values()[position];
        return adapterContext.getString(customPagerEnum.getTitleResId());
    }
}
