/*
 * Alpha is 1 minus the page's distance from centre, floored at 0: position 0 is opaque, 0.5 is
 * half clear, and 1 or more is invisible.
 */
package pager.transforms.effects.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades a page out as it leaves the centre and in as it arrives.
 */
public class PageTransition implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
