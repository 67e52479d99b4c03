/*
 * Carries a tapped card's model from the card row to its ActionListener.
 */
package app.common.models;

/**
 * What a tapped card hands to its ActionListener: the card's model.
 */
public class Action {

    public final TypeAwareModel model;

    public Action(TypeAwareModel model) {
        this.model = model;
    }
}
