package app.actions;

import android.content.Intent;

import com.belvotix.flashnote.core.RecordService;
import com.belvotix.flashnote.ui.RecordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind 3 starts a recording on RecordActivity once the model is ready: the start is marked as
 * pending and RecordService is started, so RecordServiceConnection calls startRecording when the
 * bind connects; an already connected service starts at once.
 */
public final class ActivityAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public ActivityAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        RecordActivity activity = (RecordActivity) target;
        activity.stopping = true;
        if (activity.service != null) {
            RecordActivity.startRecording(activity);
        } else {
            activity.startService(new Intent(activity, RecordService.class));
        }
        return Unit.INSTANCE;
    }
}
