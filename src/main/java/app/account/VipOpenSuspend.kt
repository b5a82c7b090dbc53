/*
 * Refreshes the user session and the membership state text, then shows a success toast.
 */
package app.account

import com.belvotix.flashnote.ui.MemberActivity
import app.notes.UserSession
import app.util.AppUtils

suspend fun VipOpenSuspend(activity: MemberActivity) {
  UserSession.refresh()
  activity.updateStateText()
  AppUtils.showToast(activity, "开通成功")
}
