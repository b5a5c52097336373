/*
 * Routes view creation and binding for a RecyclerView list with at most one header and one footer.
 * Header and footer holders wrap the views stored in the public fields. Every other view type goes
 * to the subclass's createItemHolder and bindView. Subclasses decide which position gets which
 * type.
 */
package app.core.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 1.支持Header、Footer的添加（最多各支持一个）
 * 2.规定item位置与返回的 ITYPE 向外开放
 * @param <M> Model
 * @param <VH> ViewHolder
 */
public abstract class BaseHeaderFooterAdapter
        <M, VH extends ViewHolder>
        extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Item types returned by subclasses must avoid 1024 and 1025, or those items would be built
     * from headerView or footerView.
     */
    public static final int ITYPE_HEADER = 1024;

    public static final int ITYPE_FOOTER = 1025;

    public View headerView;

    public View footerView;

    public BaseHeaderFooterAdapter(Context context) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITYPE_HEADER) {
            // headerView must be set before this type is requested, since RecyclerView.ViewHolder
            // rejects a null item view.
            return new ViewHolder(headerView);
        } else if (viewType == ITYPE_FOOTER) {
            return new ViewHolder(footerView);
        } else {
            return createItemHolder(parent, viewType);
        }
    }

    public abstract VH createItemHolder(ViewGroup parent, int viewType);

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();
        if (viewType == ITYPE_HEADER) {
            return;
        } else if (viewType == ITYPE_FOOTER) {
            return;
        }
        // The position passed on still counts the header, so subclasses must offset it themselves.
        bindView((VH) viewHolder, position);
    }

    public abstract void bindView(VH viewHolder, int position);
}
