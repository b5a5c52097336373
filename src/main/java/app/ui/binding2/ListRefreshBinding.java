/*
 * Abstract data-binding type exposing one RecyclerView, received as rvList and published as
 * refreshList. A SharePanelModel is attached through the subclass's setListViewModel and kept in
 * mListViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.device.control.SharePanelModel;

public abstract class ListRefreshBinding extends ViewDataBinding {
    public final RecyclerView refreshList;

    public SharePanelModel mListViewModel;

    public abstract void setListViewModel(SharePanelModel vm);

    public ListRefreshBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvList) {
        super(bindingComponent, root, localFieldCount);
        this.refreshList = rvList;
    }

}
