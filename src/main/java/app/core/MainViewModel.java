package app.core;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.callbacks.CardCallback;

import f.a.b.a_2;
import f.a.b.b_2;

/**
 * Survives configuration changes. onCleared runs only when the owning screen is finished for good,
 * so cleanup of actions belongs there.
 */
public class MainViewModel extends AndroidViewModel {

    public CardCallback cardAdapter;
    a_2 actions = new a_2();

    public MainViewModel(Application application) {
        super(application);
    }

    public void addActionHandler(b_2 actionHandler) {
        actions.b(actionHandler);
    }

    @Override
    protected void onCleared() {
        actions.b();
    }

    public void setCardAdapter(CardCallback cardAdapter) {
        this.cardAdapter = cardAdapter;
    }
}
