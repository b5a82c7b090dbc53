/*
 * A no-argument action for the splash screen, chosen by id. Id 0 opens the main screen and
 * finishes the splash so that back does not return to it. Id 1 opens the user agreement, and any
 * other id opens the privacy policy. Each case returns Unit, as Function0 requires.
 */
package app.account;

import android.content.Intent;

import com.belvotix.flashnote.ui.MainActivity;
import com.belvotix.flashnote.ui.SplashActivity;

import app.functions.Action;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashNavigationAction extends Lambda implements Function0, Action {
    public final int actionId;
    public final SplashActivity activity;

    public SplashNavigationAction(SplashActivity splashActivity, int i) {
        super(0);
        this.actionId = i;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        SplashActivity splashActivity = this.activity;
        switch (this.actionId) {
            case 0:
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                splashActivity.finish();
                return Unit.INSTANCE;
            case 1:
                AppUtils.openUserAgreement(splashActivity);
                return Unit.INSTANCE;
            default:
                AppUtils.openPrivacyPolicy(splashActivity);
                return Unit.INSTANCE;
        }
    }
}
