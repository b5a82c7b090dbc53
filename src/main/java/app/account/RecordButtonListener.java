/*
 * Handles the record screen's buttons. If the toggle is pressed while the bound service is
 * recording, recording stops. Otherwise, unless a start is already pending, the listener checks
 * for the microphone permission. With the permission, it ensures the model and then starts.
 * Without it, it shows an explanation dialog whose confirm button requests the permission.
 */
package app.account;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belvotix.flashnote.core.RecordService;
import com.belvotix.flashnote.ui.RecordActivity;

import app.actions.ActivityAction;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * actionId 0 presses back on the activity. Any other value toggles recording.
 */
public final class RecordButtonListener implements View.OnClickListener {
    public final int actionId;
    public final RecordActivity activity;

    public RecordButtonListener(RecordActivity recordActivity, int i) {
        this.actionId = i;
        this.activity = recordActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        RecordActivity recordActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                // Going through the back dispatcher, rather than calling finish, lets any
                // registered back callbacks run.
                recordActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                RecordService recordService = recordActivity.service;
                // service stays null until the connection binds, so a null service counts as not
                // recording.
                if (recordService != null && recordService.recording) {
                    recordActivity.stopRecording();
                } else if (!recordActivity.stopping) {
                    // The result is compared with 0, the value of
                    // PackageManager.PERMISSION_GRANTED.
                    if (AppUtils.checkSelfPermission(recordActivity, "android.permission.RECORD_AUDIO") == 0) {
                        recordActivity.stopping = false;
                        // The activity's action with id 3 is handed to ensureModel as the step to
                        // run once the model is in place.
                        AppUtils.ensureModel(recordActivity, new ActivityAction(3, recordActivity));
                    } else {
                        // Explain the microphone use before asking for the permission
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(recordActivity);
                        builder.setTitle("麦克风权限用途");
                        builder.setMessage("用于录制您主动开启的音频，并在本机转写为文字。拒绝不影响查看笔记和其他功能。");
                        builder.setPositiveButton("继续并授权", new RecordDialogListener(recordActivity, 0));
                        builder.setNegativeButton("取消", null);
                        builder.show();
                    }
                }
                return;
        }
    }
}
