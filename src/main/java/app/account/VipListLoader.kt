/*
 * Fetches the membership plans, sorts them with SortComparator(0) and stores them on the screen,
 * even when the list is empty. Then it inflates one row per plan into the container. An empty or
 * failed fetch keeps the old rows and shows a retry message. Clicks on each row go through
 * ClickHandler type 0, and the first row is selected as soon as it is built.
 */
@file:JvmName("VipListLoader")

package app.account

import android.view.LayoutInflater
import android.widget.TextView
import com.belvotix.flashnote.R
import com.belvotix.flashnote.net.ApiClient
import com.belvotix.flashnote.ui.MemberActivity
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun VipListLoader(activity: MemberActivity) {
  val response = runCatching { ApiClient.api.getVipList() }.getOrNull()
  // A closed screen has cancelled the scope: stop here instead of reporting a failure.
  currentCoroutineContext().ensureActive()
  activity.vipList = (response?.data ?: emptyList()).sortedWith(SortComparator(0))
  if (activity.vipList.isEmpty()) {
    activity.tvState.text = "套餐加载失败,请检查网络后重试"
    return
  }
  activity.container.removeAllViews()
  activity.vipList.forEachIndexed { index, vip ->
    val view = LayoutInflater.from(activity).inflate(
      R.layout.item_vip_option,
      activity.container,
      false,
    )
    view.findViewById<TextView>(R.id.optionName).text = vip.vipName
    view.findViewById<TextView>(R.id.optionPrice).text = "¥${vip.amount}"
    view.findViewById<TextView>(R.id.optionDay).text =
      if (vip.vipDay >= 3650) "永久" else "${vip.vipDay} 天"
    view.setOnClickListener(ClickHandler(activity, 0, vip))
    activity.container.addView(view)
    if (index == 0) activity.updateSelection(vip)
  }
}
