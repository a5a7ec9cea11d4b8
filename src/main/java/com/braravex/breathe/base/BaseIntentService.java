/*
 * Base for IntentService subclasses that gives each worker thread the fixed name "IntentService".
 */
package com.braravex.breathe.base;

import android.app.IntentService;

public abstract class BaseIntentService extends IntentService {

    public BaseIntentService() {
        //在启动本Service时强制修改线程名称
        super("IntentService");
    }

}
