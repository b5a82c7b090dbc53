package app.reflect;

import kotlin.reflect.KProperty;

/** A property of AppPrefs, as the ad code names the delegates' entries. */
public interface Property extends KProperty {
}
