/*
 * Puts footerView back into the footer container and asks loadMoreListener for more, passing true.
 */
package app.recycler.adapter;

import android.view.View;

public class LoadMoreClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter adapter;

    public LoadMoreClickListener(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.addFooterView(adapter.footerView);
        if (adapter.loadMoreListener != null) adapter.loadMoreListener.onValue(true);
    }
}
