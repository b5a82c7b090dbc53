/*
 * Applies one progress value to a dialog in one of three ways chosen by id. Id 0 sets the value as
 * given. Any id of 2 or more maps 0..100 into the first half of the bar. Id 1 maps it into the
 * second half and adds a message, so a two-phase job fills a single bar.
 */
package app.account;

import android.app.ProgressDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdateTask implements Runnable {
    public final int actionId;
    public final ProgressDialog dialog;
    public final int value;

    public ProgressUpdateTask(ProgressDialog progressDialog, int i, int i2) {
        this.actionId = i2;
        this.dialog = progressDialog;
        this.value = i;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        int i2 = this.value;
        ProgressDialog progressDialog = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(progressDialog, "$pd");
                progressDialog.setProgress(i2);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(progressDialog, "$pd");
                progressDialog.setMessage("识别中…");
                // Example: a value of 40 gives 40/2 + 50 = 70, and 100 gives 100.
                progressDialog.setProgress((i2 / 2) + 50);
                return;
            default:
                Intrinsics.checkNotNullParameter(progressDialog, "$pd");
                // Example: 40 gives 20. Integer division drops the half, so 99 gives 49.
                progressDialog.setProgress(i2 / 2);
                return;
        }
    }
}
