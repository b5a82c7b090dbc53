/*
 * Turns content committed by an input method into a ContentInfoCompat and dispatches it through
 * ViewCompat.performReceiveContent on the view. Window insets are left to the view's default
 * handling.
 */
package app.input;

import app.content.ContentInfo;

import androidx.core.view.ContentInfoCompat;
import app.compat.OnReceiveContentListener;
import app.compat.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.ClipData;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

public final class ContentInputReceiver implements OnReceiveContentListener {

    public final View view;

    public ContentInputReceiver(View view) {
        this.view = view;
    }

    /**
     * 插入内容。
     */
    public boolean insertContent(ContentInfo info, int flags, Bundle opts) {
        // 标志位 1：需要先申请 URI 读权限
        if (android.os.Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            // If the permission request throws, the content is refused with false, and
            // ContentInputConnection then falls back to the wrapped connection.
            try {
                ((InputContentInfoImpl) info.delegate).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission" +
                        "() failed", e);
                return false;
            }
            Parcelable parcel =
                    (Parcelable) ((InputContentInfoImpl) info.delegate).getInputContentInfo();
            // A copy is made so the caller's Bundle is not modified; a null one becomes an empty
            // Bundle.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            // The InputContentInfo itself is carried in the extras under this key.
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcel);
        }

        // A single-item clip made from the content's description and URI.
        ClipData clip = new ClipData(((InputContentInfoImpl) info.delegate).getDescription(),
                new ClipData.Item(((InputContentInfoImpl) info.delegate).getContentUri()));

        // 来源 2：输入法
        // The compat builder keeps clip and source itself on every API level.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);

        builder.setLinkUri(((InputContentInfoImpl) info.delegate).getLinkUri());
        builder.setExtras(opts);

        // 转发给组件处理
        ContentInfoCompat payload = builder.build();
        // performReceiveContent returns the part it did not consume, so null means everything was
        // handled. True stops ContentInputConnection from passing the commit on.
        return ViewCompat.performReceiveContent(view, payload) == null;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view,
                                                  @NonNull WindowInsetsCompat insets) {
        // The view applies the insets itself, as it would without a listener.
        return ViewCompat.onApplyWindowInsets(view, insets);
    }
}
