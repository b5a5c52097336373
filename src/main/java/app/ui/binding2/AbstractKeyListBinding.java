/*
 * Base binding for a key list screen that keeps the RecyclerView, the empty-list tip text and a
 * SharePanelModel, which KeyListBinding2 stores through setViewModel and pushes into its header.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class AbstractKeyListBinding extends ViewDataBinding {
    public SharePanelModel viewModel;
    public final RecyclerView keyList;
    public final TextView noKeyTips;

    public AbstractKeyListBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, RecyclerView keyList, TextView noKeyTips) {
        super(bindingComponent, view, localFieldCount);
        this.keyList = keyList;
        this.noKeyTips = noKeyTips;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
