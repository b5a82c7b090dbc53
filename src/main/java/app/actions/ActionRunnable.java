/*
 * Holds a kind and a target; running it moves the target's transcript scroll view all the way
 * down.
 */
package app.actions;

import android.view.View;

import com.belvotix.flashnote.ui.RecordActivity;

/** kind 3 scrolls RecordActivity's live transcript to its newest line. */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * run casts target without a check, so any object other than a RecordActivity makes it throw
     * ClassCastException.
     */
    @Override
    public void run() {
        ((RecordActivity) target).scroll.fullScroll(View.FOCUS_DOWN);
    }
}
