/*
 * Binds a SharePanelModel to an item layout made of a frame, an icon, a title and a subtitle. Each
 * of eight observable model fields is registered under a local id from 0 to 7. A change to one of
 * them reaches onFieldChange, which sets one bit in dirtyFlags and lets a rebind be scheduled.
 * executeBindings then takes and clears those bits under the object lock, re-reads only the
 * flagged fields (or all of them when the model bit 0x100 or the full-refresh bit 0x200 is set),
 * and pushes the values onto the views. Two nested click listeners forward taps on the icon and
 * the subtitle to callbacks held by the model.
 */
package app.ui.binding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.control.SharePanelModel;

/**
 * The model is not set through a setter here; it is the public model field inherited from
 * ModelBinding, read once per pass in executeBindings.
 */
public class ItemBindingImpl extends ModelBinding  {

    /**
     * Both are null because the layout has no included layouts and no extra id-mapped views, so
     * mapBindings fills its four slots from the layout's own tagged views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final FrameLayout itemLayout;
    public final ImageView itemIcon;
    public final TextView itemSubtitle;
    public final TextView itemTitle;
    // listeners
    public BackClickListener backListener;
    public RecordClickListener recordListener;

    public ItemBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View callbackObject) {
        // Asks mapBindings for 4 slots, one per bound view; the private constructor below reads
        // slots 0 to 3.
        this(_bindingComponent, callbackObject, ViewDataBinding.mapBindings(_bindingComponent, callbackObject, 4, sIncludes, sViewsWithIds));
    }
    private ItemBindingImpl(
            android.databinding.DataBindingComponent _bindingComponent,
            View callbackObject,
            Object[] bindings) {
        // The 8 passed up is the number of local observable slots, matching registration ids 0 to
        // 7 used with updateRegistration in executeBindings.
        super(_bindingComponent, callbackObject, 8
            );
        this.itemLayout = (FrameLayout) bindings[0];
        // Clearing each view's tag removes the marker used for mapping; the same is done for the
        // other three views.
        this.itemLayout.setTag(null);
        this.itemIcon = (ImageView) bindings[1];
        this.itemIcon.setTag(null);
        this.itemTitle = (TextView) bindings[2];
        this.itemTitle.setTag(null);
        this.itemSubtitle = (TextView) bindings[3];
        this.itemSubtitle.setTag(null);
        // Stores this binding on the root view under the data-binding tag id, so code that holds
        // only the view can get the binding back.
        callbackObject.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Runs after the field initializer has set dirtyFlags to all ones, and replaces that value
        // with the full-refresh bit 0x200 before scheduling the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assignment rather than OR is enough, because 0x200 alone passes every section mask
            // in executeBindings.
            dirtyFlags = 0x200L;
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
            return onChangeModelCount(status);
        }
        case 2 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelState(status);
        }
        case 3 : {
            ObservableField field = (ObservableField) object;
            return onChangeModelAmount(status);
        }
        case 4 : {
            ObservableField field = (ObservableField) object;
            return onChangeModelExtra(status);
        }
        case 5 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelDescription(status);
        }
        case 6 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelColor(status);
        }
        case 7 : {
            ObservableInt field = (ObservableInt) object;
            return onChangeModelHint(status);
        }
        }
        return false;
    }
    /**
     * Only status 0, the id sent when the whole observable changes, marks bit 0x1; any other
     * property id is ignored and returns false. The seven handlers below keep the same rule, each
     * with the next bit in turn.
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
    public final boolean onChangeModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelAmount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelExtra(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelColor(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelHint(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These are the fallbacks used when the model or a field is null: 0 for ints and null for
        // strings, which then reach the views as visibility 0, background resource 0 and text
        // color 0.
        int modelTextColorInt3 = 0;
        int modelIconDrawableInt5 = 0;
        int modelDividerVisibilityInt6 = 0;
        int modelDividerColorInt10 = 0;
        // localize variables for thread safety
        ObservableField modelTitle7 = null;
        int modelPanelVisibilityInt8 = 0;
        ObservableInt modelTitle9 = null;
        SharePanelModel model = this.model;
        ObservableField modelSubtitle11 = null;
        ObservableInt modelIconDrawable12 = null;
        ObservableInt modelShadowColor14 = null;
        ObservableInt modelTextColor15 = null;
        String modelSubtitleString16 = null;
        ObservableInt modelDividerVisibility17 = null;
        String modelTitleString18 = null;
        RecordClickListener modelCloseListenerJavaLangObjectNullRecordClickListener19 = null;
        int modelShadowColorInt20 = 0;
        BackClickListener modelBackListenerJavaLangObjectNullBackClickListener21 = null;
        ObservableInt modelDividerColor22 = null;

        // 0x3ff spans all ten bits. Each section below tests its own bit together with 0x300, the
        // model and full-refresh bits. For example, dirtyFlags 0x8 passes only 0x308, so only the
        // title is re-read, while 0x200 from invalidateAll passes every mask.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (model != null) {
                        // read Model.dividerVisibility
                        modelDividerVisibility17 = model.dividerVisibility;
                    }
                // Registering under id 0 links this observable to onFieldChange case 0 and bit
                // 0x1; passing null when there is no model drops the previous registration.
                updateRegistration(0, modelDividerVisibility17);

                if (modelDividerVisibility17 != null) {
                    // read Model.dividerVisibility.b
                    modelDividerVisibilityInt6 = modelDividerVisibility17.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (model != null) {
                        // read Model.textColor
                        modelTextColor15 = model.textColor;
                    }
                updateRegistration(1, modelTextColor15);

                if (modelTextColor15 != null) {
                    // read Model.textColor.b
                    modelTextColorInt3 = modelTextColor15.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (model != null) {
                        // read Model.iconDrawable
                        modelIconDrawable12 = model.iconDrawable;
                    }
                updateRegistration(2, modelIconDrawable12);

                if (modelIconDrawable12 != null) {
                    // read Model.iconDrawable.b
                    modelIconDrawableInt5 = modelIconDrawable12.get();
                }
            }
            // Listeners are refreshed only on model or full-refresh passes. With a null model both
            // locals stay null, so the views below get null click listeners.
            if ((dirtyFlags & 0x300L) != 0) {

                if (model != null) {
                    if (backListener == null) {
                        backListener = new BackClickListener();
                    }
                    modelBackListenerJavaLangObjectNullBackClickListener21 = backListener.setModel(model);
                    if (recordListener == null) {
                        recordListener = new RecordClickListener();
                    }
                    modelCloseListenerJavaLangObjectNullRecordClickListener19 = recordListener.setModel(model);
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (model != null) {
                        // read Model.title
                        modelTitle7 = model.title;
                    }
                    // title is an ObservableField whose value is cast to String; onFieldChange
                    // case 3 expects this same type.
                    updateRegistration(3, modelTitle7);

                if (modelTitle7 != null) {
                    // read Model.title.b
                    modelTitleString18 = (String) modelTitle7.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (model != null) {
                        // read Model.subtitle
                        modelSubtitle11 = model.subtitle;
                    }
                    updateRegistration(4, modelSubtitle11);

                if (modelSubtitle11 != null) {
                    // read Model.subtitle.b
                    modelSubtitleString16 = (String) modelSubtitle11.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (model != null) {
                        // read Model.panelVisibility
                        modelTitle9 = model.panelVisibility;
                    }
                updateRegistration(5, modelTitle9);

                if (modelTitle9 != null) {
                    // read Model.panelVisibility.b
                    modelPanelVisibilityInt8 = modelTitle9.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (model != null) {
                        // read Model.dividerColor
                        modelDividerColor22 = model.dividerColor;
                    }
                updateRegistration(6, modelDividerColor22);

                if (modelDividerColor22 != null) {
                    // read Model.dividerColor.b
                    modelDividerColorInt10 = modelDividerColor22.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (model != null) {
                        // read Model.shadowColor
                        modelShadowColor14 = model.shadowColor;
                    }
                updateRegistration(7, modelShadowColor14);

                if (modelShadowColor14 != null) {
                    // read Model.shadowColor.b
                    modelShadowColorInt20 = modelShadowColor14.get();
                }
            }
        }
        // Apply phase: each view setter repeats the mask of the section that computed its value,
        // so only views whose inputs changed are touched.
        if ((dirtyFlags & 0x380L) != 0) {

            // The frame's visibility comes from shadowColor (bit 0x80), so that field has to hold
            // a View visibility value such as 0 for visible.
            this.itemLayout.setVisibility(modelShadowColorInt20);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The icon's visibility follows dividerVisibility (bit 0x1).
            this.itemIcon.setVisibility(modelDividerVisibilityInt6);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Taps on the icon go to the model's closeListener, and taps on the subtitle go to its
            // panelListener.
            this.itemIcon.setOnClickListener(modelBackListenerJavaLangObjectNullBackClickListener21);
            this.itemSubtitle.setOnClickListener(modelCloseListenerJavaLangObjectNullRecordClickListener19);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // A resource id of 0, the value used when the model or iconDrawable is null, clears
            // the background.
            this.itemIcon.setBackgroundResource(modelIconDrawableInt5);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, modelTitleString18);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.itemTitle.setTextColor(modelTextColorInt3);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The subtitle's visibility is driven by panelVisibility (bit 0x20), and its text
            // color below by dividerColor (bit 0x40).
            this.itemSubtitle.setVisibility(modelPanelVisibilityInt8);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemSubtitle, modelSubtitleString16);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.itemSubtitle.setTextColor(modelDividerColorInt10);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * The model is read at tap time, so a closeListener set on it after binding is still used.
         */
        public SharePanelModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because this listener is attached only when setModel
            // returned it for a non-null model; a null closeListener makes the tap do nothing.
            SharePanelModel.CloseListener closeListener = this.value.closeListener;
            if (closeListener != null) {
                closeListener.onClosed();
            }
        }
        /**
         * Returning null for a null model lets the caller clear the view's listener with the same
         * call.
         */
        public BackClickListener setModel(SharePanelModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class RecordClickListener implements android.view.View.OnClickListener{
        public SharePanelModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // panelListener is read at tap time; if it is missing, the tap does nothing.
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
        flag 2 (0x4L): model.iconDrawable
        flag 3 (0x8L): model.title
        flag 4 (0x10L): model.subtitle
        flag 5 (0x20L): model.panelVisibility
        flag 6 (0x40L): model.dividerColor
        flag 7 (0x80L): model.shadowColor
        flag 8 (0x100L): model
        flag 9 (0x200L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false. The model is set through the
        // public model field instead, and the views pick it up on the next pass that has the
        // full-refresh bit, such as after invalidateAll.
        return false;
    }
}
