package app.notes;

import kotlin.coroutines.Continuation;

/** A task with one suspending run, resumed through ResumeContinuation. */
public interface SuspendTask {
    Object run(Continuation continuation);
}
