/*
 * Reloads the user session, then updates the membership screen's state text.
 */
@file:JvmName("MemberRefreshSuspend")

package app.account

import com.belvotix.flashnote.ui.MemberActivity
import app.notes.UserSession

suspend fun MemberRefreshSuspend(activity: MemberActivity) {
  UserSession.refresh()
  activity.updateStateText()
}
