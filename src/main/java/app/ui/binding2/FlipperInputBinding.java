/*
 * Abstract holder for the views of a layout with an animated flipper, an input field and an
 * included toolbar. It also keeps the SharePanelModel that a concrete binding sets through
 * setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public abstract class FlipperInputBinding extends ViewDataBinding {

    public final ViewFlipperWithAnimation flipper;
    public final ToolbarBinding toolbar;
    public final EditText inputText;
    public SharePanelModel model;

    public FlipperInputBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                               ViewFlipperWithAnimation flipper, Button submitButton, ToolbarBinding toolbar, EditText inputText, Button tipsButton) {
        super(bindingComponent, root, localFieldCount);
        this.flipper = flipper;
        this.toolbar = toolbar;
        // The toolbar may be absent; when it is present it is registered as a child binding of
        // this one.
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        this.inputText = inputText;
    }

    public abstract void setModel(SharePanelModel model);

}
