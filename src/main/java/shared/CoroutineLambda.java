package shared;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** A two-argument SuspendLambda: the coroutine blocks implement invoke(scope, continuation). */
public abstract class CoroutineLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    protected CoroutineLambda(Continuation completion) {
        super(2, completion);
    }
}
