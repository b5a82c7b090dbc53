package app.callback;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.account.VipOpenSuspendKt;
import app.notes.ui.NotesFragment;
import app.notes.ui.TranscribeStarter;
import app.util.AppUtils;

import com.belvotix.flashnote.ui.MemberActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * kind 1 receives the payment result on MemberActivity: false shows a failure toast, true opens the
 * membership. kind 3 receives the document picked on NotesFragment and starts its transcription.
 */
public class ResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit>, ActivityResultCallback<Uri> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Boolean paid) {
        MemberActivity activity = (MemberActivity) target;
        if (paid) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, c) -> VipOpenSuspendKt.VipOpenSuspend(activity, c));
        } else {
            AppUtils.showToast(activity, "支付未完成");
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // A cancelled picker gives null and starts nothing.
        if (uri != null) {
            new TranscribeStarter((NotesFragment) target, uri).invoke();
        }
    }
}
