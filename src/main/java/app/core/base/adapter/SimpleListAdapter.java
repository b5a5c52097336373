/*
 * Maps RecyclerView positions onto a backing list, with an optional header at position 0 and a
 * footer after the last data item. getItemCount, getItemViewType and getItem all shift by one when
 * headerView is set. Header and footer positions get the reserved types and null models. setData
 * replaces the contents and refreshes the whole list.
 */
package app.core.base.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 简单适配器
 * @param <M> Model
 * @param <VH> ViewHolder
 */
public abstract class SimpleListAdapter<M, VH extends ViewHolder>
        extends BaseHeaderFooterAdapter<M, VH> {

    public List<M> data = new ArrayList<>();

    public OnItemClickListener listener;

    public SimpleListAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return ITYPE_HEADER;
        }
        // With a header and 5 items, the footer sits at position 1 + 5 = 6.
        if (footerView != null && position == ((headerView == null ? 0 : 1) + data.size())) {
            return ITYPE_FOOTER;
        }
        // Subclasses receive the raw adapter position, header offset included.
        return getItemType(position);
    }

    public abstract int getItemType(int position);

    public M getItem(int position) {

        if (headerView != null && position == 0) {
            return null;
        }

        if (position < (data.size() + (headerView == null ? 0 : 1))) {
            // With a header, position 1 maps to data.get(0).
            return headerView == null ? data.get(position) : data.get(position - 1);
        }

        // The footer position and anything beyond it yield null.
        return null;
    }

    /**
     * 设置列表数据
     *
     * @param items 数据源
     * @return 添加结果
     */
    public boolean setData(List<M> items) {
        data.clear();
        // addAll reports false for an empty list, but the refresh still runs. A null list throws
        // after data was already cleared.
        boolean result = data.addAll(items);
        notifyDataSetChanged();
        return result;
    }

    @Override
    public int getItemCount() {
        return data.size() + (headerView == null ? 0 : 1) + (footerView == null ? 0 : 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever items move or the header appears.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
