/*
 * Shows a progress dialog the user cannot cancel, then launches VoiceNoteImport.start in the
 * fragment's lifecycle scope with that dialog and the URI.
 */
package app.notes.ui;

import android.app.ProgressDialog;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** 导入音频转写入口：显示进度对话框并启动转写 */
public final class TranscribeStarter extends Lambda implements Function0 {
    public final NotesFragment fragment;
    public final Uri uri;

    public TranscribeStarter(NotesFragment fragment, Uri uri) {
        super(0);
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        ProgressDialog dialog = new ProgressDialog(this.fragment.requireContext());
        dialog.setTitle("\u6b63\u5728\u8f6c\u5199");
        dialog.setMessage("\u89e3\u7801\u97f3\u9891\u2026");
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL, and a maximum of 100 matches the percent
        // values the progress callbacks send.
        dialog.setProgressStyle(1);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new VoiceNoteImport(this.fragment, dialog, this.uri).start(c));
        return Unit.INSTANCE;
    }
}
