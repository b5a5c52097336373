/*
 * Base binding for a temporary key screen, keeping the RecyclerView of temporary key fingerprints
 * and a SharePanelModel that TempKeyBinding stores through setViewModel and pushes into its header
 * on the next rebind.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.device.control.SharePanelModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractTempKeyBinding extends ViewDataBinding {
    public SharePanelModel viewModel;
    public final RecyclerView tempKeyFingerprintList;

    public AbstractTempKeyBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, RecyclerView tempKeyFingerprintList, SmartRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.tempKeyFingerprintList = tempKeyFingerprintList;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
