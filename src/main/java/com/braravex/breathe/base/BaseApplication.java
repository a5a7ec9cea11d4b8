/*
 * Sets up process-wide state when the app starts and exposes it through a static instance:
 * analytics keyed by a channel id, a map cache backed by a private SharedPreferences file, the
 * default Realm configuration and the app's working directories. onCreate must run before any
 * other member is used, because the instance, sp and cache are all assigned there. Values saved
 * with saveSharePreferenceAndCache land in both the map and the preferences as fastjson text, and
 * the cached member is rebuilt from that text at startup. A static list tracks open BaseActivity
 * instances so they can be finished together or one at a time.
 */
package com.braravex.breathe.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.braravex.breathe.R;
import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.model.busModel.BreatheType;
import com.braravex.breathe.model.result.Member;
import com.braravex.breathe.utils.FileUtils;
import com.braravex.breathe.utils.StringUtils;
import com.channel.reader.helper.ChannelUtils;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /**
     * Preferences file "saveUserinfo"; null until initSharedPreferences runs in onCreate.
     */
    public SharedPreferences sp = null;

    /**
     * 内存中临时保存的对象数据
     */
    public Map<String, Object> cache;

    public BreatheType busBreatheType;

    private static BaseApplication mInstance = null;

    /**
     * 保存已打开的activity
     */
    private static ArrayList<BaseActivity> activitys = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Umeng analytics starts only when a channel id is found; with an empty id the app runs
        // without it.
        String channelId = ChannelUtils.getChannelId(this, null, null);
        if (!TextUtils.isEmpty(channelId)) {

            // For the googlePlay channel the device check is turned off before the configuration
            // is started.
            if ("googlePlay".equals(channelId)) {
                MobclickAgent.setCheckDevice(false);
            }
            //进行全局初始化
            MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(this, BaseApplication.this.getResources().getString(R.string.UMENG_APPKEY), channelId);
            MobclickAgent.startWithConfigure(config);
        }
        System.out.println("ChannelId:" + ChannelUtils.getChannelId(this, null, null));

        busBreatheType = new BreatheType();
        mInstance = this;
        cache = new HashMap<>();

        // Replaces the list made by the field initializer, so the tracked list starts empty each
        // time onCreate runs.
        activitys = new ArrayList<>();

        // Preferences must load after cache is created, because initSharedPreferences writes into
        // it.
        initSharedPreferences();
        initRealm();

        // A failed directory is only printed and startup goes on.
        try {
            initDirectory();
        } catch (FileUtils.CreateDirectoryException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static BaseApplication getInstance() {
        return mInstance;
    }

    public void initSharedPreferences() {
        sp = getSharedPreferences("saveUserinfo", Context.MODE_PRIVATE);
        // Reads the stored fastjson text of the member, or an empty default when none was saved.
        // Any exception from parsing or from reading the token is swallowed, so startup continues
        // and the cache may lack a usable member or token.
        String memberAsString = sp.getString("member", "");
        try {
            Member member = JSON.parseObject(memberAsString, Member.class);
            cache.put("member", member);
            cache.put("token", member.getToken());
        } catch (Exception e) {

        }
    }

    /**
     * Goes through getInstance(), so it needs onCreate to have run; blank keys are ignored.
     */
    public void saveSharePreferenceLong(String key, long value) {
        if (!StringUtils.isEmpty(key))
            getInstance().sp.edit().putLong(key, value).apply();
    }

    /**
     * 添加Activity
     */
    public static void addActivity(BaseActivity activity) {
        // Entries are matched by class name. Opening a second instance of a class drops the older
        // entry without finishing it, then appends the new one. For example, list [A, B] plus
        // another A gives [B, A]. The break right after remove stops the foreach before its
        // iterator is used again on the changed list.
        String newActivityName = activity.getClass().getName();
        for (Activity opened : activitys) {
            String activityName = opened.getClass().getName();
            if (newActivityName
                    .equals(activityName)) {
                activitys.remove(opened);
                break;
            }
        }
        activitys.add(activity);
    }

    /**
     * 关闭所有已打开的Activity
     */
    public static void destroyActivitys() {
        // Calls finish on every tracked activity; the entries stay in the list.
        for (Activity activity : activitys) {
            activity.finish();
        }
    }

    public static void destroyActivityByActivityName(Activity activity) {
        // Matches with equals on the given instance, so only that exact activity is finished and
        // not others of the same class; null entries are skipped.
        for (Activity opened : activitys) {
            if (opened != null && opened.equals(activity)) {
                opened.finish();
            }
        }
    }

    /**
     * 根据Key保存对象到Cache和SharedPreferences
     */
    public void saveSharePreferenceAndCache(String key, Object member) {
        // Blank keys and null values are ignored. The object goes into the map as is and into
        // preferences as JSON text, which can be parsed back the way initSharedPreferences does
        // for "member".
        if (!StringUtils.isEmpty(key) && member != null) {
            cache.put(key, member);
            sp.edit().putString(key, JSON.toJSONString(member)).apply();
        }
    }

    public void saveSharePreference(String key, boolean boolOfValue) {
        if (!StringUtils.isEmpty(key)) {
            getInstance().sp.edit().putBoolean(key, boolOfValue).apply();
        }

    }

    /**
     * Unlike the other setters, this writes synchronously with commit. An empty value is not
     * stored at all, so an earlier value under the key stays.
     */
    public void saveSharePreference(String key, String value) {
        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
            getInstance().sp.edit().putString(key, value).commit();
        }
    }

    public void saveSharePreferenceBoolean(String key, boolean value) {
        if (!StringUtils.isEmpty(key)) {
            getInstance().sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 保存对象到Cache
     */
    public void saveCache(String key, Object object) {
        // Stores in memory only; the value is gone when the process ends.
        if (!StringUtils.isEmpty(key) && object != null) {
            cache.put(key, object);
        }
    }

    /**
     * 根据key移除cache和share数据
     */
    public void removeSharePreferenceAndCache(String key) {
        // Clears the key in both stores so a later start does not reload it.
        if (!StringUtils.isEmpty(key)) {
            sp.edit().remove(key).apply();
            cache.remove(key);
        }
    }

    private void initRealm() {
        // Any schema change that would need a migration deletes the stored Realm file instead, and
        // its data with it.
        RealmConfiguration configuration = new RealmConfiguration.Builder(this).deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(configuration);
    }

    /**
     * Creates the four directories in order; the first failure throws and skips the rest.
     */
    private void initDirectory() throws FileUtils.CreateDirectoryException {
        FileUtils.mkdirs(new File(AppConfig.audioDir));
        FileUtils.mkdirs(new File(AppConfig.deepBreatheDir));
        FileUtils.mkdirs(new File(AppConfig.apkDir));
        FileUtils.mkdirs(new File(AppConfig.cacheDir));
    }
}
