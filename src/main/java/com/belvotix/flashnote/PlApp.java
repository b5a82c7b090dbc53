package com.belvotix.flashnote;

import app.ads.AdManager;

import app.notes.AppPrefs;

import android.app.Application;
import android.content.SharedPreferences;

import com.belvotix.flashnote.net.ApiClient;

import kotlin.reflect.KProperty;

/**
 * Application-wide entry point: binds preferences to AppPrefs and starts network and ad setup once
 * privacy has been agreed.
 */
public final class PlApp extends Application {

    public static boolean initialized;
    public static PlApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferences sharedPreferences = getSharedPreferences("xy", 0);
        // AppPrefs reads from this store, so it must be set before the privacy flag is read below.
        AppPrefs.prefs = sharedPreferences;
        KProperty<?> property = AppPrefs.delegatedProperties[0];
        // Setup runs only after privacy consent, and the static flag keeps it to once per process
        // even if onCreate runs again.
        if (AppPrefs.privacyAgreed.getBoolean(property) && !initialized) {
            initialized = true;
            ApiClient.INSTANCE.init();
            AdManager.INSTANCE.initAd(this);
        }
    }
}
