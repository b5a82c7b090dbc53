/*
 * Handles clicks in the transcription area by type. Type 0 opens RecordActivity. Type 1 starts an
 * audio or video import for members and shows a membership prompt to everyone else. Any other
 * value opens MemberActivity.
 */
package app.notes.ui;

import android.content.Intent;
import android.view.View;

import app.notes.AppPrefs;
import app.account.ShareChoiceListener;
import app.ui.AlertDialogBuilder;

import com.belvotix.flashnote.R;
import com.belvotix.flashnote.ui.MemberActivity;
import com.belvotix.flashnote.ui.RecordActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/** 转写区点击（录音/导入/开通会员） */
public final class TranscribeClickListener implements View.OnClickListener {
    public final int type;
    public final NotesFragment fragment;

    public TranscribeClickListener(NotesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intent intent1 = new Intent(this.fragment.getContext(), RecordActivity.class);
                this.fragment.startActivity(intent1);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AppPrefs.INSTANCE.getClass();
                KProperty vipProperty = AppPrefs.delegates[8];

                // Membership requires a stored status of exactly 1 and a deadline later than the
                // current epoch milliseconds, so status 1 with a past deadline is treated as
                // non-member.
                boolean flag = AppPrefs.vipStatusPref.getInt(vipProperty).intValue() == 1 && AppPrefs.getVipDeadline() > System.currentTimeMillis();
                if (!flag) {
                    AlertDialogBuilder alert = new AlertDialogBuilder(this.fragment.requireContext());
                    alert.setTitle("\u5bfc\u5165\u8f6c\u5199\u662f\u4f1a\u5458\u529f\u80fd");
                    alert.setMessage("\u5bfc\u5165\u97f3\u9891/\u89c6\u9891\u6587\u4ef6\u8f6c\u5199\u4e0d\u9650\u65f6\u957f,\u5f00\u901a\u4f1a\u5458\u5373\u53ef\u4f7f\u7528;\u514d\u8d39\u7248\u53ef\u76f4\u63a5\u5f55\u97f3\u8f6c\u5199\u3002");
                    // The prompt's positive button uses a ShareChoiceListener of type 1 bound to
                    // the fragment.
                    ShareChoiceListener memberListener = new ShareChoiceListener(1, this.fragment);
                    alert.setPositiveButton(alert.getContext().getText(R.string.open_member), memberListener);
                    alert.setNegativeButton(null);
                    alert.show();
                } else {
                    this.fragment.resultLauncher.launch(new String[]{"audio/*", "video/*"});
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intent intent2 = new Intent(this.fragment.getContext(), MemberActivity.class);
                this.fragment.startActivity(intent2);
                return;
        }
    }
}
