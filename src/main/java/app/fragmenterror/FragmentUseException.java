/*
 * Concrete fragment error that passes its fragment and message straight to FragmentException.
 */
package app.fragmenterror;

import androidx.fragment.app.Fragment;

public final class FragmentUseException extends FragmentException {
    public FragmentUseException(Fragment fragment, String str) {
        super(fragment, str);
    }
}
