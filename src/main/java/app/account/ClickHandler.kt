/*
 * Lets several screens share one click listener: the constructor's type picks a branch, which
 * casts target and payload to the classes that branch expects and calls into them. If the type,
 * target and payload don't match, the click fails with a ClassCastException.
 */
package app.account

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.belvotix.flashnote.core.Note
import com.belvotix.flashnote.net.VipVo
import com.belvotix.flashnote.ui.MemberActivity
import com.belvotix.flashnote.ui.NoteActivity
import com.belvotix.flashnote.ui.OnboardingActivity
import app.notes.ui.NotesFragment

// One listener shared by several screens; type picks which click is handled.
class ClickHandler(
  private val target: Any,
  private val type: Int,
  private val payload: Any,
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (type) {
      0 -> (target as MemberActivity).updateSelection(payload as VipVo)
      1 -> {
        val activity = target as NoteActivity
        val button = payload as TextView
        val player = activity.player
        if (player?.isPlaying == true) {
          player.pause()
          button.text = "▶ 播放原音"
        } else {
          // The player stays on the activity after a pause, so later clicks resume it instead of
          // preparing the file again.
          val next = player ?: MediaPlayer().apply {
            setDataSource(activity.note.audioPath)
            prepare()
            setOnCompletionListener {
              button.text = "▶ 播放原音"
            }
          }.also { activity.player = it }
          next.start()
          button.text = "❚❚ 暂停"
        }
      }
      2 -> {
        val pager = target as ViewPager2
        val activity = payload as OnboardingActivity
        // With three pages, clicks on items 0 and 1 move forward, and a click on item 2 finishes
        // onboarding.
        if (pager.currentItem < activity.pages.size - 1) {
          pager.currentItem = pager.currentItem + 1
        } else {
          activity.finishOnboarding()
        }
      }
      else -> {
        // Any type other than 0, 1 or 2 comes here and opens this note by its id.
        val fragment = target as NotesFragment
        val note = payload as Note
        fragment.startActivity(
          Intent(fragment.requireContext(), NoteActivity::class.java)
            .putExtra("id", note.id)
        )
      }
    }
  }
}
