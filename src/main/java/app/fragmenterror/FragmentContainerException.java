package app.fragmenterror;

import android.view.ViewGroup;

import androidx.fragment.app.A_2;

import m2.i;

public final class FragmentContainerException extends FragmentException {
    public final ViewGroup container;

    /**
     * Type 1 reports a container that is not a FragmentContainerView. Any other type reports an
     * add through a fragment tag.
     */
    public FragmentContainerException(A_2 fragment, ViewGroup container, final int type) {
        super(checkFragment(fragment, type), type == 1 ? "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView" : "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
        this.container = container;
    }

    /**
     * Called as the first argument, so for type 1 the fragment is checked before the message
     * string is built.
     */
    private static A_2 checkFragment(A_2 fragment, int i) {
        if (i != 1) {
            return fragment;
        }
        m2.i.e(fragment, "fragment");
        return fragment;
    }
}
