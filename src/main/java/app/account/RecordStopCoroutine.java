/*
 * Coroutine body that stops recording on a service. It clears the recording flag, then waits up to
 * eight seconds for the service's worker thread to end. invoke builds a fresh instance through
 * create, runs it once and returns Unit. The join blocks the dispatcher thread while it waits.
 */
package app.account;

import com.belvotix.flashnote.core.RecordService;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RecordStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordService service;

    public RecordStopCoroutine(RecordService recordService, Continuation continuation) {
        super(2, continuation);
        this.service = recordService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordStopCoroutine coroutine = (RecordStopCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordStopCoroutine(this.service, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            AppUtils.throwOnFailure(obj);
            RecordService recordService = this.service;
            // The flag goes false before the wait starts. The join is bounded, so a thread that
            // never ends delays this by at most 8000 ms.
            recordService.recording = false;
            Thread callback = recordService.callback;
            if (callback != null) {
                callback.join(8000L);
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // A failure from the resumed result or from the join leaves here without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
