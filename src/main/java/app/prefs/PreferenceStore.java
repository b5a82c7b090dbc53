package app.prefs;

import app.notes.AppPrefs;

import kotlin.reflect.KProperty;

/**
 * One SharedPreferences entry of AppPrefs under key. type is the value kind: 1 boolean, 2 int,
 * 3 long, 4 String. The property argument names the delegate that reads or writes it.
 */
public final class PreferenceStore {
    public final String key;
    public final int type;

    public PreferenceStore(String key, int type) {
        this.key = key;
        this.type = type;
    }

    public boolean getBoolean(KProperty<?> property) {
        return AppPrefs.prefs.getBoolean(key, false);
    }

    /** The value of a boolean entry. */
    public boolean getValue(KProperty<?> property) {
        return getBoolean(property);
    }

    public void setBoolean(KProperty<?> property, boolean value) {
        AppPrefs.prefs.edit().putBoolean(key, value).apply();
    }

    public Integer getInt(KProperty<?> property) {
        return AppPrefs.prefs.getInt(key, 0);
    }

    public void setInt(KProperty<?> property, int value) {
        AppPrefs.prefs.edit().putInt(key, value).apply();
    }

    public String getString(KProperty<?> property) {
        return AppPrefs.prefs.getString(key, "");
    }

    public void setString(KProperty<?> property, String value) {
        AppPrefs.prefs.edit().putString(key, value).apply();
    }
}
