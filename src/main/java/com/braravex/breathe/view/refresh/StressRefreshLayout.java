/*
 * Pull-to-refresh container that builds and wires its own StressRefreshHeaderView in both
 * constructors. The header gets centred gravity and a top and bottom padding taken from
 * dimensions. The loading state lasts at least 1000, and the header takes 1500 to close; the
 * library measures both in milliseconds.
 */
package com.braravex.breathe.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.braravex.breathe.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StressRefreshLayout extends PtrFrameLayout {

    public StressRefreshLayout(Context context) {
        super(context);
        initHeaderView();
    }

    public StressRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderView();

    }

    private void initHeaderView() {
        StressRefreshHeaderView header = new StressRefreshHeaderView(getContext());
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dimen20px), 0,
                getResources().getDimensionPixelOffset(R.dimen.dimen10px));
        // Must run before addPtrUIHandler so that the header's indicator exists when the first
        // callback arrives.
        header.setUp(this);
        setLoadingMinTime(1000);
        setDurationToCloseHeader(1500);
        header.setGravity(Gravity.CENTER);
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
