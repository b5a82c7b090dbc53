/*
 * Wraps a context in the overlay theme that a style declares and layers the view's own theme
 * attribute on top. The context is reused when it already carries that overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * 为视图套用样式中声明的叠加主题。
 */
public abstract class ThemeOverlayUtils {
    /**
     * Order matters: index 0, android:theme, is preferred, and index 1 is the fallback.
     */
    public static final int[] THEME_ATTRS = {
            android.R.attr.theme,
            2130904173
    };
    public static final int[] OVERLAY_ATTRS = { 2130903805 };

    /**
     * 解析叠加主题；已经套用过同一主题时原样返回 context。
     */
    public static Context resolveThemeContext(@NonNull Context context, AttributeSet attrs,
                                              int defStyleAttr, int defStyleRes) {
        TypedArray dummy = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr,
                defStyleRes);

        // 0 means no overlay is declared, and the context is returned unchanged.
        int resId = dummy.getResourceId(0, 0);
        dummy.recycle();

        // Comparing resource ids avoids wrapping twice when the same overlay has already been
        // applied.
        boolean alreadyResolved = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == resId;

        if (resId != 0 && !alreadyResolved) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, resId);

            TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int theme = ta.getResourceId(0, 0);
            int overlayableTheme = ta.getResourceId(1, 0);
            ta.recycle();

            if (theme == 0) theme = overlayableTheme;

            if (theme != 0) {
                // Applied with force true, so these values override the overlay's values.
                wrapper.getTheme().applyStyle(theme, true);
            }
            return wrapper;
        }
        return context;
    }
}
