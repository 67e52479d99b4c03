/*
 * JSON shape of one content API page; content holds its news items.
 */
package com.news.shorts.model;

import java.util.List;

/**
 * A page of the content API.
 */
public class CeltikResponse {

    public List<NewsModel> content;
}
