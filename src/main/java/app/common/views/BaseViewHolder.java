/*
 * Base row for card lists: subclasses override bind to show their model, while create builds a
 * bare View whose bind does nothing.
 */
package app.common.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.models.TypeAwareModel;

/**
 * A card row. The base row shows nothing and serves view types no card claims.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseViewHolder create(ViewGroup parent) {
        return new BaseViewHolder(new View(parent.getContext()));
    }

    /**
     * Subclasses cast the model to their own type here; the base ignores it, so any model, even
     * null, binds without error.
     */
    public void bind(TypeAwareModel model) {
    }
}
