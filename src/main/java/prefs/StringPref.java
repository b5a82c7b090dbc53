/*
 * Lets a PreferenceStore back a typed property: getValue and setValue choose the Boolean, Integer
 * or String accessor from store.type, so T has to match that type.
 */
package prefs;

import app.prefs.PreferenceStore;

import kotlin.reflect.KProperty;

/**
 * A PreferenceStore entry read and written as its own value type T: Boolean for type 1, Integer
 * for type 2, String for type 4.
 */
public final class StringPref<T> {
    public final PreferenceStore store;

    public StringPref(PreferenceStore store) {
        this.store = store;
    }

    @SuppressWarnings("unchecked")
    public T getValue(KProperty<?> property) {
        // Any type other than 1 or 2 is read as a String, type 4 included.
        Object value = store.type == 1 ? store.getBoolean(property)
                : store.type == 2 ? store.getInt(property) : store.getString(property);
        return (T) value;
    }

    /**
     * A value whose class doesn't match store.type fails its cast with ClassCastException before
     * anything is written.
     */
    public void setValue(KProperty<?> property, T value) {
        if (store.type == 1) {
            store.setBoolean(property, (Boolean) value);
        } else if (store.type == 2) {
            store.setInt(property, (Integer) value);
        } else {
            store.setString(property, (String) value);
        }
    }

    public boolean getBoolean(KProperty<?> property) {
        return store.getBoolean(property);
    }

    public Integer getInt(KProperty<?> property) {
        return store.getInt(property);
    }

    public String getString(KProperty<?> property) {
        return store.getString(property);
    }
}
