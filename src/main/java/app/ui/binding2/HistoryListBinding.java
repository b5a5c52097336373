package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.device.control.SharePanelModel;

/** Base binding of activity_share_key_history: a refreshable list of share records under the title bar. */
public abstract class HistoryListBinding extends ViewDataBinding {
    public final RecyclerView rvHistory;
    public final SmartRefreshLayout swipeRefreshLayout;
    public SharePanelModel mModel;

    public HistoryListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              RecyclerView rvHistory, SmartRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rvHistory = rvHistory;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setModel(SharePanelModel model);
}
