/*
 * Serializable feed key, passed in Intent extras and used by NewsViewModelCache to look up feeds;
 * both fields are public and mutable.
 */
package com.news.shorts.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Which feed to load: its language and the offset to load from. A feed is cached per payload, and
 * payloads of the same language are equal, so a copy sent through an Intent finds the same feed.
 * The offset is left out, because it changes while the payload is a cache key.
 */
public class NewsPayload implements Serializable {

    public String languageCode;
    public int offset;

    public NewsPayload(String languageCode, int offset) {
        this.languageCode = languageCode;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object other) {
        // Example: ("en", 0) equals ("en", 10) but not ("hi", 0); two null language codes also
        // count as equal.
        return other instanceof NewsPayload && Objects.equals(languageCode, ((NewsPayload) other).languageCode);
    }

    @Override
    public int hashCode() {
        // Hashes only the language code so hashing agrees with equals; a null code hashes to 0.
        return Objects.hashCode(languageCode);
    }
}
