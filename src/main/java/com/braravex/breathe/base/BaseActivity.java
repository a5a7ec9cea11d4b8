package com.braravex.breathe.base;

import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: an rxlifecycle activity that registers itself with BaseApplication. Setting
 * a layout binds the views, then runs initView() and setListener().
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    protected abstract void initView();

    protected abstract void setListener();
}
