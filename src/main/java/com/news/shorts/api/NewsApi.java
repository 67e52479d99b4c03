/*
 * Retrofit declaration of the paged content endpoint, returning either an RxJava Observable or a
 * plain Call, with an optional language filter.
 */
package com.news.shorts.api;

import com.news.shorts.model.CeltikResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Endpoints of the news content service.
 */
public interface NewsApi {

  /**
   * startIndex is sent as the offset query parameter and endIndex as limit.
   */
  @GET("content")
  Observable<CeltikResponse> getNews(@Query("offset") int startIndex, @Query("limit") int endIndex);

  @GET("content")
  retrofit2.Call<CeltikResponse> getNewsCall(@Query("offset") int startIndex, @Query("limit") int endIndex);

  @GET("content")
  Observable<CeltikResponse> getNewsVernacular(@Query("offset") int startIndex, @Query("limit") int endIndex,
                                        @Query("language") String language);
}
