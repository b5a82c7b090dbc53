/*
 * Immutable pair of two nullable values with value-based equality and a "(first, second)" string
 * form.
 */
package app.util.result;

import java.io.Serializable;

import runtime.Checks;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair<A, B> pair = (Pair) other;
        if (!Checks.areEqual(this.first, pair.first)) {
            return false;
        }
        return Checks.areEqual(this.second, pair.second);
    }

    public int hashCode() {
        A a = this.first;
        // Hash is 31 times the first's hash plus the second's, with null counting as 0: hashes 2
        // and 5 give 67.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        return hashCode + (b != null ? b.hashCode() : 0);
    }

    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
