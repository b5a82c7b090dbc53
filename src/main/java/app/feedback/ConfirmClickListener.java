package app.feedback;

import android.content.DialogInterface;

import androidx.lifecycle.K_2;

import app.notes.AppPrefs;

import u2.v_2;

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
        // Any type other than 0 starts the account-closing coroutine.
        switch (this.type) {
            case 0:
                m2.i.e(this.fragment, "this$0");
                AppPrefs.INSTANCE.getClass();
                // Cleared before refreshUi, so the header is rebuilt from the logged-out prefs.
                AppPrefs.clearUser();
                this.fragment.refreshUi();
                return;
            default:
                m2.i.e(this.fragment, "this$0");
                v_2.g(K_2.g(this.fragment), null, new CloseAccount(this.fragment, null), 3);
                return;
        }
    }
}
