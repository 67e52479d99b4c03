package com.news.shorts.model;

import java.io.Serializable;

/**
 * Which feed to load: its language and the offset to load from. A feed is cached per payload
 * object, so a payload has no equality of its own.
 */
public class NewsPayload implements Serializable {

    public String languageCode;
    public int offset;

    public NewsPayload(String languageCode, int offset) {
        this.languageCode = languageCode;
        this.offset = offset;
    }
}
