package app.notes.ui;

import android.app.ProgressDialog;
import android.net.Uri;

import androidx.lifecycle.K_2;

import m2.j_2;

import l2.a_2;

import u2.v_2;

/** 导入音频转写入口：显示进度对话框并启动转写 */
public final class TranscribeStarter extends j_2 implements a_2 {
    public final NotesFragment fragment;
    public final Uri uri;

    public TranscribeStarter(NotesFragment fragment, Uri uri) {
        super(0);
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        ProgressDialog dialog = new ProgressDialog(this.fragment.F());
        dialog.setTitle("\u6b63\u5728\u8f6c\u5199");
        dialog.setMessage("\u89e3\u7801\u97f3\u9891\u2026");
        // Style 1 is the horizontal bar. Max 100 matches the 0 to 100 percentages posted by the
        // progress callbacks.
        dialog.setProgressStyle(1);
        dialog.setMax(100);
        dialog.setCancelable(false);
        // Shown before the import starts, so the first progress updates have a visible dialog to
        // update.
        dialog.show();
        v_2.g(K_2.g(this.fragment), null, new VoiceNoteImport(this.fragment, dialog, this.uri, null), 3);
        return Z1.i.a;
    }
}
