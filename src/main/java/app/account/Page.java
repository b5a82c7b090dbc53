/*
 * Holds one onboarding page's title, description, illustration resource id and emoji, with value
 * equality over those four fields. The constructor copies desc and ill into description and
 * illustration, so each pair always holds the same value.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

public final class Page {
    public final String desc;
    public final String emoji;
    public final int ill;
    public final String title;
    /** desc and ill under the names OnboardingAdapter reads. */
    public final String description;
    public final int illustration;

    /**
     * The parameter order is ill, title, desc, emoji, which differs from the order toString
     * prints.
     */
    public Page(int ill, String title, String desc, String emoji) {
        this.title = title;
        this.desc = desc;
        this.ill = ill;
        this.emoji = emoji;
        this.description = desc;
        this.illustration = ill;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Page)) {
            return false;
        }
        Page page = (Page) obj;
        // Only the four original fields are compared, because description and illustration mirror
        // desc and ill.
        if (!Intrinsics.areEqual(this.title, page.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.desc, page.desc)) {
            return false;
        }
        if (this.ill != page.ill) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emoji, page.emoji)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds title, desc, ill and emoji with multiplier 31, the same fields equals
        // checks. The strings are hashed directly, so this expects title, desc and emoji to be
        // non-null.
        return this.emoji.hashCode() + ((Integer.hashCode(this.ill) + ((this.desc.hashCode() + (this.title.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Page(title=");
        sb.append(this.title);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(", ill=");
        sb.append(this.ill);
        sb.append(", emoji=");
        return sb.append(this.emoji).append(")").toString();
    }
}
