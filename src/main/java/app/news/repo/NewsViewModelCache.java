/*
 * Process-wide registry that creates and reuses page-state holders by key: a NewsPayload key gets
 * a NewsFeed, the string "language-config" gets a LanguageConfigViewModel, and any other key
 * throws IllegalArgumentException. Entries are not removed here, so a holder keeps its loaded data
 * across callers.
 */
package app.news.repo;

import app.core.state.PageStateHolder;

import com.news.shorts.model.NewsPayload;

import java.util.HashMap;
import java.util.Map;

public class NewsViewModelCache {

    private static NewsViewModelCache instance;
    private Map<Object, PageStateHolder> viewModels = new HashMap<>();

    private NewsViewModelCache() {
    }

    /**
     * Lazily creates the single instance on the first call.
     */
    public static NewsViewModelCache getInstance() {
        if (instance == null) {
            synchronized (NewsViewModelCache.class) {
                if (instance == null) {
                    instance = new NewsViewModelCache();
                }
            }
        }
        return instance;
    }

    /**
     * Keys are matched by the map's equals and hashCode, so an equal payload reuses the same feed.
     */
    public PageStateHolder getViewModel(Object key) {
        PageStateHolder viewModel = viewModels.get(key);
        if (viewModel == null) {
            if (key instanceof NewsPayload) {
                viewModel = new NewsFeed((NewsPayload) key);
                viewModels.put(key, viewModel);
            } else if ("language-config".equals(key)) {
                viewModel = new LanguageConfigViewModel();
                viewModels.put(key, viewModel);
            } else {
                throw new IllegalArgumentException("Not handled key " + key);
            }

        }
        return viewModel;
    }

}
