/*
 * Callback interface that receives one Action per onAction call.
 */
package app.core.callbacks;

import app.common.models.Action;

public interface ActionListener {

    void onAction(Action action);

}
