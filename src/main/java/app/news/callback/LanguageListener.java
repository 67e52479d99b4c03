/*
 * Callback that receives the default Language once it is ready.
 */
package app.news.callback;

import com.news.shorts.model.Language;

public interface LanguageListener {
    void onLanguageReady(Language defaultLanguage);
}
