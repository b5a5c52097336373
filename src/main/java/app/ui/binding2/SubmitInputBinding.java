/*
 * Abstract holder for a layout with a submit button and a MaxByteLengthEditText input, keeping the
 * SharePanelModel that a concrete binding receives through setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.meldatro.library.view.MaxByteLengthEditText;
import app.device.control.SharePanelModel;

public abstract class SubmitInputBinding extends ViewDataBinding {

    public final Button submitButton;
    public final MaxByteLengthEditText inputText;
    public SharePanelModel model;

    public SubmitInputBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                              Button submitButton, MaxByteLengthEditText inputText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.inputText = inputText;
    }

    public abstract void setModel(SharePanelModel model);

}
