package app.account;

import android.view.View;

import com.belvotix.flashnote.core.RecordService;
import com.belvotix.flashnote.ui.RecordActivity;

import app.actions.ActivityAction;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * actionId 0 calls m().b() on the activity. Any other value toggles recording.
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
                int i2 = RecordActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                recordActivity.m().b();
                return;
            default:
                int i3 = RecordActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                RecordService recordService = recordActivity.service;
                // A running recording is always stopped first. The permission check is only
                // reached when nothing is recording.
                if (recordService != null && recordService.recording) {
                    recordActivity.stopRecording();
                } else if (!recordActivity.stopping) {
                    // A result of 0 is PERMISSION_GRANTED.
                    if (AppUtils.checkSelfPermission(recordActivity, "android.permission.RECORD_AUDIO") == 0) {
                        recordActivity.stopping = false;
                        // Recording only proceeds once the speech model is present.
                        AppUtils.ensureModel(recordActivity, new ActivityAction(3, recordActivity));
                    } else {
                        // Explain the microphone use before asking for the permission
                        C1.b_2 builder = new C1.b_2(recordActivity);
                        androidx.appcompat.app.c_2 params = (androidx.appcompat.app.c_2) builder.b;
                        params.d = "麦克风权限用途";
                        params.f = "用于录制您主动开启的音频，并在本机转写为文字。拒绝不影响查看笔记和其他功能。";
                        builder.i("继续并授权", new RecordDialogListener(recordActivity, 0));
                        androidx.appcompat.app.c_2 params2 = (androidx.appcompat.app.c_2) builder.b;
                        params2.i = "取消";
                        // A null listener means the cancel button only closes the dialog.
                        params2.j = null;
                        builder.f();
                    }
                }
                return;
        }
    }
}
