package activityresult;

import androidx.appcompat.widget.D_2;

import b.k_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Launches the contract registered under key in the given registry. Both values of type run the
 * same steps.
 */
public final class ResultLauncher extends b_2 {
    public final int type;
    public final k_2 registry;
    public final String key;
    public final D_2 contract;

    public ResultLauncher(k_2 registry, String str, D_2 contract, int i) {
        super();
        this.type = i;
        this.registry = registry;
        this.key = str;
        this.contract = contract;
    }

    @Override
    public final void a(Object obj) {
        switch (type) {
            case 0:
                {
                    k_2 activityResultRegistry = this.registry;
                    String str = this.key;
                    D_2 contract2 = this.contract;
                    LinkedHashMap linkedHashMap = activityResultRegistry.b;
                    Object obj2 = linkedHashMap.get(str);
                    // The key must already have a request code in the registry. Otherwise
                    // launching throws IllegalStateException.
                    if (obj2 != null) {
                        int intValue = ((Number) obj2).intValue();
                        ArrayList arrayList = activityResultRegistry.d;
                        // The key is added before the launch. If launching throws, it is removed
                        // again so a failed launch leaves no entry behind, and the exception is
                        // rethrown.
                        arrayList.add(str);
                        try {
                            // Input must be Serializable. A failed cast throws inside the try, so
                            // the key is removed as well.
                            activityResultRegistry.b(intValue, contract2, (Serializable) obj);
                        } catch (Exception e) {
                            arrayList.remove(str);
                            throw e;
                        }
                    } else {
                        throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract2 + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                    }
                    break;
                }

            default:
                {
                    k_2 activityResultRegistry = this.registry;
                    String str = this.key;
                    D_2 contract2 = this.contract;
                    LinkedHashMap linkedHashMap = activityResultRegistry.b;
                    Object obj2 = linkedHashMap.get(str);
                    if (obj2 != null) {
                        int intValue = ((Number) obj2).intValue();
                        ArrayList arrayList = activityResultRegistry.d;
                        arrayList.add(str);
                        try {
                            // Same rules as the first branch: the key is removed again if the
                            // launch or the Serializable cast throws.
                            activityResultRegistry.b(intValue, contract2, (Serializable) obj);
                        } catch (Exception e) {
                            arrayList.remove(str);
                            throw e;
                        }
                    } else {
                        throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract2 + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                    }
                }
        }
    }

    public void unregister() {
        this.registry.f(this.key);
    }
}
