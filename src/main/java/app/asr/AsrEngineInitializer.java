package app.asr;

import android.content.Context;

import d2.d_2;
import f2.h;

import l2.o;

public final class AsrEngineInitializer extends h implements o {
    public final AsrEngineHolder holder;
    public final Context $context;

    public AsrEngineInitializer(AsrEngineHolder holder, Context context, d_2 d_2Var) {
        super(d_2Var);
        this.holder = holder;
        this.$context = context;
    }

    @Override
    public final Object a(Object obj, Object obj2) {
        return ((AsrEngineInitializer) create(obj, (d_2) obj2)).invokeSuspend(Z1.i.a);
    }

    @Override
    public final d_2 create(Object obj, d_2 d_2Var) {
        return new AsrEngineInitializer(this.holder, this.$context, d_2Var);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J2.d_2.t0(obj);
        AsrEngineHolder holder = this.holder;
        final Context context = this.$context;
        AsrEngine engine;
        // The check and the assignment both happen under the holder lock, so concurrent callers
        // build at most one engine and all share it.
        synchronized (holder) {
            engine = AsrEngineHolder.instance;
            if (engine == null) {
                // Built from the application context rather than the passed one, since the engine
                // outlives any single caller.
                final Context applicationContext = context.getApplicationContext();
                engine = new AsrEngine(applicationContext);
                AsrEngineHolder.instance = engine;
            }
        }
        return engine;
    }
}
