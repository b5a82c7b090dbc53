package reflect;

import app.notes.AppPrefs;
import app.reflect.Property;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

/** One property of AppPrefs, named with its getter's signature, as its preference entries are handed it. */
public final class Preference extends MutablePropertyReference0Impl implements Property {
    public Preference(String name, String signature) {
        super(AppPrefs.class, name, signature, 0);
    }
}
