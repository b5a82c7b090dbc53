package permission;

import androidx.activity.result.ActivityResultCallback;

import app.actions.ActivityAction;
import app.util.AppUtils;

import com.belvotix.flashnote.ui.RecordActivity;

/**
 * kind 2 receives the microphone permission result on RecordActivity: granted goes on to the model
 * check and the recording, refused explains why nothing starts.
 */
public final class PermissionCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object target;

    public PermissionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        RecordActivity activity = (RecordActivity) target;
        if (granted) {
            AppUtils.ensureModel(activity, new ActivityAction(3, activity));
        } else {
            // Clears the pending start so the record button answers taps again.
            activity.stopping = false;
            AppUtils.showToast(activity, "未获得麦克风权限,无法录音");
        }
    }
}
