/*
 * Continuation frame for SuspendTask.run: on resume it stores the result, sets the top bit of
 * label and calls owner.run again with itself.
 */
package app.notes;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public SuspendTask stateMachine;
    public Object result;
    public final SuspendTask owner;

    public ResumeContinuation(SuspendTask task, Continuation continuation) {
        super(continuation);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
