/*
 * Links the record screen to its bound service. On connect, it stores the service on the activity
 * and registers the activity as the service's recorder. If the service is already recording, the
 * screen is restored to its recording state: time limit, transcript so far, status and stop
 * button. Otherwise, a start marked as pending by the stopping flag begins recording. On
 * disconnect, the activity's service reference is cleared.
 */
package app.account;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.belvotix.flashnote.core.RecordService;
import com.belvotix.flashnote.ui.RecordActivity;

import app.notes.RecordBinder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordServiceConnection implements ServiceConnection {
    public final RecordActivity activity;

    public RecordServiceConnection(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "n");
        Intrinsics.checkNotNullParameter(iBinder, "b");
        RecordActivity recordActivity = this.activity;
        // The binder must be a RecordBinder; any other IBinder throws ClassCastException here.
        RecordService recordService = ((RecordBinder) iBinder).service;
        recordActivity.service = recordService;
        Intrinsics.checkNotNull(recordService);
        // The activity is set as the recorder before the check, so this happens whichever branch
        // runs below.
        recordService.recorder = recordActivity;
        RecordService recordService2 = recordActivity.service;
        Intrinsics.checkNotNull(recordService2);
        if (recordService2.recording) {
            // Unlimited time gives Float.MAX_VALUE, so in practice the elapsed time never reaches
            // the limit. Otherwise the remaining minutes become seconds: 5 minutes gives 300.
            recordActivity.maxSeconds = app.util.AppUtils.isUnlimited() ? Float.MAX_VALUE : app.util.AppUtils.remainingMinutes() * 60f;
            TextView textView = recordActivity.tvSub;
            if (textView != null) {
                RecordService recordService3 = recordActivity.service;
                Intrinsics.checkNotNull(recordService3);
                // Rebuilds the transcript from the service's buffered segments, one per line, each
                // formatted by a SegmentCallback with id 1. A limit of -1 means no truncation, so
                // "..." is never appended.
                textView.setText(CollectionsKt.joinToString(recordService3.buffers, "\n", "", "", -1, "...", new SegmentCallback(recordActivity, 1)));
                TextView textView2 = recordActivity.tvStatus;
                if (textView2 != null) {
                    textView2.setText("正在听");
                    TextView textView3 = recordActivity.btn;
                    if (textView3 != null) {
                        textView3.setText("■ 停止并保存");
                        View view = recordActivity.btn;
                        if (view != null) {
                            view.setEnabled(true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("btn");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("btn");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvText");
                throw null;
            }
        } else if (recordActivity.stopping) {
            RecordActivity.startRecording(recordActivity);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "n");
        this.activity.service = null;
    }
}
