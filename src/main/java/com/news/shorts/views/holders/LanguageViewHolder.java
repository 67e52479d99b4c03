/*
 * Language row built as a bare padded TextView. bind stores the Language and shows its name, and
 * the click listener set once in the constructor reads that stored field at tap time, so a
 * recycled row reports whichever language it was last bound to.
 */
package com.news.shorts.views.holders;

import android.view.ViewGroup;
import android.widget.TextView;

import app.common.models.TypeAwareModel;
import app.common.views.BaseViewHolder;
import app.news.callback.LanguageListener;

import com.news.shorts.model.Language;

/**
 * The language card: the language's name. A tap hands the language to the listener.
 */
public class LanguageViewHolder extends BaseViewHolder {

  private Language language;

  private LanguageViewHolder(TextView itemView, LanguageListener listener) {
    super(itemView);
    // Padding is in raw pixels, not density-independent units.
    itemView.setPadding(24, 24, 24, 24);
    itemView.setOnClickListener(v -> listener.onLanguageReady(language));
  }

  public static LanguageViewHolder create(ViewGroup group, LanguageListener listener) {
    return new LanguageViewHolder(new TextView(group.getContext()), listener);
  }

  @Override
  public void bind(TypeAwareModel model) {
    language = (Language) model;
    ((TextView) itemView).setText(language.name);
  }
}
