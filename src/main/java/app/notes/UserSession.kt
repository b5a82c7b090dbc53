package app.notes

import com.belvotix.flashnote.net.ApiClient
import com.belvotix.flashnote.net.UserVo
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/** Keeps the logged-in user in AppPrefs. */
object UserSession {

    /** Stores the user's fields; a user without a token keeps the stored one. */
    fun save(user: UserVo) {
        val p = AppPrefs.delegates
        user.token?.takeIf { it.isNotEmpty() }?.let { AppPrefs.tokenPref.setString(p[3], it) }
        AppPrefs.userIdPref.setString(p[4], user.id.toString())
        AppPrefs.phonePref.setString(p[5], user.phoneNumber.orEmpty())
        AppPrefs.nicknamePref.setString(p[6], user.nickname.orEmpty())
        AppPrefs.avatarPref.setString(p[7], user.avatarUrl.orEmpty())
        AppPrefs.vipStatusPref.setInt(p[8], user.vipStatus)
        AppPrefs.setVipDeadline(deadlineMillis(user.vipDeadline))
    }

    /** "yyyy-MM-dd HH:mm:ss" in the device's time zone to epoch millis; missing or unreadable gives 0. */
    fun deadlineMillis(deadline: String?): Long =
        deadline?.let { runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(it)?.time }.getOrNull() } ?: 0L

    /** Reads the user again from the server while a token is stored. */
    suspend fun refresh() {
        if (!AppPrefs.hasToken()) return
        val response = runCatching { ApiClient.api.getUserInfo() }.getOrNull()
        // A closed screen has cancelled the scope: stop here instead of reporting a failure.
        currentCoroutineContext().ensureActive()
        if (response?.ok == true && response.data != null) save(response.data)
    }
}
