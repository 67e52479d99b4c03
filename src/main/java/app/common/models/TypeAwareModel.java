/*
 * Lets one card list hold mixed models, each naming its row type.
 */
package app.common.models;

/**
 * A card model that names the view type a card list shows it with.
 */
public interface TypeAwareModel {

    int getType();
}
