package app.compat;

import androidx.core.view.OnApplyWindowInsetsListener;

/** The insets listener under the name the content receiver implements. */
public interface OnReceiveContentListener extends OnApplyWindowInsetsListener {
}
