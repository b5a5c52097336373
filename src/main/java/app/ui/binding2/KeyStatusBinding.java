/*
 * Binds a status row to a ShareStatusModel; the row is a root frame, an icon image, a name text, a
 * status text and a progress bar. The model itself is dirty bit 0x10, and its four observable
 * fields (loading, keyName, statusText and icon) are registered as local fields 0 to 3 with bits
 * 0x1, 0x2, 0x4 and 0x8. A change to one field rebinds only the views that depend on it.
 * executeBindings reads all values under their masks first and then writes the views. The root
 * frame's click listener is a reused ClickHandler pointed at the current model.
 */
package app.ui.binding2;

import android.content.Intent;
import android.view.View;

import com.meldatro.meldatro.activityviews.ShowSharedKeyInfoActivity;
import com.meldatro.meldatro.db.model.OneTimePwd;

public class KeyStatusBinding extends FrameBaseBinding {

    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The handler is created on the first bind and reused after that; each rebind only points it
     * at the current model.
     */
    public ClickHandler mViewModelOnClickWithDevice;
    public final android.widget.ImageView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView text;
    public final android.widget.ProgressBar progress;

    public KeyStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KeyStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching registration indexes 0 to 3 in
        // executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[0]
            );
        // rootFrame is set by the base class from slot 0.
        this.rootFrame.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[4];
        this.progress.setTag(null);
        this.text = (android.widget.TextView) bindings[3];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the full-refresh flag, and every view mask below includes it, so a
                // full refresh rewrites all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.device.control.ShareStatusModel ViewModel) {
        // The model itself is not registered; its fields are registered during executeBindings, so
        // replacing the model only takes effect on the next bind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number matches the updateRegistration index used for that field in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelInfo(fieldId);
            case 1 :
                return onChangeModelName(fieldId);
            case 2 :
                return onChangeModelStatus(fieldId);
            case 3 :
                return onChangeModelIcon(fieldId);
        }
        return false;
    }
    public final boolean onChangeModelIcon(int fieldId) {
        // Only fieldId 0 (the observable's own change) marks the icon dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelName(int fieldId) {
        // Only fieldId 0 marks the name dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelStatus(int fieldId) {
        // Only fieldId 0 marks the status text dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelInfo(int fieldId) {
        // Only fieldId 0 marks the loading flag dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int progressVisibility = 0;
        int textVisibility = 0;
        ClickHandler viewModelOnClickWithDevice = null;
        int modelIcon = 0;
        java.lang.String modelName = null;
        java.lang.String modelStatus = null;
        boolean modelInfo = false;
        android.databinding.ObservableBoolean modelInfo1 = null;
        android.databinding.ObservableField<java.lang.String> modelName1 = null;
        android.databinding.ObservableField<java.lang.String> modelStatus1 = null;
        android.databinding.ObservableInt modelIcon1 = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.device.control.ShareStatusModel viewModel = this.viewModel;
        // Mask 0x31 covers a change to loading (0x1), a new model (0x10) or a full refresh (0x20).
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    modelInfo1 = viewModel.loading;
                }
                // Points slot 0 at whichever loading field the current model holds, so later
                // changes to it arrive as localFieldId 0.
                updateRegistration(0, modelInfo1);

                if (modelInfo1 != null) {
                    // When the model or its field is null, modelInfo stays false, so the text
                    // shows and the progress bar hides.
                    modelInfo = modelInfo1.get();
                }
            // Bits 0x40 to 0x200 record which branch of loading was taken; they sit above the 0x3F
            // range that the view masks test.
            if((dirtyFlags & 0x31L) != 0) {
                if(modelInfo) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // while info is set the progress bar replaces the text
                textVisibility = ((modelInfo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                progressVisibility = ((modelInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x32 is keyName, a new model or a full refresh; with a null model the name is set
        // to null.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    modelName1 = viewModel.keyName;
                }
                updateRegistration(1, modelName1);

                if (modelName1 != null) {
                    modelName = modelName1.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    modelStatus1 = viewModel.statusText;
                }
                updateRegistration(2, modelStatus1);

                if (modelStatus1 != null) {
                    modelStatus = modelStatus1.get();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // withDevice stores the model in the handler and returns the handler; when the
                    // model is null the listener stays null, which clears the click listener.
                    viewModelOnClickWithDevice = (((mViewModelOnClickWithDevice == null) ? (mViewModelOnClickWithDevice = new ClickHandler()) : mViewModelOnClickWithDevice).withDevice(viewModel));
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    modelIcon1 = viewModel.icon;
                }
                updateRegistration(3, modelIcon1);

                if (modelIcon1 != null) {
                    modelIcon = modelIcon1.get();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The listener depends only on the model (0x10) or a full refresh (0x20), not on any
            // observable field.
            this.rootFrame.setOnClickListener(viewModelOnClickWithDevice);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // With a null model or icon this passes 0, which clears the background.
            this.mboundView1.setBackgroundResource(modelIcon);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progress.setVisibility(progressVisibility);
            // Both visibilities are written together, so one of the two views is always shown.
            this.text.setVisibility(textVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The status string goes into the same text view whose visibility loading controls.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, modelStatus);
        }
    }
    /**
     * Click listener that holds the model it was last given and reads it when a click happens.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        public app.device.control.ShareStatusModel value;

        // opens the shared key details unless the key is a one-time password
        @Override
        public void onClick(android.view.View arg0) {
            // Reads value at click time, so a rebind that called withDevice with a new model takes
            // effect at once.
            app.device.control.ShareStatusModel model = value;
            // For a one-time password the click does nothing; otherwise it starts the shared key
            // info activity with the device and key id as extras.
            if (!(model.shareLog instanceof OneTimePwd)) {
                Intent intent = new Intent(model.context, ShowSharedKeyInfoActivity.class);
                intent.putExtra("EXTRA_DEVICE", model.deviceInfo);
                // The key id is taken from keyShareLog, which is a different field from the
                // shareLog checked above.
                intent.putExtra("CLOUD_KEY_ID_CODE", model.keyShareLog.getKeyId());
                model.context.startActivity(intent);
            }
        }
        public ClickHandler withDevice(app.device.control.ShareStatusModel value) {
            this.value = value;
            // Returns null for a null model, so the caller sets no listener.
            return (value == null ? null : this);
        }
    }
    /**
     * Starts with every bit set, so the first executeBindings would pass all masks; the
     * constructor narrows this to 0x20.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.keyName
        flag 2 (0x4L): viewModel.statusText
        flag 3 (0x8L): viewModel.icon
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L), flag 8 (0x100L): viewModel.loading is false
        flag 7 (0x80L), flag 9 (0x200L): viewModel.loading is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is accepted; any other id returns false and leaves the model unchanged.
        if (3 == variableId) {
            setViewModel((app.device.control.ShareStatusModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
