/*
 * Supplies a ViewPager with a fixed set of five pages, each built by a different panel fragment
 * class from its position, and gives the page indicator one drawable for every page. The
 * FragmentPagerAdapter base calls getItem to create a page's fragment and getCount to bound the
 * positions.
 */
package com.braravex.breathe.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braravex.breathe.R;
import com.braravex.breathe.base.BaseFragment;
import com.braravex.breathe.ui.fragment.BreathePanel2PagerFragment;
import com.braravex.breathe.ui.fragment.BreathePanel3PagerFragment;
import com.braravex.breathe.ui.fragment.BreathePanel4PagerFragment;
import com.braravex.breathe.ui.fragment.BreathePanel5PagerFragment;
import com.braravex.breathe.ui.fragment.BreathePanelPagerFragment;
import com.viewpagerindicator.IconPagerAdapter;

public class BreathePanelPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter{

    public BreathePanelPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * @return 在这儿获取ViewPager 的indicator样式
     * @param index
     */
    @Override
    public int getIconResId(int index) {
        // The index is ignored, so every page's indicator uses the same drawable.
        return R.drawable.indicator_breathe_panel;
    }



    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is fixed at 5 and has to match the cases 0 to 4 in getItem, or the extra
        // positions fall to the default case.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = BreathePanelPagerFragment.newInstance(position);
                break;
            case 1:
                fragment = BreathePanel2PagerFragment.newInstance(position);
                break;
            case 2:
                fragment = BreathePanel3PagerFragment.newInstance(position);
                break;
            case 3:
                fragment = BreathePanel4PagerFragment.newInstance(position);
                break;
            case 4:
                fragment = BreathePanel5PagerFragment.newInstance(position);
                break;
            // Positions outside 0 to 4 fall back to the first panel class; with a count of 5 the
            // pager never asks for them.
            default:
                fragment = BreathePanelPagerFragment.newInstance(position);
        }
        return fragment;
    }
}
