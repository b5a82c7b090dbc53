/*
 * Coroutine body that returns the shared AsrEngine and builds it on first use. Under a lock on the
 * holder it reads AsrEngineHolder.instance; if that is null, it constructs an engine from the
 * application context and stores it there, so concurrent callers get one engine.
 */
package app.asr;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import shared.CoroutineLambda;

public final class AsrEngineInitializer extends CoroutineLambda {
    public final AsrEngineHolder holder;
    public final Context $context;

    public AsrEngineInitializer(AsrEngineHolder holder, Context context, Continuation completion) {
        super(completion);
        this.holder = holder;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke runs a fresh copy made by create, with Unit as the resume value.
        return ((AsrEngineInitializer) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AsrEngineInitializer(this.holder, this.$context, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AsrEngineHolder holder = this.holder;
        final Context context = this.$context;
        AsrEngine engine;
        synchronized (holder) {
            engine = AsrEngineHolder.instance;
            if (engine == null) {
                // The application context is used because the engine is kept in a static field
                // beyond the life of any single screen.
                final Context applicationContext = context.getApplicationContext();
                engine = new AsrEngine(applicationContext);
                AsrEngineHolder.instance = engine;
            }
        }
        return engine;
    }
}
