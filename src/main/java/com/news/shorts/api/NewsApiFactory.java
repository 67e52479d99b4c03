/*
 * Builds the NewsApi client by combining the shared OkHttp builder, a request interceptor, RxJava2
 * call adapters and Gson conversion.
 */
package com.news.shorts.api;

import app.core.util.HttpClientFactory;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

public class NewsApiFactory {

  public static NewsApi create() {
    OkHttpClient.Builder httpClientBuilder = HttpClientFactory.createHttpClient();
    // The interceptor is added before build(), so it applies to every request.
    httpClientBuilder.addInterceptor(new RequestInterceptor());

    Retrofit.Builder builder = new Retrofit.Builder();
    // The system property content.api.url overrides the base URL when it is set.
    builder.baseUrl(System.getProperty("content.api.url", "https://contentapi.example/mediaApi/v1.0/"));
    builder.client(httpClientBuilder.build());
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());

    return builder.build().create(NewsApi.class);
  }
}
