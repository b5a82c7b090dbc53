package util

import android.content.Context

/** AppUtils.showToast under the extension name that the recording and login tasks use. */
fun Context.showToast(message: String) = app.util.AppUtils.showToast(this, message)

/** AppUtils.isUnlimited under the name that the recording tasks use. */
fun isUnlimited(): Boolean = app.util.AppUtils.isUnlimited()

/** AppUtils.refreshQuota under the name that the recording tasks use. */
fun resetUsageIfNeeded() = app.util.AppUtils.refreshQuota()
