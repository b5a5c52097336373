/*
 * Abstract data-binding type exposing one RecyclerView, received as rvDevice and published as
 * contentList. Subclasses implement setListViewModel to attach a SharePanelModel kept in
 * mListViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.device.control.SharePanelModel;

public abstract class ListContentBinding extends ViewDataBinding {
    public final RecyclerView contentList;
    public SharePanelModel mListViewModel;


    public abstract void setListViewModel(SharePanelModel vm);

    public ListContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvDevice) {
        super(bindingComponent, root, localFieldCount);
        this.contentList = rvDevice;
    }

}
