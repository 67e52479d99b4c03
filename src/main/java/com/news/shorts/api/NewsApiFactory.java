package com.news.shorts.api;

import app.core.util.HttpClientFactory;

import h.F;

import retrofit2.adapter.rxjava2.g_2;
import retrofit2.w;

public class NewsApiFactory {

  public static NewsApi create() {
    F.a_2 httpClientBuilder = HttpClientFactory.createHttpClient();
    // The interceptor is added before the client is built, so every call made by this API passes
    // through it.
    httpClientBuilder.a(new RequestInterceptor());

    w.a_2 builder = new w.a_2();
    // The trailing slash keeps the relative path content under v1.0/.
    builder.a("https://contentapi.example/mediaApi/v1.0/");
    builder.a(httpClientBuilder.a());
    builder.a(g_2.a());
    builder.a(retrofit2.a.a.a_2.a());

    return builder.a().a(NewsApi.class);
  }
}
