/*
 * Wraps a launcher from an ActivityResultRegistry under a given key, registering it as soon as the
 * object is built. launch casts its input to Serializable and forwards it with the options to the
 * stored launcher. unregister releases that registration and clears the reference, after which
 * launch throws IllegalStateException. getContract reports the same contract that was registered,
 * so callers can inspect it without reaching the inner launcher.
 */
package activityresult;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ResultLauncher extends ActivityResultLauncher {
    /**
     * Set once and only read by the switch in launch; 0 selects the first branch, any other value
     * the default branch, and both forward the call the same way.
     */
    public final int type;
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;
    /** The registry's launcher for key; unregister() clears it. */
    public ActivityResultLauncher launcher;

    public ResultLauncher(ActivityResultRegistry registry, String str, ActivityResultContract contract, ActivityResultCallback callback, int i) {
        super();
        this.type = i;
        this.registry = registry;
        this.key = str;
        this.contract = contract;
        // Uses the register overload that takes no LifecycleOwner, so the registration stays
        // active until unregister() is called rather than ending with a lifecycle.
        this.launcher = registry.register(str, contract, callback);
    }

    @Override
    public final void launch(Object obj, ActivityOptionsCompat options) {
        switch (type) {
            case 0:
                {
                    String str = this.key;
                    ActivityResultContract contract2 = this.contract;
                    ActivityResultLauncher obj2 = this.launcher;
                    if (obj2 != null) {
                        // Input must be Serializable. A failed cast throws before the registry
                        // launches anything.
                        obj2.launch((Serializable) obj, options);
                    } else {
                        // Reached only after unregister() has nulled the launcher; the message
                        // includes the contract and the input so the failing call can be traced.
                        throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract2 + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                    }
                    break;
                }

            default:
                {
                    String str = this.key;
                    ActivityResultContract contract2 = this.contract;
                    ActivityResultLauncher obj2 = this.launcher;
                    if (obj2 != null) {
                        // Same rules as the first branch.
                        obj2.launch((Serializable) obj, options);
                    } else {
                        throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract2 + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                    }
                }
        }
    }

    @Override
    public ActivityResultContract getContract() {
        // Returns the constructor's contract, the same object passed to register, even after
        // unregister().
        return contract;
    }

    @Override
    public void unregister() {
        // The null check makes a second unregister() harmless: it finds the launcher already
        // cleared and only reassigns null.
        if (launcher != null) {
            launcher.unregister();
        }
        launcher = null;
    }
}
