/*
 * RecyclerView adapter that shows a list of typed card models, optionally followed by one footer
 * row. updateCards replaces the whole list and setFooterShown toggles the footer, and both trigger
 * a full refresh. The footer always sits just past the last card, so with 5 cards and the footer
 * shown the count is 6 and position 5 is the footer.
 */
package app.core.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.models.TypeAwareModel;
import app.common.models.local.AppListUpdate;
import app.common.views.BaseViewHolder;
import app.common.views.footer.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter {

    /**
     * View type reserved for the footer; a model whose getType returned this value would also be
     * given a footer holder in onCreateViewHolder.
     */
    int footerType = 1001;
    private boolean footerShown;
    private List<TypeAwareModel> items = new ArrayList<>();

    protected FooterViewHolder createFooterViewHolder(ViewGroup parent) {
        return FooterViewHolder.create(parent);
    }

    @Override
    public int getItemCount() {
        return items.size() + (isFooterShown() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup
            , int viewType) {
        if (viewType == footerType) {
            return createFooterViewHolder(viewGroup);
        } else {
            return BaseViewHolder.create(viewGroup);
        }
    }

    protected void bindCardViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof BaseViewHolder)) {
            throw new IllegalArgumentException("View holder must extent BaseViewHolder");
        }
        ((BaseViewHolder) holder).bind(items.get(position));
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    public void updateCards(AppListUpdate update) {
        items.clear();
        // A null appCards list makes addAll throw after the old items were already cleared.
        items.addAll(update.appCards);
        notifyDataSetChanged();
    }

    private boolean isFooterPosition(int position) {
        return position == items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders carry no data, so binding stops here; the method is final, so subclasses
        // change card binding through bindCardViewHolder instead.
        if (holder instanceof FooterViewHolder) return;
        bindCardViewHolder(holder, position);

    }

    public void setFooterShown(boolean footerShown) {
        this.footerShown = footerShown;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position) && isFooterShown()) {
            return footerType;
        }
        TypeAwareModel model = items.get(position);
        // Null entries get view type 3 and still receive a BaseViewHolder from onCreateViewHolder.
        if (model == null) {
            // fallback view type for missing items
            return 3;
        }
        return model.getType();
    }
}
