package app.functions;

import kotlin.jvm.functions.Function0;

/** A function without arguments that the splash flow runs when it ends. */
public interface Action extends Function0 {
}
