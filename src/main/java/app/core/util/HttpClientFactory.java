/*
 * Returns a new OkHttp client builder on each call, which callers configure and build themselves.
 */
package app.core.util;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    public static OkHttpClient.Builder createHttpClient() {
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder();
    }

}
