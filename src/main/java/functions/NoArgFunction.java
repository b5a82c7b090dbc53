package functions;

import kotlin.jvm.functions.Function0;

/** A function without arguments, as a lazy value's initializer. */
public interface NoArgFunction<R> extends Function0<R> {
}
