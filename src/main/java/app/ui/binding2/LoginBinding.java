/*
 * Binds a form layout with an included header to a LoginPresenter, which supplies the header's
 * SharePanelModel and receives clicks from the button and three text views through one shared
 * listener. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, pushes values to the
 * views, then lets the header binding run its own pass.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.device.control.LoginPresenter;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

import com.meldatro.net.R;

/**
 * 手机号与密码表单的数据绑定实现类
 */
public class LoginBinding extends EditFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"header_with_btn_layout"},
            new int[] {5},
            new int[] {R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.et_password, 7);
    }
    // listeners
    public LoginBinding.OnClickListenerImpl mFormViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a new or changed presenter and bit 0x2 means rebind everything;
     * executeBindings tests both through the mask 0x3. The constructor's invalidateAll narrows
     * this starting value to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ToolbarBinding mHeaderBinding;
    public final LinearLayout mRootLayout;

    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observable slots, and slot 0 holds the presenter. The
        // casts require the layout to put a Button at index 2, EditTexts at 6 and 7 and TextViews
        // at 1, 3 and 4.
        super(bindingComponent, root, 1
        , (Button) bindings[2]
        , (EditText) bindings[7]
        , (EditText) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
        this.btnEditOk.setTag(null);
        this.mHeaderBinding = (ToolbarBinding) bindings[5];
        setContainedBinding(this.mHeaderBinding);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvSignCount.setTag(null);
        this.tvCount.setTag(null);
        this.tvEditBack.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits collapse into the rebind-everything
                // bit, which still matches the 0x3 masks.
                mDirtyFlags = 0x2L;
        }
        this.mHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

 @Override
 public boolean setVariable(int variableId, Object variable) {
  if (variableId == 3) {
   setFormViewModel((LoginPresenter) variable);
  } else {
   return false;
  }
  return true;
 }

    @Override
    public void setFormViewModel(LoginPresenter FormViewModel) {
        // Moves the slot 0 observer from the previous presenter to this one, so the presenter's
        // change notices reach onFieldChange with localFieldId 0.
        updateRegistration(0, FormViewModel);
        this.mFormViewModel = FormViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormViewModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeFormViewModel(int fieldId) {
        // Only fieldId 0, a change of the whole object, forces a rebind; single-property notices
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock means a change that lands during the update
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SharePanelModel formViewModelListViewModel = null;
        LoginBinding.OnClickListenerImpl formViewModelOnClickAndroidViewViewOnClickListener = null;
        LoginPresenter formViewModel = mFormViewModel;

        // Example: a fresh binding given a presenter has flags 0x2 | 0x1 = 0x3, so this block
        // runs. With a null presenter both locals stay null, which clears the listeners and the
        // header model below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (formViewModel != null) {
                    // read formViewModel.listViewModel
                    formViewModelListViewModel = formViewModel.getContext();
                            // read formViewModel::onClick
                        formViewModelOnClickAndroidViewViewOnClickListener = (mFormViewModelOnClickAndroidViewViewOnClickListener == null) ? (mFormViewModelOnClickAndroidViewViewOnClickListener = new LoginBinding.OnClickListenerImpl()) : mFormViewModelOnClickAndroidViewViewOnClickListener;
                        // One listener is created on first use and then reused; setValue repoints
                        // it at the current presenter.
                        formViewModelOnClickAndroidViewViewOnClickListener = formViewModelOnClickAndroidViewViewOnClickListener.setValue(formViewModel);
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                btnEditOk.setOnClickListener(formViewModelOnClickAndroidViewViewOnClickListener);
                this.mHeaderBinding.setModel(formViewModelListViewModel);
                tvSignCount.setOnClickListener(formViewModelOnClickAndroidViewViewOnClickListener);
                tvCount.setOnClickListener(formViewModelOnClickAndroidViewViewOnClickListener);
                tvEditBack.setOnClickListener(formViewModelOnClickAndroidViewViewOnClickListener);
        }
            // Runs on every pass so the header applies its own pending changes even when nothing
            // here was dirty.
            executeBindingsOn(mHeaderBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public LoginPresenter value;
        public LoginBinding.OnClickListenerImpl setValue(LoginPresenter value) {
            this.value = value;
            // Returns null for a null presenter so the views get no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
