/*
 * Single-method callback, so a lambda or the owning screen can serve.
 */
package app.core.callbacks;

/**
 * Asked to show an interstitial ad.
 */
public interface AdRequestListener {

    void onAdRequested();
}
