package activityresult;

import m2.j_2;

public final class RequestCodeGenerator extends j_2 implements l2.a_2 {
    public static final RequestCodeGenerator instance = new RequestCodeGenerator(0);

    // Random request code, always at least 65536
    @Override
    public final Object invoke() {
        o2.d_2.a.getClass();
        // The largest draw is 2147418111, and adding 65536 gives exactly Integer.MAX_VALUE, so the
        // sum never overflows.
        return Integer.valueOf(o2.d_2.b.a().nextInt(2147418112) + 65536);
    }

    public RequestCodeGenerator(int i) {
        super(i);
    }
}
