/*
 * Callback that receives a recognized Segment. It appends the segment to the service's buffers
 * and, when the service has a recorder attached, posts a DispatchRunnable carrying the segment to
 * that activity's UI thread. Both kind values run the same steps.
 */
package app.notes;

import android.app.Activity;

import app.dispatch.DispatchRunnable;

import com.belvotix.flashnote.core.RecordService;
import com.belvotix.flashnote.engine.Segment;
import com.belvotix.flashnote.ui.RecordActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SegmentAppender extends Lambda implements Function1 {
    public final int kind;
    public final RecordService service;

    public SegmentAppender(RecordService recordService, int kind) {
        super(1);
        this.kind = kind;
        this.service = recordService;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                Segment segment = (Segment) p0;
                RecordService recordService = this.service;
                // The segment is stored even when no screen is attached, so buffers holds every
                // segment received.
                recordService.buffers.add(segment);
                SegmentListener listener = recordService.recorder;
                if (listener != null) {
                    // The recorder must be a RecordActivity, or this cast throws.
                    Activity recordActivity = (RecordActivity) listener;
                    // Posted with runOnUiThread because invoke may run on the recognizer's thread,
                    // for example inside drainSegments.
                    recordActivity.runOnUiThread(new DispatchRunnable(recordActivity, 2, segment));
                }
                return Unit.INSTANCE;
            default:
                Segment segment2 = (Segment) p0;
                RecordService recordService2 = this.service;
                recordService2.buffers.add(segment2);
                SegmentListener listener2 = recordService2.recorder;
                if (listener2 != null) {
                    Activity recordActivity2 = (RecordActivity) listener2;
                    recordActivity2.runOnUiThread(new DispatchRunnable(recordActivity2, 2, segment2));
                }
                return Unit.INSTANCE;
        }
    }
}
