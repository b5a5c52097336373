package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.GroupItemModel;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.meldatro.net.R;

/**
 * Binds a GroupItemModel to a swipe-menu row: the name text and two click listeners.
 */
public class GroupItemBinding2 extends SwipeItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.iv_group_image, 4);
        VIEW_IDS.put(R.id.ll_edit, 5);
        VIEW_IDS.put(R.id.ll_delete, 6);
    }


    public final ConstraintLayout rootLayout;

    public final TextView nameText;

    // 0x1: model changed, 0x2: name field changed, 0x4: everything invalidated
    public long dirtyFlags = -1L;

    public GroupItemBinding2(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and handed over by their binding index.
    private GroupItemBinding2(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observed slots: 0 is the model itself and 1 is its nameText field.
        super(bindingComponent, view, 2,
                ((ImageView) bindings[4]),
                ((LinearLayout) bindings[6]),
                ((LinearLayout) bindings[5]),
                ((SwipeMenuLayout) bindings[0]),
                ((TextView) bindings[3]));
        // The swipe menu is the root (index 0), and rootLayout is the inner layout at index 1.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.swipeMenu.setTag(null);
        this.titleText.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupItemModel deviceInfo = this.deviceInfo;
        String databaseNameText = null;
        EditClickListener deviceOnTextContainerClickComAndroidInputapp = null;
        DeleteClickListener deviceOnTitleTextClickComAndroidInputapp = null;
        if ((dirtyFlags & 0x7L) != 0) {

            // Listeners change only on a model change (0x1) or a full invalidate (0x4). A name
            // change alone (0x2) skips this.
            if ((dirtyFlags & 0x5L) != 0) {

                if (deviceInfo != null) {
                    // One instance of each listener is created and reused. Only its model is
                    // swapped.
                    deviceOnTextContainerClickComAndroidInputapp = (((editListener == null) ? (editListener = new EditClickListener()) : editListener).setModel(deviceInfo));
                    deviceOnTitleTextClickComAndroidInputapp = (((deleteListener == null) ? (deleteListener = new DeleteClickListener()) : deleteListener).setModel(deviceInfo));
                }
            }

            android.databinding.ObservableField nameField = null;
            if (deviceInfo != null) {
                nameField = deviceInfo.nameText;
            }
            // Moves observer slot 1 to the current model's nameText. A new model moves the
            // listener with it.
            updateRegistration(1, nameField);
            if (nameField != null) {
                // With no model or no field the text stays null.
                databaseNameText = (String) nameField.get();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no model both listeners are null, which clears them from the views.
            this.rootLayout.setOnClickListener(deviceOnTextContainerClickComAndroidInputapp);
            this.titleText.setOnClickListener(deviceOnTitleTextClickComAndroidInputapp);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, databaseNameText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                GroupItemModel model = (GroupItemModel) object;
                return onChangeModel(fieldId);
            case 1:
                android.databinding.ObservableField nameField = (android.databinding.ObservableField) object;
                return onChangeNameField(fieldId);
        }
        return false;
    }

    // fieldId 0 means that every property changed
    public final boolean onChangeModel(int fieldId) {
        // Only fieldId 0 marks the model dirty. Other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNameField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDeviceInfo(GroupItemModel deviceInfo) {
        // Observes the model itself in slot 0 before storing it, so changes to the whole model set
        // 0x1.
        updateRegistration(0, deviceInfo);
        this.deviceInfo = deviceInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 3 matches setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public static class EditClickListener implements View.OnClickListener {
        public GroupItemModel model;

        public EditClickListener setModel(GroupItemModel model) {
            this.model = model;
            // A null model returns null, so the view gets no listener.
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Reached only after setModel returned this, which needs a non-null model.
            model.release();
        }
    }

    public static class DeleteClickListener implements View.OnClickListener {
        public GroupItemModel model;

        public DeleteClickListener setModel(GroupItemModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Despite the class name, this calls togglePlayback on the model.
            model.togglePlayback();
        }
    }

    public GroupItemBinding2.EditClickListener editListener;
    public GroupItemBinding2.DeleteClickListener deleteListener;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setDeviceInfo((GroupItemModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
