/*
 * Pairs a Lifecycle with a list of keys that starts out empty.
 */
package activityresult;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class PendingResults {
    public final Lifecycle owner;
    public final ArrayList pendingKeys;

    public PendingResults(Lifecycle item) {
        owner = item;
        pendingKeys = new ArrayList();
    }
}
