/*
 * Base binding for a device editing form. It keeps three input fields, two section layouts, four
 * labels and a SharePanelModel, and a subclass maps the views and implements setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class EditDeviceBinding extends ViewDataBinding {
    public final EditText etInput1;
    public final EditText etInput2;
    public final EditText etInput3;
    public final LinearLayout llSection1;
    public final LinearLayout llSection2;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final TextView tvLabel4;
    public SharePanelModel model;

    /**
     * Fields take the constructor arguments by position: etInput1 to etInput3, then llSection1 and
     * llSection2, then tvLabel1 to tvLabel4. Reordering the arguments of the same type would swap
     * which view each field holds.
     */
    public EditDeviceBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText etInput1
            , EditText etInput2
            , EditText etInput3
            , ImageView ivIcon
            , LinearLayout llSection1
            , LinearLayout llSection2
            , Button saveSetting
            , TextView tvLabel1
            , TextView tvLabel2
            , TextView tvLabel3
            , TextView tvLabel4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etInput1 = etInput1;
        this.etInput2 = etInput2;
        this.etInput3 = etInput3;
        this.llSection1 = llSection1;
        this.llSection2 = llSection2;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
    }

    /**
     * Declared for a subclass, which decides how the model reaches the views.
     */
    public abstract void setModel(SharePanelModel model);


}
