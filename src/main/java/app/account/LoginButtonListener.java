/*
 * Routes a click on a login-screen button by its construction id. Id 0 opens the user agreement,
 * id 1 opens the privacy policy, and any other id closes the activity. The numbering is not the
 * same as in the about-screen listener.
 */
package app.account;

import android.view.View;

import com.belvotix.flashnote.ui.LoginActivity;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LoginButtonListener implements View.OnClickListener {
    public final int actionId;
    public final LoginActivity activity;

    public LoginButtonListener(LoginActivity loginActivity, int i) {
        this.actionId = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                AppUtils.openUserAgreement(loginActivity);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                AppUtils.openPrivacyPolicy(loginActivity);
                return;
            // Every id other than 0 and 1 closes the screen.
            default:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.finish();
                return;
        }
    }
}
