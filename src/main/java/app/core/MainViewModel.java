/*
 * Android view model that keeps a card callback and collects Rx subscriptions, disposing all of
 * them when the view model is cleared so their work does not outlive the screen.
 */
package app.core;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.callbacks.CardCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MainViewModel extends AndroidViewModel {

    public CardCallback cardAdapter;
    CompositeDisposable actions = new CompositeDisposable();

    public MainViewModel(Application application) {
        super(application);
    }

    public void addActionHandler(Disposable actionHandler) {
        actions.add(actionHandler);
    }

    @Override
    protected void onCleared() {
        // clear disposes every added Disposable but leaves the container usable for later
        // additions.
        actions.clear();
    }

    public void setCardAdapter(CardCallback cardAdapter) {
        this.cardAdapter = cardAdapter;
    }
}
