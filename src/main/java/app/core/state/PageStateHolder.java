/*
 * Base holder of observable page state whose isLoading reports whether the latest value is in the
 * LOADING phase.
 */
package app.core.state;

import androidx.lifecycle.MutableLiveData;

import app.common.models.PageStateData;

public abstract class PageStateHolder {

    /**
     * Not assigned here, so a subclass must set it before isLoading is called.
     */
    protected MutableLiveData<PageStateData> state;


    public MutableLiveData<PageStateData> getState() {
        return state;
    }

    public boolean isLoading() {
        return state.getValue() != null
                && LoadState.LOADING == state.getValue().state;
    }

}
