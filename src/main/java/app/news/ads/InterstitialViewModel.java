/*
 * Turns a feed list into one detail-page payload per news item, tracks where a chosen item lands
 * so the UI can scroll to it, and shows an interstitial at spaced positions. prepareItems builds
 * payloads on a computation thread, then posts the scroll index before the items. setCurrentModel
 * must be called before prepareItems for the match to be found. The constructor and
 * InterstitialListener both reload the ad through loadAd.
 */
package app.news.ads;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.common.models.TypeAwareModel;

import app.core.MainViewModel;
import app.core.list.FragmentPayload;
import app.core.util.AppUtils;
import app.res.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.news.shorts.model.NewsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialViewModel extends MainViewModel {
    /**
     * Ads show only at positions whose distance from the last ad position is a multiple of this.
     */
    private int adInterval = 5;

    /**
     * Starts at -1, so counting up from 0 the first qualifying position is 4, as (-1 - 4) % 5 ==
     * 0.
     */
    private int lastAdPosition = -1;
    private NewsModel currentModel;
    private int matchIndex = -1;
    /**
     * Set once and not reset here, so only the first build containing currentModel records
     * matchIndex.
     */
    private boolean modelFound;
    private MutableLiveData<List<FragmentPayload>> itemsData = new MutableLiveData<>();
    private MutableLiveData<Integer> scrollIndex = new MutableLiveData<>();
    private InterstitialAd interstitialAd;

    public InterstitialViewModel(Application application) {
        super(application);
        loadAd(AppUtils.createAdRequest(application.getApplicationContext()), AppUtils.getString(R.string.interstitial_id));
    }

    public void prepareItems(List<TypeAwareModel> items) {

        this.addActionHandler(Observable.fromCallable(() -> buildItems(items))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe(fragmentPayloads -> {

                    // Cleared after posting so a later rebuild does not scroll again.
                    if (this.matchIndex > -1) {
                        this.scrollIndex.postValue(matchIndex);
                        this.matchIndex = -1;
                    }
                    itemsData.postValue(fragmentPayloads);

                }, e -> AppUtils.showGenericError()));

    }


    public MutableLiveData<List<FragmentPayload>> getItemsData() {
        return itemsData;
    }

    private List<FragmentPayload> buildItems(List<TypeAwareModel> items) {
        List<FragmentPayload> payloads = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            TypeAwareModel model = items.get(i);
            if (model instanceof NewsModel) {
                Map<String, TypeAwareModel> data = new HashMap<>();
                // matchIndex counts payloads, not input items, so skipped non-news entries do not
                // shift it; for [other, news A, news B] with B current it is 1.
                if (!modelFound && currentModel != null && TextUtils.equals(currentModel.contentId, ((NewsModel) model).contentId)) {
                    modelFound = true;
                    matchIndex = payloads.size();
                }
                data.put("MODEL", model);
                payloads.add(new FragmentPayload("news_detail", null, data));
            }
        }
        return payloads;
    }

    public void setCurrentModel(NewsModel model) {
        currentModel = model;
    }

    public void maybeShowAd(int forPosition) {
        if (forPosition == -1) {
            return;
        }
        boolean isValid = ((lastAdPosition - forPosition) % adInterval) == 0;
        if (!isValid) {
            return;
        }
        // Recorded even when no ad is loaded, so the interval counts from here either way.
        lastAdPosition = forPosition;
        // The ad is never created when ads cannot be shown
        if (this.interstitialAd != null && this.interstitialAd.isLoaded() && AppUtils.canShowAds()) {
            this.interstitialAd.show();
        }
    }

    public MutableLiveData<Integer> getScrollIndex() {
        return this.scrollIndex;
    }

    /**
     * Each call builds a new InterstitialAd with its own listener and drops the held one; when ads
     * cannot be shown the old one stays.
     */
    final void loadAd(AdRequest adRequest, String key) {
        if (!AppUtils.canShowAds()) {
            return;
        }
        this.interstitialAd = new InterstitialAd(getApplication());
        this.interstitialAd.setAdUnitId(key);
        this.interstitialAd.setAdListener(new InterstitialListener(this));
        this.interstitialAd.loadAd(adRequest);
    }

}
