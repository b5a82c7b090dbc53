/*
 * Handles the positive button of the two account confirmation dialogs built by
 * OptionClickListener. Type 0 clears the stored user with AppPrefs.clearUser and calls refreshUi,
 * so the page shows its logged-out state at once. Any other type launches CloseAccount.close in
 * the fragment's lifecycle scope, which cancels it if that lifecycle is destroyed.
 */
package app.feedback;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import app.notes.AppPrefs;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** 退出登录确认（type=0）/ 注销账号确认（type=1） */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final AccountFragment fragment;

    public ConfirmClickListener(AccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AppPrefs.INSTANCE.getClass();
                AppPrefs.clearUser();
                this.fragment.refreshUi();
                return;
            // Every type other than 0 lands here, not only 1.
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new CloseAccount(this.fragment).close(c));
                return;
        }
    }
}
