/*
 * Holds language settings parsed from a bundled JSON asset and exposes them as LiveData. loadData
 * reads and parses the asset on an IO thread, posting the result on success and logging any read
 * or parse error. Later calls re-emit the held value to observers.
 */
package app.news.repo;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import app.core.state.PageStateHolder;
import app.core.util.AppUtils;
import app.core.util.JsonParser;
import app.core.util.Logger;

import com.news.shorts.model.LanguageData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.IOException;

public class LanguageConfigViewModel extends PageStateHolder {

    private final String configFile = "language-config.json";
    private MutableLiveData<LanguageData> languageData = new MutableLiveData<>();

    public LanguageConfigViewModel() {
    }

    private LanguageData loadConfig() throws IOException {
        return JsonParser.fromJson(AppUtils.readAsset(this.configFile), LanguageData.class);
    }

    @SuppressLint("CheckResult")
    public void loadData(int offset) {
        // The asset is parsed only while languageData.getValue() is null. Later calls pass the held value
        // back in instead of reading the file again.
        if (this.languageData.getValue() == null) {
            // The value is posted asynchronously, so a second call before it lands still sees null
            // and reads the file again.
            Observable.fromCallable(this::loadConfig)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> this.languageData.postValue(data), Logger::logError);
        } else {
            // setValue must run on the main thread, unlike the postValue above.
            this.languageData.setValue(this.languageData.getValue());
        }
    }

    public MutableLiveData<LanguageData> getLanguageData() {
        return languageData;
    }
}
