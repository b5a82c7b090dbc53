package app.notes;

import d2.d_2;
import f2.c_2;

public final class ResumeContinuation extends c_2 {
    public int label;
    public SuspendTask stateMachine;
    public Object result;
    public final SuspendTask owner;

    public ResumeContinuation(SuspendTask task, d_2 continuation) {
        super(continuation);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, and run is then re-entered with this
        // object and the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
