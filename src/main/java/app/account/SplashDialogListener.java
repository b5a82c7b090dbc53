/*
 * Handles the splash privacy dialog's buttons by id. Id 0 records consent, initialises the API
 * client and the ad provider once per process, and moves on to the next screen. Any other id
 * closes the splash.
 */
package app.account;

import android.content.DialogInterface;

import com.belvotix.flashnote.PlApp;
import com.belvotix.flashnote.net.ApiClient;
import com.belvotix.flashnote.ui.SplashActivity;

import app.ads.AdManager;
import app.notes.AppPrefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity splashActivity, int i) {
        this.actionId = i;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.actionId;
        SplashActivity splashActivity = this.activity;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                KProperty agreedProperty = AppPrefs.delegates[0];
                // Consent is written before either SDK is started.
                AppPrefs.privacyAgreedPref.setBoolean(agreedProperty, true);
                PlApp plApp = PlApp.instance;
                if (plApp != null) {
                    // Initialise the SDKs only once, after the privacy policy was accepted
                    if (!PlApp.initialized) {
                        PlApp.initialized = true;
                        ApiClient.INSTANCE.init();
                        AdManager.provider.init(plApp);
                    }
                    splashActivity.startNextScreen();
                    return;
                }
                // If PlApp.instance has not been set, this throws before the splash moves on.
                Intrinsics.throwUninitializedPropertyAccessException("app");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                splashActivity.finish();
                return;
        }
    }
}
