package com.renrilin.stepaward;

import android.content.Context;

import com.alibaba.android.arouter.utils.PackageUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The app under Robolectric: hands ARouter the names of its route tables before App starts it,
 * as a device's dex scan would (Robolectric has no dex files to scan).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Set<String> tables = new HashSet<>();
        for (String module : new String[]{"app", "arouterapi"}) {
            tables.add("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module);
            tables.add("com.alibaba.android.arouter.routes.ARouter$$Providers$$" + module);
        }
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", tables).commit();
        PackageUtils.isNewVersion(this); // reads the app's version, which updateVersion then stores
        PackageUtils.updateVersion(this);
        super.onCreate();
    }
}
