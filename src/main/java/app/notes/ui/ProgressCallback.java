/*
 * Turns an int percent into a dialog update. Each invoke posts a ProgressUpdateTask for the stored
 * dialog with runOnUiThread, so callers may report from any thread. Types 0 and 1 expect a
 * NotesFragment and pass task modes 1 and 2; any other type expects an Activity and passes mode 0.
 */
package app.notes.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import kotlin.jvm.functions.Function1;

import app.account.ProgressUpdateTask;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/** 进度对话框更新回调 */
public final class ProgressCallback extends Lambda implements Function1 {
    public final int type;
    public final Object context;
    public final ProgressDialog dialog;

    public ProgressCallback(Object obj, ProgressDialog dialog, int i) {
        super(1);
        this.type = i;
        this.context = obj;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                int pct = ((Number) obj).intValue();
                ((NotesFragment) this.context).requireActivity().runOnUiThread(new ProgressUpdateTask(this.dialog, pct, 1));
                return Unit.INSTANCE;
            }
            case 1: {
                int pct = ((Number) obj).intValue();
                ((NotesFragment) this.context).requireActivity().runOnUiThread(new ProgressUpdateTask(this.dialog, pct, 2));
                return Unit.INSTANCE;
            }
            default:
                int pct = ((Number) obj).intValue();
                ProgressUpdateTask task = new ProgressUpdateTask(this.dialog, pct, 0);
                ((Activity) this.context).runOnUiThread(task);
                return Unit.INSTANCE;
        }
    }
}
