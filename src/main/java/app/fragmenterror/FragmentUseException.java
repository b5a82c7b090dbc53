package app.fragmenterror;

import androidx.fragment.app.A_2;

/**
 * Adds no state; the fragment and the message are kept by FragmentException.
 */
public final class FragmentUseException extends FragmentException {
    public FragmentUseException(A_2 fragment, String str) {
        super(fragment, str);
    }
}
