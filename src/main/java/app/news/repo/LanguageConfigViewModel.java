package app.news.repo;

import android.annotation.SuppressLint;

import androidx.lifecycle.s;

import app.core.state.PageStateHolder;
import app.core.util.AppUtils;
import app.core.util.JsonParser;
import app.core.util.Logger;

import com.news.shorts.model.LanguageData;

import f.a.a.b.b_2;
import f.a.h_2;

import java.io.IOException;

public class LanguageConfigViewModel extends PageStateHolder {

    private final String configFile = "language-config.json";
    private s<LanguageData> languageData = new s<>();

    public LanguageConfigViewModel() {
    }

    /**
     * Throws IOException when the asset cannot be read, and that error is passed to
     * Logger.logError.
     */
    private LanguageData loadConfig() throws IOException {
        return JsonParser.fromJson(AppUtils.readAsset(this.configFile), LanguageData.class);
    }

    @SuppressLint("CheckResult")
    public void loadData(int offset) {
        // The asset is parsed only while languageData.a() is null. Later calls pass the held value
        // back in instead of reading the file again.
        if (this.languageData.a() == null) {
            h_2.a(this::loadConfig)
                    .b(f.a.g.b_2.b())
                    .a(b_2.a())
                    .a(data -> this.languageData.b(data), Logger::logError);
        } else {
            this.languageData.a(this.languageData.a());
        }
    }

    public s<LanguageData> getLanguageData() {
        return languageData;
    }
}
