/*
 * Builds the card list's trailing progress row; the private constructor forces callers through
 * create, which wraps a new ProgressBar made in the parent's context.
 */
package app.common.views.footer;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The footer row: a progress indicator shown while more cards load.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    private FooterViewHolder(ProgressBar progressBar) {
        super(progressBar);
    }

    public static FooterViewHolder create(ViewGroup parent) {
        return new FooterViewHolder(new ProgressBar(parent.getContext()));
    }
}
