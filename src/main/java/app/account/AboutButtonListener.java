/*
 * Routes a click on an about-screen button to one action, chosen by the id fixed at construction.
 * Id 0 closes the activity, id 1 opens the user agreement, and any other id opens the privacy
 * policy.
 */
package app.account;

import android.view.View;

import com.belvotix.flashnote.ui.AboutActivity;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AboutButtonListener implements View.OnClickListener {
    public final int actionId;
    public final AboutActivity activity;

    public AboutButtonListener(AboutActivity aboutActivity, int i) {
        this.actionId = i;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        AboutActivity aboutActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                AppUtils.openUserAgreement(aboutActivity);
                return;
            // Every id other than 0 and 1 lands here, so an unexpected id opens the privacy
            // policy.
            default:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                AppUtils.openPrivacyPolicy(aboutActivity);
                return;
        }
    }
}
