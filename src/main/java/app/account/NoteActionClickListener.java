package app.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.belvotix.flashnote.ui.NoteActivity;

/**
 * Buttons on NoteActivity: kind 0 saves and closes, 1 copies the share text, and any other value
 * opens the share menu.
 */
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
                int i = NoteActivity.DEFAULT_MODE;
                m2.i.e(noteActivity, "this$0");
                // Saves before finish so the edit is stored before the activity goes away.
                noteActivity.saveNote();
                noteActivity.finish();
                return;
            }
            case 1: {
                int i = NoteActivity.DEFAULT_MODE;
                m2.i.e(noteActivity, "this$0");
                // Copies the same text that sharing sends, as plain text labelled "note".
                noteActivity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("note", noteActivity.buildShareText()));
                J2.d_2.v0(noteActivity, "已复制");
                return;
            }
            default: {
                int i = NoteActivity.DEFAULT_MODE;
                m2.i.e(noteActivity, "this$0");
                F2.o builder = new C1.b_2(noteActivity);
                String[] items = {"分享文本", "导出 TXT 文件"};
                ShareChoiceListener shareChoiceListener = new ShareChoiceListener(0, noteActivity);
                androidx.appcompat.app.c_2 params = (androidx.appcompat.app.c_2) builder.b;
                // Item positions matter: ShareChoiceListener treats index 0 as text sharing and
                // any other index as file export.
                params.o = items;
                params.q = shareChoiceListener;
                builder.f();
                return;
            }
        }
    }
}
