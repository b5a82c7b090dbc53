package activityresult;

import androidx.lifecycle.v_2;

import java.util.ArrayList;

/**
 * Holds an owner and a list of keys, which starts empty.
 */
public final class PendingResults {
    public final v_2 owner;
    public final ArrayList pendingKeys;

    public PendingResults(v_2 item) {
        owner = item;
        pendingKeys = new ArrayList();
    }
}
