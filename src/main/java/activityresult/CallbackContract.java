/*
 * Immutable pair of an activity-result callback and the contract whose results it receives.
 */
package activityresult;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackContract {
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public CallbackContract(ActivityResultCallback callback, ActivityResultContract contract) {
        // Both arguments are checked before any field is set, so a null callback or contract fails
        // at construction.
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(contract, "contract");
        this.callback = callback;
        this.contract = contract;
    }
}
