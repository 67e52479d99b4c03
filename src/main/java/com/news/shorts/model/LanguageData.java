/*
 * Parsed by JsonParser; defaultLanguage picks the feed ShortsFragmentFactory loads first.
 */
package com.news.shorts.model;

import java.util.List;

/**
 * The news languages and the default one, as read from language-config.json.
 */
public class LanguageData {

    public List<Language> languages;
    public Language defaultLanguage;
}
