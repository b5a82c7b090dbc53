package shared;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** A two-argument SuspendLambda whose invoke runs a(...), the name the coroutine blocks implement it under. */
public abstract class CoroutineLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    protected CoroutineLambda(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return a(p1, p2);
    }

    public abstract Object a(Object p1, Object p2);
}
