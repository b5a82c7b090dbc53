/*
 * Pairs a Dispatcher with a SessionController so the pair can go wherever a Runnable is taken,
 * such as TaskQueue.enqueue.
 */
package app.session;

/** Runs a dispatcher against its controller. */
public final class DispatchTask implements Runnable {
    public final Dispatcher dispatcher;
    public final SessionController controller;

    public DispatchTask(Dispatcher dispatcher, SessionController controller) {
        this.dispatcher = dispatcher;
        this.controller = controller;
    }

    @Override
    public void run() {
        dispatcher.dispatch(controller);
    }
}
