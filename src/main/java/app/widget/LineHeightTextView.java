/*
 * A TextView that reads a line height from each new text appearance and applies it, when a boolean
 * theme attribute allows.
 */
package app.widget;

import app.util.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.StyleableIds;

/**
 * 从文字外观样式中读取行高并应用到自身的 TextView。
 */
public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按顺序取第一个可用的像素尺寸；值为主题属性引用时从主题中解析，
     * 否则走 {@code getDimensionPixelSize()}。都取不到时返回 -1。
     */
    public static int getFirstDimensionPixelSize(Context context, TypedArray a, int... attrs) {
        int value = -1;
        // Stops at the first non-negative size. With indices 1 and 2, a missing index 1 yields -1
        // and index 2 is tried next.
        for (int i = 0; i < attrs.length && value < 0; i++) {
            int idx = attrs[i];
            TypedValue tmp = new TypedValue();
            // A theme reference such as ?attr/... holds the attribute id in data, which the
            // context's theme then resolves.
            if (a.getValue(idx, tmp) && tmp.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray sub = context.getTheme().obtainStyledAttributes(
                        new int[]{ tmp.data });
                value = sub.getDimensionPixelSize(0, -1);
                sub.recycle();
            } else {
                value = a.getDimensionPixelSize(idx, -1);
            }
        }
        return value;
    }

    @Override
    public void setTextAppearance(@NonNull Context context, int resId) {
        super.setTextAppearance(context, resId);
        // 主题开关（默认开启）打开时才应用外观里的行高
        if (AppUtils.resolveBooleanAttr(context, 2130904132, true)) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(resId,
                    StyleableIds.LINE_HEIGHT_ATTRS);
            // Theme references are resolved against the view's own context, not the one passed in.
            int lineHeight = getFirstDimensionPixelSize(getContext(), ta,
                    1, 2);
            ta.recycle();
            // -1 means neither attribute gave a size, so the current line height stays.
            if (lineHeight >= 0) setLineHeight(lineHeight);
        }
    }
}
