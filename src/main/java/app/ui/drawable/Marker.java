/*
 * Empty class with no fields or methods; it carries no state.
 */
package app.ui.drawable;

public class Marker {
}
