/*
 * Wraps the cards for CardListAdapter.updateCards; the list is kept by reference, not copied.
 */
package app.common.models.local;

import app.common.models.TypeAwareModel;

import java.util.List;

/**
 * The cards a card list shows after an update.
 */
public class AppListUpdate {

    public final List<TypeAwareModel> appCards;

    public AppListUpdate(List<TypeAwareModel> appCards) {
        this.appCards = appCards;
    }
}
