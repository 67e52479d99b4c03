/*
 * Process-wide, lazily created singleton that holds the Application given to init and objects
 * built from it. init must run before getApplication or getContext return anything but null, and
 * AppUtils reads the context through it for strings, toasts, assets and preferences.
 */
package app.core.util;

import android.app.Application;
import android.provider.Settings;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.FirebaseApp;

import app.resources.R;

/**
 * App-wide singleton that holds global application state like
 * a view model factory and the Application context.
 */
public class AppContext {

    private static AppContext instance;
    private String androidId;
    private ViewModelProvider.Factory viewModelFactory;
    private Application application;
    private ViewModelStore viewModelStore;
    private AppContext() {
    }

    public static AppContext getInstance() {
        // The outer check avoids locking once created; the inner check stops two racing threads
        // from each creating an instance.
        if (AppContext.instance == null) {
            synchronized (AppContext.class) {
                if (AppContext.instance == null) {
                    AppContext.instance = new AppContext();
                }
            }
        }
        return AppContext.instance;
    }


    public Application getApplication() {
        return application;
    }

    /**
     * Returns the same object as getApplication.
     */
    public Application getContext() {
        return application;
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    public void init(Application application) {
        this.application = application;
        // Reads the device Android ID through the content resolver of the application just stored.
        androidId = android.provider.Settings.Secure.getString(getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        FirebaseApp.initializeApp(application);
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(this.application);
        String[] publisherIds = new String[]{AppUtils.getString(R.string.publisher_id)};
        // Installs a global Rx error handler that discards every error reaching it instead of
        // passing it to the thread's uncaught-exception handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    public void setViewModelStore(ViewModelStore viewModelStore) {
        this.viewModelStore =viewModelStore;
    }
}
