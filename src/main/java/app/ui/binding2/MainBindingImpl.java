/*
 * Binds the main screen to a MainPresenter. Three of the presenter's observables drive the UI:
 * loggedOutVisibility sets the visibility of one layout; loggedInVisibility sets it for the
 * profile and notify rows and the message text; username sets the message text. The presenter's
 * onClick handles clicks on eight views through a shared click listener. Each observable and the
 * presenter has its own bit in mDirtyFlags. executeBindings reads and clears those bits under a
 * lock, then refreshes only the views whose masks match. onFieldChange turns observable callbacks
 * into dirty bits.
 */
package app.ui.binding2;




import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.DisableSwipeViewPager;
import com.zhpan.lockview.view.CircleView;

import de.hdodenhof.circleimageview.CircleImageView;
import android.databinding.DataBindingComponent;
import app.device.control.MainPresenter;

public class MainBindingImpl extends MainBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily and reused across rebinds, so the same listener object stays attached when
     * the presenter changes.
     */
    public MainClickListener clickListener;
    public long mDirtyFlags;
    /**
     * A LinearLayout in slot 4 that has no base-class field. Its visibility follows
     * loggedOutVisibility.
     */
    public final LinearLayout mboundView4;

    static {
        // The layout includes no other layout, so mapBindings receives null here.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.scan_device_title, 11);
        MainBindingImpl.sViewsWithIds.put(R.id.iv_left, 12);
        MainBindingImpl.sViewsWithIds.put(R.id.cv_notify, 13);
        MainBindingImpl.sViewsWithIds.put(R.id.iv_right, 14);
        MainBindingImpl.sViewsWithIds.put(R.id.divider, 15);
        MainBindingImpl.sViewsWithIds.put(R.id.vp_main, 16);
        MainBindingImpl.sViewsWithIds.put(R.id.ll_slide_menu, 17);
        MainBindingImpl.sViewsWithIds.put(R.id.iv_profile, 18);
        MainBindingImpl.sViewsWithIds.put(R.id.iv_notify, 19);
        MainBindingImpl.sViewsWithIds.put(R.id.tv_notification, 20);
        MainBindingImpl.sViewsWithIds.put(R.id.cv_message, 21);
        MainBindingImpl.sViewsWithIds.put(R.id.iv_support, 22);
        MainBindingImpl.sViewsWithIds.put(R.id.iv_website, 23);
    }

    public MainBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, MainBindingImpl.sIncludes, MainBindingImpl.sViewsWithIds));
    }

    // The view array is mapped once, before the super constructor runs
    private MainBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts depend on slot positions. For example, slot 0 is the DrawerLayout root and
        // slot 3 becomes tvMessage.
        super(bindingComponent, root, 4, (CircleView) bindings[21], (CircleView) bindings[13], (View) bindings[15], (DrawerLayout) bindings[0], (FrameLayout) bindings[1], (ImageView) bindings[12], (ImageView) bindings[19], (CircleImageView) bindings[2], (ImageView) bindings[18], (ImageView) bindings[14], (ImageView) bindings[22], (ImageView) bindings[23], (LinearLayout) bindings[17], (RelativeLayout) bindings[8], (RelativeLayout) bindings[7], (RelativeLayout) bindings[9], (RelativeLayout) bindings[10], (RelativeLayout) bindings[11], (TextView) bindings[6], (TextView) bindings[20], (TextView) bindings[5], (TextView) bindings[3], (DisableSwipeViewPager) bindings[16]);
        // -1 is overwritten straight away by invalidateAll, which leaves only bit 0x10 set.
        this.mDirtyFlags = -1L;
        this.drawerLayout.setTag((Object) null);
        this.contentFrame.setTag((Object) null);
        this.avatarView.setTag((Object) null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.itemProfile.setTag((Object) null);
        this.itemNotify.setTag((Object) null);
        this.itemSupport.setTag((Object) null);
        this.itemWebsite.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.tvNotification.setTag((Object) null);
        this.tvMessage.setTag((Object) null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, (Object) this);
        // Forces a first full bind so visibility, text and listeners are set before the first
        // frame is drawn.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Bits: 0x1 loggedOutVisibility, 0x2 username, 0x4 loggedInVisibility, 0x8 presenter, 0x10
        // invalidateAll. Every mask below includes 0x18, so a new presenter or a full invalidation
        // refreshes everything.
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MainPresenter viewModel = this.viewModel;
        int deviceInfoValue;
        String notifyInfoValue;
        int timeInfoValue;
        MainClickListener listener;
        // 0x1F is the union of all bits. If no bit is set, every value falls back to its default
        // and no view is touched.
        if ((mDirtyFlags & 0x1FL) != 0x0L) {
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                ObservableInt deviceInfo;
                if (viewModel != null) {
                    deviceInfo = viewModel.loggedOutVisibility;
                } else {
                    deviceInfo = null;
                }
                // Registers slot 0 as the observer of this field, or clears it when the field is
                // null. Later changes then arrive through onFieldChange with id 0.
                this.updateRegistration(0, deviceInfo);
                if (deviceInfo != null) {
                    deviceInfoValue = deviceInfo.get();
                } else {
                    // A null presenter or field gives 0, which is View.VISIBLE.
                    deviceInfoValue = 0;
                }
            } else {
                deviceInfoValue = 0;
            }
            // Example: if only username changed, the flags equal 0x2. Only this block and the
            // setText below run, and the defaults left in the other locals are never written to
            // views because their masks fail too.
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                ObservableField notifyInfo;
                if (viewModel != null) {
                    notifyInfo = viewModel.username;
                } else {
                    notifyInfo = null;
                }
                this.updateRegistration(1, notifyInfo);
                if (notifyInfo != null) {
                    notifyInfoValue = (String) notifyInfo.get();
                } else {
                    notifyInfoValue = null;
                }
            } else {
                notifyInfoValue = null;
            }
            if ((mDirtyFlags & 0x1CL) != 0x0L) {
                ObservableInt timeInfo;
                if (viewModel != null) {
                    timeInfo = viewModel.loggedInVisibility;
                } else {
                    timeInfo = null;
                }
                this.updateRegistration(2, timeInfo);
                if (timeInfo != null) {
                    timeInfoValue = timeInfo.get();
                } else {
                    timeInfoValue = 0;
                }
            } else {
                timeInfoValue = 0;
            }
            // With a null presenter the listener stays null, so the views below get their click
            // listeners cleared rather than a listener that would dereference null.
            if ((mDirtyFlags & 0x18L) != 0x0L && viewModel != null) {
                MainClickListener listener_1;
                if ((listener_1 = this.clickListener) == null) {
                    listener_1 = new MainClickListener();
                    this.clickListener = listener_1;
                }
                listener = listener_1.setViewModel(viewModel);
            } else {
                listener = null;
            }
        } else {
            deviceInfoValue = 0;
            notifyInfoValue = null;
            timeInfoValue = 0;
            listener = null;
        }
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            // All eight views share one listener, and the presenter tells them apart by the View
            // it receives.
            this.contentFrame.setOnClickListener((View.OnClickListener) listener);
            this.avatarView.setOnClickListener((View.OnClickListener) listener);
            this.itemProfile.setOnClickListener((View.OnClickListener) listener);
            this.itemNotify.setOnClickListener((View.OnClickListener) listener);
            this.itemSupport.setOnClickListener((View.OnClickListener) listener);
            this.itemWebsite.setOnClickListener((View.OnClickListener) listener);
            this.tvTitle.setOnClickListener((View.OnClickListener) listener);
            this.tvNotification.setOnClickListener((View.OnClickListener) listener);
        }
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            // The int is passed straight to setVisibility, so the observable must hold VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView4.setVisibility(deviceInfoValue);
        }
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            this.itemProfile.setVisibility(timeInfoValue);
            this.itemNotify.setVisibility(timeInfoValue);
            this.tvMessage.setVisibility(timeInfoValue);
        }
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            // The text comes from username, while the visibility of the same view follows
            // loggedInVisibility above.
            TextViewBindingAdapter.setText(this.tvMessage, notifyInfoValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the variable id that also serves as the presenter's registration slot and property
        // id.
        if (variableId == 3) {
            setViewModel((MainPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(final MainPresenter viewModel) {
        // Watches the presenter itself in slot 3, and drops the old presenter's registration.
        this.updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding has no contained bindings, so its own flags decide the answer.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, Object viewModel, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                viewModel = (MainPresenter) viewModel;
                return this.onChangeViewModel(n2);
            }
            case 2: {
                viewModel = (ObservableInt) viewModel;
                return this.onChangeTimeInfo(n2);
            }
            case 1: {
                viewModel = (ObservableField) viewModel;
                return this.onChangeNotifyInfo(n2);
            }
            case 0: {
                viewModel = (ObservableInt) viewModel;
                return this.onChangeDeviceInfo(n2);
            }
        }
    }

    public final boolean onChangeViewModel(final int n) {
        // Property id 0 signals a change to the whole object. Any other property id is ignored and
        // returns false, so no rebind is scheduled.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTimeInfo(final int n) {
        // Only a whole-value change (id 0) of loggedInVisibility sets bit 0x4.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeDeviceInfo(final int n) {
        // Only a whole-value change of loggedOutVisibility sets bit 0x1.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeNotifyInfo(final int n) {
        // Only a whole-value change of username sets bit 0x2.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public static class MainClickListener implements View.OnClickListener {
        public MainPresenter viewModel;

        /**
         * Returns null when the presenter is null. Callers attach that null result instead of this
         * listener, so onClick never runs without a presenter.
         */
        public MainClickListener setViewModel(final MainPresenter viewModel) {
            MainClickListener setViewModel;
            if ((this.viewModel = viewModel) == null) {
                setViewModel = null;
            } else {
                setViewModel = this;
            }
            return setViewModel;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onClick(view);
        }
    }
}
