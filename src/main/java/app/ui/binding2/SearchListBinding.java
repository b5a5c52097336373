/*
 * Abstract base for a search layout that pairs the searchInput EditText with the resultList
 * ListView, bound to a SharePanelModel. Subclasses pass both views to the constructor and
 * implement setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.device.control.SharePanelModel;

public abstract class SearchListBinding extends ViewDataBinding {

    public SharePanelModel viewModel;
    public final EditText searchInput;
    public final ListView resultList;

    public SearchListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                EditText searchInput, ListView resultList) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.resultList = resultList;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
