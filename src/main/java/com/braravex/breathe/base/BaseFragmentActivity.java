package com.braravex.breathe.base;

/**
 * Base of the screens that host support fragments (getSupportFragmentManager). BaseActivity is
 * already a support FragmentActivity, so it shares all of its code.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
