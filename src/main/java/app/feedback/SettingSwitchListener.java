/*
 * Stores the personalized-ads switch in the same AppPrefs slot that AccountFragment reads to seed
 * it, then calls AdManager.refresh. The value is written first, so the refresh runs after it is
 * stored.
 */
package app.feedback;

import android.widget.CompoundButton;

import app.ads.AdManager;
import app.notes.AppPrefs;

import kotlin.reflect.KProperty;

/** 广告个性化开关 */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppPrefs.INSTANCE.getClass();
        KProperty property = AppPrefs.delegates[2];
        AppPrefs.personalizedAdsPref.setBoolean(property, isChecked);
        AdManager.INSTANCE.refresh();
    }
}
