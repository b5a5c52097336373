/*
 * Binds one row of a group list inside a swipe menu: a GroupItemModel supplies a name shown in a
 * TextView and a click listener for the row root. The model itself is observed under local id 1
 * and its nameText field under local id 0, so either kind of change marks dirtyFlags and requests
 * a rebind. The bits are 0x1 for the name field, 0x2 for the model and 0x4 for a full invalidate,
 * and executeBindings applies all of them in one pass.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.meldatro.net.R;
import android.databinding.adapters.TextViewBindingAdapter;

public class GroupItemBinding extends SwipeItemBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags in this layout, so no include table is built.
        sIncludes = null;
        // The image and the two swipe menu entries are found by id and put into slots 4, 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_group_image, 4);
        sViewsWithIds.put(R.id.ll_edit, 5);
        sViewsWithIds.put(R.id.ll_delete, 6);
    }
    // listeners
    public EditClickListener editListener;
    /**
     * Like editListener, this is created on the first bind with a model and then reused. bindItem
     * only swaps the model it acts on.
     */
    public DeleteClickListener deleteListener;
    // dirty flag
    public long dirtyFlags = -1L;

    /**
     * Sets only 0x4, which both mask 0x6 and mask 0x7 contain, so the next pass rebinds the click
     * listener and the title.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is the nameText field registered in executeBindings, and slot 1 is the model
     * registered in setModel. Only field id 0 counts as a change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                android.databinding.ObservableField labelState = (android.databinding.ObservableField) object;
                return onChangeLabelState(fieldId);
            case 1 :
                app.device.control.GroupItemModel groupItem = (app.device.control.GroupItemModel) object;
                return onChangeGroupItem(fieldId);
        }
        return false;
    }
    public final boolean onChangeLabelState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeGroupItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change made during the
            // pass sets fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.device.control.GroupItemModel groupItem = this.model;
        android.databinding.ObservableField titleLabel = null;
        java.lang.String groupItemNameTextGet = null;
        DeleteClickListener groupItemDeleteBtnJavaLangObjectNullGroupItem = null;
        EditClickListener groupItemEditBtnJavaLangObjectNullGroupItem = null;

        // 0x7 covers every bit. A name change (0x1) only rereads the text, while the listeners are
        // rebound only when the model changed or everything is invalid (0x6).
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null model, both listener locals stay null.
                    if (groupItem != null) {
                        // bind the edit listener to groupItem
                        groupItemEditBtnJavaLangObjectNullGroupItem = (((groupItem) != null) ? (this.editListener == null ? (this.editListener = new EditClickListener()) : this.editListener).bindItem(groupItem) : null);
                        // bind the delete listener to groupItem
                        groupItemDeleteBtnJavaLangObjectNullGroupItem = (((groupItem) != null) ? (this.deleteListener == null ? (this.deleteListener = new DeleteClickListener()) : this.deleteListener).bindItem(groupItem) : null);
                    }
            }
            if (groupItem != null) {
                // read groupItem.nameText
                titleLabel = groupItem.nameText;
            }
            // Moves observer slot 0 onto the current nameText, so later changes to it arrive
            // through onChangeLabelState.
            updateRegistration(0, titleLabel);


            // If the field is missing, the text stays null and is passed on unchanged.
            if (titleLabel != null) {
                // read groupItem.nameText.value
                groupItemNameTextGet = (java.lang.String) titleLabel.get();
            }
        }
        // The row root receives the DeleteClickListener instance, so a tap calls togglePlayback on
        // the bound item. With a null model, the listener set here is null.
        if ((dirtyFlags & 0x6L) != 0) {

            // a tap on the group row shows or hides its devices; the swipe menu keeps GroupLockItem's edit and delete
            this.rootLayout.setOnClickListener(groupItemDeleteBtnJavaLangObjectNullGroupItem);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs for every dirty bit, so a null model or field sets null text.
            TextViewBindingAdapter.setText(this.titleText, groupItemNameTextGet);
        }
    }
    // Listener Stub Implementations
    public static class EditClickListener implements android.view.View.OnClickListener{
        public app.device.control.GroupItemModel item;

        /**
         * Returns itself only when an item was given, so the result can go straight to
         * setOnClickListener. A null result clears the click listener there.
         */
        public EditClickListener bindItem(app.device.control.GroupItemModel item) {
            this.item = item;
            return (item == null)? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to release on the bound model; the clicked view is not used.
            this.item.release();
        }
    }
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        public app.device.control.GroupItemModel item;

        /**
         * Same contract as EditClickListener.bindItem: it returns this for a non-null item and
         * null otherwise.
         */
        public DeleteClickListener bindItem(app.device.control.GroupItemModel item) {
            this.item = item;
            return (item == null)? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to togglePlayback on the bound model.
            this.item.togglePlayback();
        }
    }

    /**
     * mapBindings fills seven slots from root, and the private constructor casts them by index.
     */
    public GroupItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // the views are mapped before the superclass receives them
    private GroupItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match observer slots 0 and 1. Array slot 0 is the SwipeMenuLayout, 1
        // the ConstraintLayout, 2 and 3 the TextViews, 4 the image, and 6 and 5 the delete and
        // edit rows.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[1], (ImageView) bindings[4],
                (LinearLayout) bindings[6], (LinearLayout) bindings[5], (SwipeMenuLayout) bindings[0],
                (TextView) bindings[3], (TextView) bindings[2]);
        this.leftMenu.setTag(null);
        this.rightMenu.setTag(null);
        this.titleText.setTag(null);
        this.swipeMenu.setTag(null);
        setRootTag(root);
        // Queues the first full bind once all views and tags are in place.
        invalidateAll();
    }

    /**
     * The model is registered as an observable under slot 1 before it is stored. Its own change
     * notifications with field id 0 then set 0x2.
     */
    @Override
    public void setModel(@Nullable app.device.control.GroupItemModel GroupItem) {
        updateRegistration(1, GroupItem);
        this.model = GroupItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setModel((app.device.control.GroupItemModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
