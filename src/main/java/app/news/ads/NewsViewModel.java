/*
 * Exposes a paged news list and its load state, both switched to the NewsFeed cached for the
 * current NewsPayload. Each posted payload makes the list side call loadMore with the payload's
 * offset. onScrolled re-posts the payload with its offset set to the loaded count once the end is
 * visible, which asks for the next page.
 */
package app.news.ads;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.models.PageStateData;
import app.common.models.TypeAwareModel;

import app.core.MainViewModel;

import com.news.shorts.model.NewsPayload;

import app.news.repo.NewsFeed;
import app.news.repo.NewsViewModelCache;

import java.util.List;

public class NewsViewModel extends MainViewModel {


    private LiveData<List<TypeAwareModel>> newsList;
    private LiveData<PageStateData> pageState;
    private MutableLiveData<NewsPayload> payloadData = new MutableLiveData<>();
    private int pageOffset;


    public NewsViewModel(Application application) {
        super(application);
        // loadMore skips the request while a load runs or while more than 3 items remain past the
        // offset.
        newsList = Transformations.switchMap(payloadData, payload -> {
            NewsFeed feed = (NewsFeed) NewsViewModelCache.getInstance().getViewModel(payload);
            feed.loadMore(payload.offset);
            return feed.getItems();
        });

        pageState = Transformations.switchMap(payloadData, payload -> {
            NewsFeed feed = (NewsFeed) NewsViewModelCache.getInstance().getViewModel(payload);
            return feed.getState();
        });

    }

    public int getPageOffset() {
        return pageOffset;
    }

    public LiveData<List<TypeAwareModel>> getNewsList() {
        return newsList;
    }

    public LiveData<PageStateData> getPageState() {
        return pageState;
    }

    public void setPayload(NewsPayload payload) {
        this.payloadData.postValue(payload);
    }


    public void setLoadedItems(List<TypeAwareModel> loadedItems) {


        NewsPayload payload = this.payloadData.getValue();
        if (payload == null) {
            // Without a posted payload a default one is built here.
            payload = new NewsPayload("hi", 0);
        }
        // The same payload object is re-posted with offset equal to the loaded count, e.g. 20
        // loaded items gives offset 20.
        payload.offset = loadedItems != null ? loadedItems.size() : 0;

        this.payloadData.postValue(payload);

    }


    public void onScrolled(int firstVisibleItemPos, int totalItemCount, int visibleItemCount) {
        // Fires when the visible window reaches the end, e.g. first 15 plus visible 5 is at least
        // total 20.
        if (firstVisibleItemPos + visibleItemCount >= totalItemCount && visibleItemCount >= 0) {
            Log.v("NewsViewModel", "Fetch Page :" + pageState.getValue());
            setLoadedItems(newsList.getValue());
        }
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }
}
