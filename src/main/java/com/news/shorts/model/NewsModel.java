/*
 * One news item parsed from the content API, Serializable so it can travel in Intent extras and
 * fragment arguments.
 */
package com.news.shorts.model;

import app.common.models.TypeAwareModel;

import java.io.Serializable;

/**
 * One news item of the content API. Items with a video show as video cards.
 */
public class NewsModel implements TypeAwareModel, Serializable {

    public String contentId;
    public String title;
    public String text;
    /** Unix time in seconds. */
    public int publishTime;
    public String videoUrl;

    @Override
    public int getType() {
        // Any non-null videoUrl gives type 14 and a null one gives 10, so the adapter picks a
        // video or a news row.
        return videoUrl != null ? 14 : 10;
    }
}
