package app.news.repo;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.models.ErrorInfo;
import app.common.models.PageStateData;
import app.common.models.TypeAwareModel;

import app.core.state.LoadState;
import app.core.state.PageStateHolder;
import app.core.util.Logger;

import com.news.shorts.api.NewsApiFactory;
import com.news.shorts.model.NewsModel;
import com.news.shorts.model.NewsPayload;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class NewsFeed extends PageStateHolder {
    private final NewsPayload payload;
    private MutableLiveData<List<TypeAwareModel>> items;

    public NewsFeed(NewsPayload payload) {
        this.payload = payload;
        items = new MutableLiveData<>();
        state = new MutableLiveData<>();
    }

    @SuppressLint("CheckResult")
    public void loadMore(int offset) {
        if (this.isLoading()) {
            return;
        }

        // Fetches only when at most three loaded items lie past offset. With 10 items, offset 6
        // leaves 4 and returns early, while offset 7 leaves 3 and fetches.
        if (items.getValue() != null && items.getValue().size() - offset > 3) {
            return;
        }

        List<TypeAwareModel> list = items.getValue();
        // Uses a fresh list, a copy of the held one when there is one, so the merger appends on
        // the background thread into a list that the UI never holds.
        List<TypeAwareModel> list1 = list == null ? new ArrayList<>(0) : new ArrayList<>(list);

        // Asks for 10 items starting at the current item count and merges them into list1, a new
        // list that is then posted. State goes to LOADING, then LOADED or ERROR.
        NewsApiFactory.create()
                .getNewsVernacular(getItemCount(), 10, this.payload.languageCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(response -> response.content)
                .reduce(list1, (BiFunction<List<TypeAwareModel>, List<NewsModel>, List<TypeAwareModel>>) ListMerger.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::postItems)
                .doOnSubscribe(disposable -> state.postValue(new PageStateData(LoadState.LOADING)))
                .doOnTerminate(() -> state.postValue(new PageStateData(LoadState.LOADED)))
                .doOnError(throwable -> state.postValue(new PageStateData(LoadState.ERROR, new ErrorInfo())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                }, Logger::logError);
    }

    public void postItems(List<TypeAwareModel> list) {
        this.items.postValue(list);
    }

    public int getItemCount() {
        return this.items.getValue() != null ? this.items.getValue().size() : 0;
    }

    public LiveData<List<TypeAwareModel>> getItems() {
        return items;
    }
}
