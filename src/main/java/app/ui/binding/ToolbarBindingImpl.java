/*
 * Binds a SharePanelModel to a toolbar with two images, a title, a finish text and two labels
 * looked up by id. Ten observable model fields are registered under local ids 0 to 9, and a change
 * reaches onFieldChange, which sets the matching bit from 0x1 to 0x200 in dirtyFlags. setModel
 * sets 0x400 and invalidateAll sets 0x800; every section mask includes both, so either one
 * refreshes all views. executeBindings takes and clears the bits under the lock, re-reads the
 * flagged fields, then applies each value to its views. Three nested click listeners forward taps
 * to the model's hide, close and confirm callbacks.
 */
package app.ui.binding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import app.device.control.SharePanelModel;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ToolbarBindingImpl extends ToolbarBinding  {

    /**
     * Both are null, so the slots come only from the layout's own tagged views, with no includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final ImageView backImage2;
    public final TextView finishText;
    public final TextView titleText;
    // listeners
    public BackClickListener backListener;
    /**
     * Listener objects are created on the first pass with a model and reused afterwards; each pass
     * only repoints them at the current model.
     */
    public FinishClickListener finishListener;
    public RecordClickListener recordListener;

    public ToolbarBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View callbackObject) {
        // Five slots: 0 is the Toolbar root, 1 the view stored as backImage2, 2 the title, 3
        // backImage and 4 the finish text.
        this(_bindingComponent, callbackObject, ViewDataBinding.mapBindings(_bindingComponent, callbackObject, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(
            android.databinding.DataBindingComponent _bindingComponent,
            View callbackObject,
            Object[] bindings) {
        // 10 local observable slots, one per registration id 0 to 9 in executeBindings.
        super(_bindingComponent, callbackObject, 10
            , (ImageView) bindings[3]
            , (Toolbar) bindings[0]
            );
        // backImage and toolbar are assigned by the base constructor, so only their tags are
        // cleared here.
        this.backImage.setTag(null);
        this.backImage2 = (ImageView) bindings[1];
        this.backImage2.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.finishText = (TextView) bindings[4];
        this.finishText.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view under the data-binding tag id, so it can be fetched
        // from the view.
        callbackObject.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones initial value of dirtyFlags with the full-refresh bit 0x800 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x400 from setModel, counts as pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because 0x800 alone passes every section mask.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int status) {
        switch (localFieldId) {
        case 0 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelTitle(status);
        }
        case 1 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelLabel(status);
        }
        case 2 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelProgress(status);
        }
        case 3 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelDuration(status);
        }
        case 4 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelMinutes(status);
        }
        case 5 : {
            ObservableField field = (ObservableField) object;
            return onChangeModelStatus(status);
        }
        case 6 : {
            ObservableField field = (ObservableField) object;
            return onChangeModelSubtitle(status);
        }
        case 7 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelStartValue(status);
        }
        case 8 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelEndValue(status);
        }
        case 9 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelImageUrl(status);
        }
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for status 0, the id sent when the whole observable changes; other
     * property ids are ignored and return false. The nine handlers below repeat this with bits 0x2
     * through 0x200.
     */
    public final boolean onChangeModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelDuration(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelMinutes(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelStartValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelEndValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelImageUrl(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so changes that land during the pass set new bits and
        // trigger another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These are the fallbacks used when the model or a field is null: 0 for ints and null for
        // strings.
        int modelDividerVisibilityInt3 = 0;
        int modelTextColorInt5 = 0;
        int modelTransparentColorInt7 = 0;
        int modelDividerColorInt8 = 0;
        int modelIconDrawableInt9 = 0;
        ObservableField modelTitle10 = null;
        // localize variables for thread safety
        SharePanelModel model = this.model;
        int modelPanelVisibilityInt12 = 0;
        ObservableField modelSubtitle13 = null;
        String modelSubtitleString14 = null;
        String modelTitleString15 = null;
        ObservableInt modelDividerVisibility16 = null;
        ObservableInt modelPanelVisibility17 = null;
        ObservableInt modelCancelIcon18 = null;
        ObservableInt modelDividerColor19 = null;
        FinishClickListener modelFinishListenerJavaLangObjectNullFinishClickListener21 = null;
        int modelLabelVisibilityInt22 = 0;
        int modelCancelIconInt23 = 0;
        ObservableInt modelTransparentColor24 = null;
        ObservableInt modelLabelVisibility25 = null;
        RecordClickListener modelCloseListenerJavaLangObjectNullRecordClickListener27 = null;
        BackClickListener modelBackListenerJavaLangObjectNullBackClickListener28 = null;
        ObservableInt modelIconDrawable29 = null;
        ObservableInt modelTextColor30 = null;

        // 0xfff spans all twelve bits, and each section masks its own bit together with 0xc00. For
        // example, a cancelIcon change sets 0x100, which passes 0xd00 but not 0xc80, so only the
        // cancel icon and its label are recomputed.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                    if (model != null) {
                        // read Model.dividerVisibility
                        modelDividerVisibility16 = model.dividerVisibility;
                    }
                // Registration id 0 pairs this observable with onFieldChange case 0 and bit 0x1; a
                // null here, when there is no model, unregisters the previous observable.
                updateRegistration(0, modelDividerVisibility16);

                if (modelDividerVisibility16 != null) {
                    // read Model.dividerVisibility.b
                    modelDividerVisibilityInt3 = modelDividerVisibility16.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (model != null) {
                        // read Model.textColor
                        modelTextColor30 = model.textColor;
                    }
                updateRegistration(1, modelTextColor30);

                if (modelTextColor30 != null) {
                    // read Model.textColor.b
                    modelTextColorInt5 = modelTextColor30.get();
                }
            }
            // Listeners are rebound only on a model or full-refresh pass. With no model all three
            // locals stay null, and the views are given null click listeners.
            if ((dirtyFlags & 0xc00L) != 0) {

                if (model != null) {
                    if (backListener == null) {
                        backListener = new BackClickListener();
                    }
                    modelBackListenerJavaLangObjectNullBackClickListener28 = backListener.setModel(model);
                    if (finishListener == null) {
                        finishListener = new FinishClickListener();
                    }
                    modelFinishListenerJavaLangObjectNullFinishClickListener21 = finishListener.setModel(model);
                    if (recordListener == null) {
                        recordListener = new RecordClickListener();
                    }
                    modelCloseListenerJavaLangObjectNullRecordClickListener27 = recordListener.setModel(model);
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (model != null) {
                        // read Model.transparentColor
                        modelTransparentColor24 = model.transparentColor;
                    }
                updateRegistration(2, modelTransparentColor24);

                if (modelTransparentColor24 != null) {
                    // read Model.transparentColor.b
                    modelTransparentColorInt7 = modelTransparentColor24.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (model != null) {
                        // read Model.dividerColor
                        modelDividerColor19 = model.dividerColor;
                    }
                updateRegistration(3, modelDividerColor19);

                if (modelDividerColor19 != null) {
                    // read Model.dividerColor.b
                    modelDividerColorInt8 = modelDividerColor19.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (model != null) {
                        // read Model.iconDrawable
                        modelIconDrawable29 = model.iconDrawable;
                    }
                updateRegistration(4, modelIconDrawable29);

                if (modelIconDrawable29 != null) {
                    // read Model.iconDrawable.b
                    modelIconDrawableInt9 = modelIconDrawable29.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (model != null) {
                        // read Model.title
                        modelTitle10 = model.title;
                    }
                    // title is read as an ObservableField and cast to String; onFieldChange case 5
                    // expects that type.
                    updateRegistration(5, modelTitle10);

                if (modelTitle10 != null) {
                    // read Model.title.b
                    modelTitleString15 = (String) modelTitle10.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (model != null) {
                        // read Model.subtitle
                        modelSubtitle13 = model.subtitle;
                    }
                    updateRegistration(6, modelSubtitle13);

                if (modelSubtitle13 != null) {
                    // read Model.subtitle.b
                    modelSubtitleString14 = (String) modelSubtitle13.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (model != null) {
                        // read Model.panelVisibility
                        modelPanelVisibility17 = model.panelVisibility;
                    }
                updateRegistration(7, modelPanelVisibility17);

                if (modelPanelVisibility17 != null) {
                    // read Model.panelVisibility.b
                    modelPanelVisibilityInt12 = modelPanelVisibility17.get();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (model != null) {
                        // read Model.cancelIcon
                        modelCancelIcon18 = model.cancelIcon;
                    }
                // The cancelIcon value is used both as backImage's background resource and to
                // choose the action label's text below.
                updateRegistration(8, modelCancelIcon18);

                if (modelCancelIcon18 != null) {
                    // read Model.cancelIcon.b
                    modelCancelIconInt23 = modelCancelIcon18.get();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (model != null) {
                        // read Model.labelVisibility
                        modelLabelVisibility25 = model.labelVisibility;
                    }
                updateRegistration(9, modelLabelVisibility25);

                if (modelLabelVisibility25 != null) {
                    // read Model.labelVisibility.b
                    modelLabelVisibilityInt22 = modelLabelVisibility25.get();
                }
            }
        }
        // Apply phase: each setter reuses the mask of its section, so views whose inputs did not
        // change are left alone.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.backImage.setVisibility(modelPanelVisibilityInt12);
            // action_label is not a bound slot, so it is looked up from the root on each pass. The
            // layout must contain a view with that id, and that view shares panelVisibility with
            // backImage.
            getRoot().findViewById(com.meldatro.net.R.id.action_label).setVisibility(modelPanelVisibilityInt12);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // backImage forwards taps to panelListener, backImage2 to closeListener and finishText
            // to confirmListener.
            this.backImage.setOnClickListener(modelCloseListenerJavaLangObjectNullRecordClickListener27);
            this.backImage2.setOnClickListener(modelBackListenerJavaLangObjectNullBackClickListener28);
            this.finishText.setOnClickListener(modelFinishListenerJavaLangObjectNullFinishClickListener21);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The label text follows the icon: the help drawable id gives the help string, the
            // delete drawable id gives delete, and any other value, including 0 when there is no
            // model, gives cancel. action_label must be a TextView for the cast to work.
            this.backImage.setBackgroundResource(modelCancelIconInt23);
            ((TextView) getRoot().findViewById(com.meldatro.net.R.id.action_label)).setText(modelCancelIconInt23 == com.meldatro.net.R.drawable.help ? com.meldatro.net.R.string.help
                    : modelCancelIconInt23 == com.meldatro.net.R.drawable.delete ? com.meldatro.net.R.string.delete : com.meldatro.net.R.string.cancel);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.backImage2.setVisibility(modelDividerVisibilityInt3);
            // back_label is looked up by id and follows the same dividerVisibility value as
            // backImage2.
            getRoot().findViewById(com.meldatro.net.R.id.back_label).setVisibility(modelDividerVisibilityInt3);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // A resource id of 0, the fallback when there is no model, clears the background.
            this.backImage2.setBackgroundResource(modelIconDrawableInt9);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitleString15);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.titleText.setTextColor(modelTextColorInt5);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // finishText takes its color from dividerColor (bit 0x8), its text from subtitle and
            // its visibility from labelVisibility.
            this.finishText.setTextColor(modelDividerColorInt8);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.finishText, modelSubtitleString14);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.finishText.setVisibility(modelLabelVisibilityInt22);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            int sdkInt = Build.VERSION.SDK_INT;
            // transparentColor is treated as an ARGB color int and wrapped in a ColorDrawable; the
            // fallback 0 makes the toolbar fully transparent.
            this.toolbar.setBackground(new ColorDrawable(modelTransparentColorInt7));
        }
    }

    @Override
    public void setModel(SharePanelModel Model) {
        // Every section mask includes 0x400, so the next pass re-reads all ten fields and
        // re-registers them against the new model's observables.
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * The model is read at tap time, so its closeListener may be set or replaced after
         * binding.
         */
        public SharePanelModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // value cannot be null here, because the listener is attached only after setModel
            // returned it for a non-null model.
            SharePanelModel.CloseListener closeListener = this.value.closeListener;
            if (closeListener != null) {
                closeListener.onClosed();
            }
        }
        /**
         * Returns null for a null model, so the caller clears the view's listener in the same
         * step.
         */
        public BackClickListener setModel(SharePanelModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class FinishClickListener implements android.view.View.OnClickListener{
        public SharePanelModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // A null confirmListener makes the tap do nothing.
            SharePanelModel.ConfirmListener confirmListener = this.value.confirmListener;
            if (confirmListener != null) {
                confirmListener.onSelected();
            }
        }
        public FinishClickListener setModel(SharePanelModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class RecordClickListener implements android.view.View.OnClickListener{
        public SharePanelModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // A null panelListener makes the tap do nothing.
            SharePanelModel.HideListener panelListener = this.value.panelListener;
            if (panelListener != null) {
                panelListener.onHidden();
            }
        }
        public RecordClickListener setModel(SharePanelModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.dividerVisibility
        flag 1 (0x2L): model.textColor
        flag 2 (0x4L): model.transparentColor
        flag 3 (0x8L): model.dividerColor
        flag 4 (0x10L): model.iconDrawable
        flag 5 (0x20L): model.title
        flag 6 (0x40L): model.subtitle
        flag 7 (0x80L): model.panelVisibility
        flag 8 (0x100L): model.cancelIcon
        flag 9 (0x200L): model.labelVisibility
        flag 10 (0x400L): model
        flag 11 (0x800L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2, the id that setModel announces, is accepted; other ids return false
        // to tell the caller the variable was not taken.
        if (2 == variableId) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
