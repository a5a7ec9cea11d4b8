/*
 * Base fragment that inflates the subclass layout and binds its views with ButterKnife. Once the
 * activity exists it calls initView before initData, and it unbinds the views in onDestroyView.
 */
package com.braravex.breathe.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends RxFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    int layoutRes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutRes = initLayoutRes();
        // Inflated with no parent, so this call does not apply the root's XML layout params.
        View view = inflater.inflate(layoutRes, null);
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract int initLayoutRes();
}
