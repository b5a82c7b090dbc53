/*
 * Reacts to a dialog confirmation by downloading a speech model. It shows a non-cancellable
 * horizontal progress dialog with a range of 0 to 100. It then launches a coroutine in the
 * activity's lifecycle scope. That coroutine runs a download task built from the dialog, the
 * follow-up callback and a downloader for the chosen model kind.
 */
package app.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.asr.ModelDownloader;
import app.asr.ModelKind;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ModelDownloadListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Function0 then;
    public final ModelKind model;

    public ModelDownloadListener(Activity activity, Function0 function0, ModelKind modelKind) {
        this.activity = activity;
        this.then = function0;
        this.model = modelKind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "$this_ensureModel");
        Function0 then = this.then;
        Intrinsics.checkNotNullParameter(then, "$then");
        ModelKind modelKind = this.model;
        Intrinsics.checkNotNullParameter(modelKind, "$m");
        ProgressDialog progressDialog = new ProgressDialog(activity2);
        progressDialog.setTitle("正在下载模型");
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar whose range the next line sets to
        // 0..100.
        progressDialog.setProgressStyle(1);
        progressDialog.setMax(100);
        // The dialog cannot be cancelled, so back presses do not close it during the download.
        // Only code can dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // activity must also be a LifecycleOwner, or this cast throws.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ModelDownloadTask(progressDialog, then, activity2, new ModelDownloader(activity2, modelKind, null, null)).run(c));
    }
}
