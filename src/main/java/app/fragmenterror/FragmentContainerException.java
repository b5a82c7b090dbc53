/*
 * Chooses one of two messages by type: 1 reports a container that is not a FragmentContainerView,
 * and any other value reports use of the fragment tag. The container is kept on the exception.
 */
package app.fragmenterror;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentContainerException extends FragmentException {
    public final ViewGroup container;

    public FragmentContainerException(Fragment fragment, ViewGroup container, final int type) {
        // Arguments are evaluated left to right, so for type 1 checkFragment null-checks the
        // fragment before the message is built.
        super(checkFragment(fragment, type), type == 1 ? "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView" : "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
        this.container = container;
    }

    private static Fragment checkFragment(Fragment fragment, int i) {
        if (i != 1) {
            return fragment;
        }
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment;
    }
}
