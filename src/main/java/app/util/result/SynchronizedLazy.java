/*
 * Computes a value once on first getValue, using double-checked locking on itself with
 * UninitializedValue as the not-yet-computed marker; the volatile field lets later readers skip
 * the lock.
 */
package app.util.result;

import functions.NoArgFunction;

import java.io.Serializable;

import runtime.Checks;

public final class SynchronizedLazy<T> implements Serializable {
    public volatile Object _value;
    public NoArgFunction initializerOrNull;
    public final Object lock;

    public SynchronizedLazy(NoArgFunction initializer) {
        this.initializerOrNull = initializer;
        this._value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    public final Object getValue() {
        T value;
        T current = (T) this._value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        // Checked again under the lock so the initializer runs only once
        synchronized (this.lock) {
            value = (T) this._value;
            if (value == uninitialized) {
                NoArgFunction initializer = this.initializerOrNull;
                Checks.checkNotNull(initializer);
                value = (T) initializer.invoke();
                this._value = value;
                // Dropping the initializer releases whatever it captured; if invoke throws, the
                // marker and initializer stay, so the next call retries.
                this.initializerOrNull = null;
            }
        }
        return value;
    }

    public final String toString() {
        // Reports an uncomputed value without triggering the initializer.
        if (this._value != UninitializedValue.INSTANCE) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
