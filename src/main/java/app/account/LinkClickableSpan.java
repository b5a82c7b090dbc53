/*
 * Makes a span of text tappable and runs a caller-supplied no-argument callback on each tap; the
 * clicked view must be non-null.
 */
package app.account;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LinkClickableSpan extends ClickableSpan {
    public final Function0 action;

    public LinkClickableSpan(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        this.action.invoke();
    }
}
