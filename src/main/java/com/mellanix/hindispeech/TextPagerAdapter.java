/*
 * Supplies ViewPager pages that each show a title and a description taken from two lists at the
 * same index. The page count comes from titles alone, so descriptions needs at least as many
 * entries or instantiateItem throws on a missing index. instantiateItem inflates and adds each
 * page, destroyItem removes it, and isViewFromObject matches views back to pages by identity.
 */
package com.mellanix.hindispeech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TextPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<String> titles;
    ArrayList<String> descriptions;
    LayoutInflater inflater;

    /**
     * The FortDetail passed in serves as the context.
     */
    public TextPagerAdapter(FortDetail fortDetail, ArrayList<String>  titles, ArrayList<String> descriptions, ArrayList<String>  extraList) {
        this.context = fortDetail;
        this.titles = titles;
        this.descriptions = descriptions;

    }

    /**
     * The pageritem layout's root must be a ScrollView, since this cast and the one in
     * isViewFromObject apply to the inflated page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ScrollView) object);
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    /**
     * container must be the ViewPager itself, since the page is added to it by cast.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing false keeps the page detached so the explicit addView below adds it exactly
        // once.
        View page = inflater.inflate(R.layout.pageritem, (ViewGroup) container, false);

        TextView descriptionText = page.findViewById(R.id.pageritem);

        TextView titleText = page.findViewById(R.id.titleitem);

        TextView krutiText = page.findViewById(R.id.txtkruti);

        descriptionText.setText(this.descriptions.get(position));

        titleText.setText(this.titles.get(position));

        ((ViewPager) container).addView(page);

        return page;
    }

    @Override
    public boolean isViewFromObject(View page, Object object) {
        // Reference comparison: a view matches only the exact object instantiateItem returned for
        // it.
        return (page == (ScrollView) object);
    }

}
