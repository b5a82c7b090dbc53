package app.session;

/** Owns the queue that runs dispatch tasks one after another. */
public class SessionController {
    public final TaskQueue queue = new TaskQueue();
}
