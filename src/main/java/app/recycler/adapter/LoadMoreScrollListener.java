/*
 * Drives load-more from scrolling. Each scroll compares the last visible position with the item
 * count, and reaching the end either requests data, shows the loading footer or does nothing. When
 * scrolling stops at the end with loadingMore set, the idle callback calls triggerLoadMore.
 */
package app.recycler.adapter;

import android.support.v7.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final BaseRecyclerAdapter adapter;
    public final RecyclerView.LayoutManager layoutManager;

    public LoadMoreScrollListener(BaseRecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.loadingMore) {
            int lastVisiblePosition = adapter.getLastVisiblePosition(layoutManager);
            // Example: 2 headers, 20 items and a footer give 23 rows, so last visible position 22
            // counts as the end.
            if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                BaseRecyclerAdapter.triggerLoadMore(adapter);
            }
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        int lastVisiblePosition = adapter.getLastVisiblePosition(layoutManager);
        if (lastVisiblePosition + 1 == adapter.getItemCount()) {
            if (emptyOrError()) return;
            // Header存在且无数据时直接返回
            if (adapter.getHeaderCount() > 0 && adapter.cacheEnabled && adapter.items.isEmpty()) {

                return;
            }
            // In auto mode the request goes out right away, and loadingMore stays as it was.
            if (adapter.autoLoad && !adapter.loadingMore) {
                BaseRecyclerAdapter.triggerLoadMore(adapter);
                return;
            } else {
                if (adapter.loadingMore) return;
                adapter.showLoading();
            }
        }
        // Reached by any scroll that stops short of the end, and after showLoading.
        adapter.loadingMore = true;
    }

    private boolean emptyOrError() {
        return adapter.emptyView != null || adapter.errorView != null;
    }
}
