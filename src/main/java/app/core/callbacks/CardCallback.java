package app.core.callbacks;

/**
 * The card adapter a MainViewModel is bound to.
 */
public interface CardCallback {
}
