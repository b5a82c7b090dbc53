/*
 * Intercepts content committed by an input method. The receiver gets the first chance to insert
 * it, and only when it declines does the wrapped connection handle the call.
 */
package app.input;

import app.content.ContentInfo;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.Nullable;

/**
 * 把输入法提交的内容交给 {@link ContentInputReceiver} 处理。
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    public final ContentInputReceiver receiver;

    public ContentInputConnection(InputConnection ic, ContentInputReceiver receiver) {
        super(ic, false);
        this.receiver = receiver;
    }

    @Override
    public final boolean commitContent(@Nullable InputContentInfo info, int flags, Bundle opts) {
        ContentInfo cp = null;
        // The wrapper is built only on API 25 and up and for non-null info; otherwise null is
        // passed on.
        if (info != null && android.os.Build.VERSION.SDK_INT >= 25) {
            cp = new ContentInfo(9, new InputContentInfoWrapper(info));
        }

        if (receiver.insertContent(cp, flags, opts)) return true;
        return super.commitContent(info, flags, opts);
    }
}
