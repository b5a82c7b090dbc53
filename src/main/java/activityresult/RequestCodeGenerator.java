/*
 * Supplies random request codes as a Kotlin no-argument function through a single shared instance.
 */
package activityresult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

public final class RequestCodeGenerator extends Lambda implements Function0 {
    public static final RequestCodeGenerator instance = new RequestCodeGenerator(0);

    // Random request code, always at least 65536
    @Override
    public final Object invoke() {
        // The bound 2147418112 plus 65536 equals Integer.MAX_VALUE + 1, so results span 65536 to
        // 2147483647 and never overflow.
        return Random.Default.nextInt(2147418112) + 65536;
    }

    public RequestCodeGenerator(int i) {
        // The argument is Lambda's arity; the shared instance passes 0, matching Function0.
        super(i);
    }
}
