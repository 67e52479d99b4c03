package app.core.util;

import h.F;

public class HttpClientFactory {

    /**
     * Returns a new instance on every call, so nothing is shared between callers.
     */
    public static F.a_2 createHttpClient() {
        h.b.a_2 logging = new h.b.a_2();
        logging.a(h.b.a_2.a_3.BODY);
        return new F.a_2();
    }

}
