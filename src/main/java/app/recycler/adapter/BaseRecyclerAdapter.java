/*
 * Lays out headers, data rows and an optional footer in a RecyclerView, and falls back to a single
 * empty or error row when there is no data. Headers are the views in pageCache, counted only while
 * cacheEnabled, and their keys double as view types. The footer is a RelativeLayout holding one
 * view at a time, either footerView or the loading view. Load-more state is shared with
 * LoadMoreScrollListener and LoadMoreClickListener through the public flags, and triggerLoadMore
 * calls loadMoreListener at most once until addData or showLoading clears loadMoreRequested.
 */
package app.recycler.adapter;

import android.support.v4.util.SparseArrayCompat;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;
import callback.BooleanCallback;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<T> items;
    public View loadingView;
    public View failView;
    public View errorView;
    public View emptyView;
    public BooleanCallback loadMoreListener;

    public View headerView;
    public View footerView;
    public boolean footerEnabled;
    public boolean autoLoad;
    public RelativeLayout footerContainer;
    public boolean loadingMore;
    public boolean loadFinished;

    public boolean loadMoreRequested;
    public SparseArrayCompat<View> pageCache;
    public boolean cacheEnabled;

    public BaseRecyclerAdapter(Context context) {
        items = new ArrayList<>();
        pageCache = new SparseArrayCompat<>(10);
        cacheEnabled = true;
        this.context = context;
    }

    public void setLoadingRes(int res) {
        loadingView = ByteUtils.inflateView(context, res);
    }

    public void setHeaderRes(int res) {
        headerView = ByteUtils.inflateView(context, res);
    }

    public void setFooterRes(int res) {
        footerView = ByteUtils.inflateView(context, res);
        addFooterView(footerView);
    }

    /**
     * A null view is ignored. The container is emptied first, so each call replaces whatever
     * footer content was showing.
     */
    public final void addFooterView(View view) {
        if (view == null)
            return;
        if (footerContainer == null) {
            footerContainer = new RelativeLayout(context);
        }
        footerContainer.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        footerContainer.addView(view, lp);
    }

    @Override
    public int getItemCount() {
        // With no data, a set empty or error view turns the list into a single row, and headers
        // and footer are then not counted.
        if (items.isEmpty()) {
            if (emptyView != null || errorView != null) {
                return 1;
            }
        }
        int count = items.size();
        // Example: 10 items, footer enabled and 2 cached headers give 10 + 1 + 2 = 13. The footer
        // is never counted while items is empty.
        if (footerEnabled && !items.isEmpty()) {
            ++count;
        }
        return count + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            int type;
            // emptyView wins over errorView, which is why setErrorView clears emptyView.
            if (emptyView != null) {
                type = 100003;
            } else if (errorView != null) {
                type = 100005;
            } else {
                // Header view types are the keys of the page cache
                if (cacheEnabled && isHeaderView(position)) {
                    return pageCache.keyAt(position);
                }
                // Load failed - no data
                return 100004;
            }
            return type;
        }
        if (cacheEnabled && isHeaderView(position)) {
            return pageCache.keyAt(position);
        }
        if (isFooterView(position)) {
            return 100002;
        }
        // Subclasses get the index into items, with headers subtracted.
        return getViewType(position - getHeaderCount(), items.get(position - getHeaderCount()));
    }

    /**
     * The reserved types 100002 to 100005 and anything from 200000 up are not data; every other
     * value is.
     */
    public boolean isDataViewType(int viewType) {
        return viewType != 100003
                && viewType != 100002
                && viewType != 100004
                && viewType != 100005
                && viewType < 200000;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Header and footer rows take the full span count; data rows take one cell.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooterView(position) || isHeaderView(position)
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        // This is checked only at attach time, so setFooterEnabled(true) and setLoadMoreListener
        // must be called before the adapter is attached, or no scroll listener is added.
        if (footerEnabled && loadMoreListener != null) {
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isFooterView(position) || isHeaderView(position)) {
            // StaggeredGridLayoutManager
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so header and footer rows are widened through
            // their layout params when they appear.
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    public final int getLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager is a LinearLayoutManager, so grids are handled here too.
        if (layoutManager instanceof LinearLayoutManager)
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Returns one last position per span and the largest wins, e.g. {7, 9} yields 9.
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions((int[]) null);
            int last = lastPositions[0];
            for (int value : lastPositions) {
                if (value > last) {
                    last = value;
                }
            }
            return last;
        } else {
            return -1;
        }
    }

    public abstract int getViewType(int index, T item);

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadMoreListener(BooleanCallback listener) {
        this.loadMoreListener = listener;
    }

    /**
     * @param data items
     */
    public void addData(List<T> data) {
        // Clearing the flag lets the next scroll to the end request another page.
        loadMoreRequested = false;
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    public int getDataCount() {
        return items.size();
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
        // emptyView would otherwise take precedence in getItemViewType and hide the error row.
        this.emptyView = null;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        // Headers count only while the cache is enabled; with it off, positions map straight onto
        // items.
        return cacheEnabled ? pageCache.size() : 0;
    }

    public void showLoading() {
        loadMoreRequested = false;
        // Swapping in the loading view also blocks triggerLoadMore, which fires only while
        // footerView is the container's first child.
        addFooterView(loadingView != null ? loadingView : new View(context));
    }

    public static void triggerLoadMore(BaseRecyclerAdapter adapter) {
        // footerContainer must already exist, for instance through setFooterRes, or this throws.
        // loadMoreRequested keeps repeated scroll events from calling the listener twice; it
        // receives false here and true from LoadMoreClickListener.
        if (!adapter.loadFinished && adapter.footerContainer.getChildAt(0) == adapter.footerView) {
            if (!adapter.loadMoreRequested && adapter.loadMoreListener != null) {
                adapter.loadMoreRequested = true;
                adapter.loadMoreListener.onValue(false);
            }
        }
    }

    public final boolean isFooterView(int position) {
        // True at the last adapter position, or beyond it, when the footer is enabled.
        return footerEnabled && position >= getItemCount() - 1;
    }

    public final boolean isHeaderView(int position) {
        // Headers occupy the first getHeaderCount positions.
        return position < getHeaderCount();
    }
}
