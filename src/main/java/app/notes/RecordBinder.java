/*
 * Binder that exposes the RecordService object, so a client given this binder can call the service
 * directly.
 */
package app.notes;

import android.os.Binder;

import com.belvotix.flashnote.core.RecordService;

public final class RecordBinder extends Binder {
    public final RecordService service;

    public RecordBinder(RecordService recordService) {
        this.service = recordService;
    }
}
