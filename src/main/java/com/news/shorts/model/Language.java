/*
 * Model for language cards; getType always returns 13, whatever the fields hold.
 */
package com.news.shorts.model;

import app.common.models.TypeAwareModel;

/**
 * A news language, shown as a language card.
 */
public class Language implements TypeAwareModel {

    public String code;
    public String name;

    @Override
    public int getType() {
        return 13;
    }
}
