/*
 * Handles dialog buttons on the record screen by construction id. Id 0 marks a start as pending
 * and requests the microphone permission. Id 1 opens the membership screen and closes this one. Id
 * 2 only closes this screen. Any other id shows a rewarded ad and passes its result to a
 * SegmentCallback with id 0.
 */
package app.account;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import com.belvotix.flashnote.ui.MemberActivity;
import com.belvotix.flashnote.ui.RecordActivity;

import app.ads.AdManager;

import kotlin.jvm.internal.Intrinsics;

public final class RecordDialogListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final RecordActivity activity;

    public RecordDialogListener(RecordActivity recordActivity, int i) {
        this.actionId = i;
        this.activity = recordActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.actionId;
        RecordActivity recordActivity = this.activity;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                // The flag is set before the request is launched. While it is set, the button
                // listener ignores clicks, and the service connection starts recording when it
                // binds.
                recordActivity.stopping = true;
                recordActivity.permLauncher.launch(Manifest.permission.RECORD_AUDIO);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                recordActivity.startActivity(new Intent(recordActivity, MemberActivity.class));
                recordActivity.finish();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                recordActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                AdManager.provider.showRewarded(new SegmentCallback(recordActivity, 0), recordActivity);
                return;
        }
    }
}
