package app.session;

import java.util.ArrayDeque;

/**
 * Runs tasks in the order they were enqueued, one at a time: a task enqueued while another one
 * runs waits until that one has finished.
 */
public final class TaskQueue {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    /** Takes the next task; when none is left the queue stops running. */
    private synchronized Runnable poll() {
        Runnable next = tasks.poll();
        if (next == null) running = false;
        return next;
    }

    public void enqueue(Runnable task) {
        synchronized (this) {
            tasks.add(task);
            if (running) return;
            running = true;
        }
        boolean drained = false;
        try {
            for (Runnable next = poll(); next != null; next = poll()) {
                next.run();
            }
            drained = true;
        } finally {
            // A task that throws must not leave the queue marked as running.
            if (!drained) {
                synchronized (this) {
                    running = false;
                }
            }
        }
    }
}
