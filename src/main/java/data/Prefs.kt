package data

import app.notes.AppPrefs

/** The quota entries of AppPrefs under the names that the recording tasks use. */
object Prefs {

    /** Minutes recorded today: AppPrefs.quotaUsedPref. */
    var usedMinutes: Int
        get() = AppPrefs.quotaUsedPref.getInt(AppPrefs.delegates[11])
        set(value) = AppPrefs.quotaUsedPref.setInt(AppPrefs.delegates[11], value)
}
