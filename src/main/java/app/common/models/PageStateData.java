/*
 * Pairs a page's LoadState with an ErrorInfo; the one-argument constructor leaves errorInfo null.
 */
package app.common.models;

import app.core.state.LoadState;

/**
 * The load state of a page, with the error when loading failed.
 */
public class PageStateData {

    public final LoadState state;
    public final ErrorInfo errorInfo;

    public PageStateData(LoadState state) {
        this(state, null);
    }

    public PageStateData(LoadState state, ErrorInfo errorInfo) {
        this.state = state;
        this.errorInfo = errorInfo;
    }
}
