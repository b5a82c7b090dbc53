/*
 * Adapts a platform InputContentInfo to InputContentInfoImpl: the constructor wraps it once in
 * InputContentInfoCompat, and every method delegates to that wrapper, so callers read the URIs and
 * description without touching the platform class.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Reads a platform InputContentInfo (API 25 and up) through AndroidX's InputContentInfoCompat.
 */
public final class InputContentInfoWrapper implements InputContentInfoImpl {
    public final InputContentInfoCompat info;

    public InputContentInfoWrapper(InputContentInfo info) {
        this.info = InputContentInfoCompat.wrap(info);
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public Object getInputContentInfo() {
        // unwrap returns the platform object inside the compat wrapper, so getInputContentInfo can
        // pass it on in the extras.
        return info.unwrap();
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }
}
