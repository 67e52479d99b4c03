/*
 * Phases of a page load; isLoading checks only for LOADING.
 */
package app.core.state;

public enum LoadState {
    LOADING,
    LOADED,
    ERROR
}
