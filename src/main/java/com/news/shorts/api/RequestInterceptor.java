/*
 * OkHttp interceptor that copies each outgoing request with its Accept header set to
 * application/json, replacing any earlier Accept value, before passing it down the chain.
 */
package com.news.shorts.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks the content API for JSON on every request.
 */
public class RequestInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
  }
}
