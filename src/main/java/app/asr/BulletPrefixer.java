/*
 * Function that puts a bullet and a space before a string: "milk" becomes "• milk".
 */
package app.asr;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BulletPrefixer extends Lambda implements Function1 {
    public static final BulletPrefixer INSTANCE = new BulletPrefixer(1);

    public BulletPrefixer(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument fails this cast.
        final String str = (String) obj;
        return "\u2022 ".concat(str);
    }
}
