package app.input;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.ClipData;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

public final class ContentInputReceiver implements OnApplyWindowInsetsListener {

    public final View view;

    public ContentInputReceiver(View view) {
        this.view = view;
    }

    /**
     * 插入内容。
     */
    public boolean insertContent(InputContentInfoCompat info, int flags, Bundle opts) {
        // 标志位 1：需要先申请 URI 读权限
        if (android.os.Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            // If the grant fails, nothing is forwarded, and false reports the content as not
            // handled.
            try {
                info.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission" +
                        "() failed", e);
                return false;
            }
            Parcelable parcel =
                    (Parcelable) info.unwrap();
            // The caller's bundle is copied before the extra is added, so it is never modified.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcel);
        }

        ClipData clip = new ClipData(info.getDescription(),
                new ClipData.Item(info.getContentUri()));

        // 来源 2：输入法
        // From API 31 the builder wraps the platform one; below it the compat builder keeps clip
        // and source itself.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, 2);

        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(opts);

        // 转发给组件处理
        ContentInfoCompat payload = builder.build();
        // Returning false makes ContentInputConnection fall back to the wrapped connection.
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
