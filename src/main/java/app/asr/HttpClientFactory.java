package app.asr;

import B2.E_2;
import B2.F_2;

import java.util.concurrent.TimeUnit;

import l2.a_2;

import m2.j_2;

public final class HttpClientFactory extends j_2 implements a_2 {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory(0);

    public HttpClientFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        // Builds a new client with 30 s and 180 s settings; the longer one leaves room for the
        // large model download.
        E_2 e_2 = new E_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        e_2.r = C2.c_2.b(30, timeUnit);
        e_2.s = C2.c_2.b(180, timeUnit);
        return new F_2(e_2);
    }
}
