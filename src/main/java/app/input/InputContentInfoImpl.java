package app.input;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * What ContentInputReceiver reads from content an input method committed.
 */
public interface InputContentInfoImpl {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    /** The platform InputContentInfo, to pass on in the extras. */
    Object getInputContentInfo();

    /** Asks for temporary read permission on the content URI. */
    void requestPermission();
}
