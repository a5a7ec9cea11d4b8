/*
 * Makes one pager page for each BreatheType in the list given at construction. Each page is a
 * BreathePagerFragment built from its position and that type.
 */
package com.braravex.breathe.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braravex.breathe.model.busModel.BreatheType;
import com.braravex.breathe.ui.fragment.BreathePagerFragment;

import java.util.List;

public class BreatheTypePagerAdapter extends FragmentPagerAdapter {

    /**
     * The reference is kept as passed, so getCount reads the list's current size each time.
     */
    private List<BreatheType> breatheTypes;

    public BreatheTypePagerAdapter(FragmentManager fm,List<BreatheType> breatheTypes) {
        super(fm);
        this.breatheTypes = breatheTypes;
    }

    @Override
    public int getCount() {
        return breatheTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        return BreathePagerFragment.newInstance(position,breatheTypes.get(position));
    }
}
