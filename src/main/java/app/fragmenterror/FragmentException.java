package app.fragmenterror;

import androidx.fragment.app.A_2;

import m2.i;

/**
 * Base for fragment usage errors; keeps the fragment involved alongside the message.
 */
public abstract class FragmentException extends RuntimeException {
    public final A_2 fragment;

    public FragmentException(A_2 fragment, String str) {
        super(str);
        i.e(fragment, "fragment");
        this.fragment = fragment;
    }
}
