package activityresult;

import androidx.appcompat.widget.D_2;

import m2.i;

/**
 * Pairs a callback with its contract. Both must be non-null.
 */
public final class CallbackContract {
    public final a_2 callback;
    public final D_2 contract;

    public CallbackContract(a_2 callback, D_2 contract) {
        i.e(callback, "callback");
        i.e(contract, "contract");
        this.callback = callback;
        this.contract = contract;
    }
}
