package app.news.repo;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import app.common.models.ErrorInfo;
import app.common.models.PageStateData;
import app.common.models.TypeAwareModel;

import app.core.state.LoadState;
import app.core.state.PageStateHolder;
import app.core.util.Logger;

import com.news.shorts.api.NewsApiFactory;
import com.news.shorts.model.NewsPayload;

import f.a.a.b.b_2;

import java.util.ArrayList;
import java.util.List;

public class NewsFeed extends PageStateHolder {
    private final NewsPayload payload;
    private s<List<TypeAwareModel>> items;

    public NewsFeed(NewsPayload payload) {
        this.payload = payload;
        items = new s<>();
        state = new s<>();
    }

    @SuppressLint("CheckResult")
    public void loadMore(int offset) {
        if (this.isLoading()) {
            return;
        }

        // Fetches only when at most three loaded items lie past offset. With 10 items, offset 6
        // leaves 4 and returns early, while offset 7 leaves 3 and fetches.
        if (items.a() != null && items.a().size() - offset > 3) {
            return;
        }

        List<TypeAwareModel> list = items.a();
        // Uses a fresh list when nothing is held yet, so the merger always has a list to append
        // into.
        List<TypeAwareModel> list1 = list == null ? new ArrayList<>(0) : list;

        // Asks for 10 items starting at the current item count and merges them into list1, which
        // is the held list itself when one exists. State goes to LOADING, then LOADED or ERROR.
        NewsApiFactory.create()
                .getNewsVernacular(getItemCount(), 10, this.payload.languageCode)
                .b(f.a.g.b_2.b())
                .a(response -> response.content)
                .a(list1, ListMerger.INSTANCE)
                .a(b_2.a())
                .b(this::postItems)
                .c(disposable -> state.b(new PageStateData(LoadState.LOADING)))
                .a(() -> state.b(new PageStateData(LoadState.LOADED)))
                .a(throwable -> state.b(new PageStateData(LoadState.ERROR, new ErrorInfo())))
                .a(b_2.a())
                .a(data -> {
                }, Logger::logError);
    }

    public void postItems(List<TypeAwareModel> list) {
        this.items.b(list);
    }

    public int getItemCount() {
        return this.items.a() != null ? this.items.a().size() : 0;
    }

    public LiveData<List<TypeAwareModel>> getItems() {
        return items;
    }
}
