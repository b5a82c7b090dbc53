/*
 * Handles one of three NoteActivity buttons, picked by $kind. Kind 0 saves the note and closes the
 * activity. Kind 1 copies the share text to the clipboard and shows a toast. Any other kind opens
 * a dialog with two items, and a kind 0 ShareChoiceListener handles the choice.
 */
package app.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belvotix.flashnote.ui.NoteActivity;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NoteActionClickListener implements android.view.View.OnClickListener {
    public final NoteActivity $activity;
    public final int $kind;

    public NoteActionClickListener(NoteActivity activity, int kind) {
        this.$kind = kind;
        this.$activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NoteActivity noteActivity = this.$activity;
        switch (this.$kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(noteActivity, "this$0");
                // saveNote runs before finish, so the note is written before the activity starts
                // closing.
                noteActivity.saveNote();
                noteActivity.finish();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(noteActivity, "this$0");
                noteActivity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("note", noteActivity.buildShareText()));
                AppUtils.showToast(noteActivity, "已复制");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(noteActivity, "this$0");
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(noteActivity);
                // The order matters because ShareChoiceListener treats index 0 as text sharing and
                // any other index as file export.
                String[] items = {"分享文本", "导出 TXT 文件"};
                ShareChoiceListener shareChoiceListener = new ShareChoiceListener(0, noteActivity);
                builder.setItems(items, shareChoiceListener);
                builder.show();
                return;
            }
        }
    }
}
