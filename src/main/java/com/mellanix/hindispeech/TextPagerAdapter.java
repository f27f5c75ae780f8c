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

/**
 * One page per title, showing that title with the description at the same index.
 */
public class TextPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<String> titles;
    ArrayList<String> descriptions;
    LayoutInflater inflater;

    public TextPagerAdapter(FortDetail fortDetail, ArrayList<String>  titles, ArrayList<String> descriptions, ArrayList<String>  kurtis) {
        this.context = fortDetail;
        this.titles = titles;
        this.descriptions = descriptions;

    }

    /**
     * Page roots are cast to ScrollView here and in isViewFromObject, so pageritem's root must be
     * a ScrollView.
     */
    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        ((ViewPager) paramViewGroup).removeView((ScrollView) paramObject);
    }

    @Override
    public int getCount() {
        // descriptions needs at least as many entries as titles, or instantiateItem throws
        // IndexOutOfBoundsException.
        return this.titles.size();
    }

    /**
     * paramViewGroup must be the ViewPager itself, since the page is added to it by cast.
     */
    @Override
    public Object instantiateItem(View paramViewGroup, int position) {
        inflater = (LayoutInflater) paramViewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This overrides the line above, so the inflater always comes from the adapter's context.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because the page is added explicitly below; attaching here too
        // would add it twice.
        View paramView = inflater.inflate(R.layout.pageritem, (ViewGroup) paramViewGroup, false);

        TextView localTextView1 = paramView.findViewById(R.id.pageritem);

        TextView localTextView2 = paramView.findViewById(R.id.titleitem);

        TextView localTextView3 = paramView.findViewById(R.id.txtkruti);

        localTextView1.setText(this.descriptions.get(position));

        localTextView2.setText(this.titles.get(position));

        ((ViewPager) paramViewGroup).addView(paramView);

        return paramView;
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        return (paramView == (ScrollView) paramObject);
    }

}
