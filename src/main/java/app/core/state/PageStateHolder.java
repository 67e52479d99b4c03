package app.core.state;

import androidx.lifecycle.s;

import app.common.models.PageStateData;

public abstract class PageStateHolder {

    protected s<PageStateData> state;


    public s<PageStateData> getState() {
        return state;
    }

    /**
     * Returns false while no state value has been set yet, as well as when loaded or failed.
     */
    public boolean isLoading() {
        return state.a() != null
                && LoadState.LOADING == state.a().state;
    }

}
