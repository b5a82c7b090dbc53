package app.session;

/** Owns the queue that runs dispatch tasks one after another. */
public class SessionController {
    public static final int DEFAULT_STATE = 0;
    public final TaskQueue queue = new TaskQueue();
}
