package com.news.shorts.api;

import com.news.shorts.model.CeltikResponse;

import f.a.h_2;

import retrofit2.b.d_2;
import retrofit2.b.p;

/**
 * Endpoints of the news content service.
 */
public interface NewsApi {

  /**
   * The same content path serves all three calls. The int arguments are sent under the names
   * offset and limit.
   */
  @d_2("content")
  h_2<CeltikResponse> getNews(@p("offset") int startIndex, @p("limit") int endIndex);

  @d_2("content")
  retrofit2.b_2<CeltikResponse> getNewsCall(@p("offset") int startIndex, @p("limit") int endIndex);

  @d_2("content")
  h_2<CeltikResponse> getNewsVernacular(@p("offset") int startIndex, @p("limit") int endIndex,
                                        @p("language") String language);
}
