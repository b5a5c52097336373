/*
 * Binds the profile screen to an IrcInitNavigator presenter. The constructor maps an eight-slot
 * array, passes the bottom layout, avatar and username to ProfileHeaderBinding, and keeps four
 * clickable views as fields. setPresenter stores the presenter and sets bit 0x1. executeBindings
 * then builds four click listeners, one per view, each forwarding to a different presenter method.
 * The listener objects are created on first use and reused, with only their presenter changing. A
 * null presenter resolves all four to null, which clears the views' click listeners.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.control.IrcInitNavigator;

import com.meldatro.net.R;

public class ProfileFragmentBinding extends ProfileHeaderBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView primaryImage;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so there is no child binding to cascade to, and invalidateAll and
        // hasPendingBindings look only at local flags.
        sIncludes = null;
        // Slots 1 to 4 are not listed by id. mapBindings fills them from the layout's bound views,
        // and slots 5 to 7 come from these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.tv_username, 6);
        sViewsWithIds.put(R.id.bottom_layout_id, 7);
    }

    public ProfileFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 to 4 the clickable views, 5 to 7 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root,
                                                 8, sIncludes, sViewsWithIds));
    }

    private ProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slot 7 as the bottom layout, slot 5 as the avatar and slot 6 as the
        // username.
        super(bindingComponent,
              root,
              0
            , (LinearLayout) bindings[7] /* bottomLinearLayout  */
            , (ImageView) bindings[5]/* avatarImage */
            , (TextView) bindings[6] /* usernameText */);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each captured view has its tag cleared right after it is stored.
        this.rootLayout.setTag(null);
        this.primaryImage = (ImageView) bindings[1];
        this.primaryImage.setTag(null);
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);
        this.secondaryText = (TextView) bindings[3];
        this.secondaryText.setTag(null);
        this.tertiaryText = (TextView) bindings[4];
        this.tertiaryText.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Runs after all four view fields are assigned, so the first executeBindings can reach
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, and no child binding needs invalidating.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 selects the presenter. A non-IrcInitNavigator value throws ClassCastException on
        // the cast.
        if (variableId == 3) {
            setPresenter((IrcInitNavigator) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(@Nullable IrcInitNavigator Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0x1 records a presenter change. With a pending 0x2 the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 3, the same id that setVariable handles.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a presenter set mid-pass triggers another
            // rebind.
            mDirtyFlags = 0;
        }
        IrcInitNavigator presenter = this.presenter;
        // All four start null, so when the presenter is null they stay null and the views below
        // lose their listeners.
        PrimaryClickListener noParamPresenter = null;
        ActionClickListener noParamPresenter2 = null;
        DetailClickListener noParamPresenterNoOp1 = null;
        SettingClickListener noParamPresenterNoOp = null;

        // Either bit 0x1 (presenter changed) or bit 0x2 (full invalidate) rebuilds the listener
        // set.
        if ((dirtyFlags & 0x3L) != 0) {

                if (presenter != null) {
                    // read presenter::noOp
                    if (mDetailListener == null) {
                        // Created once and kept in a field, so later rebinds reuse this instance.
                        mDetailListener = new DetailClickListener();
                    }
                    // Returns the listener itself for a non-null presenter, so the local is never
                    // null inside this branch.
                    noParamPresenterNoOp1 = mDetailListener.setPresenter(presenter);
                    // read presenter::onClick
                    if (mPrimaryListener == null) {
                        mPrimaryListener = new PrimaryClickListener();
                    }
                    noParamPresenter = mPrimaryListener.setPresenter(presenter);
                    // read presenter::openIrcInit
                    if (mActionListener == null) {
                        mActionListener = new ActionClickListener();
                    }
                    noParamPresenter2 = mActionListener.setPresenter(presenter);
                    // read presenter::onSettingClick
                    if (mSettingListener == null) {
                        mSettingListener = new SettingClickListener();
                    }
                    noParamPresenterNoOp = mSettingListener.setPresenter(presenter);
                }
            }
        // Listeners are applied only in the same dirty case. With flags at 0 the views keep their
        // previous listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // primaryImage calls onClick, actionText calls openIrcInit, secondaryText calls noOp,
            // and tertiaryText calls onSettingClick.
            this.primaryImage.setOnClickListener(noParamPresenter);
            this.actionText.setOnClickListener(noParamPresenter2);
            this.secondaryText.setOnClickListener(noParamPresenterNoOp1);
            this.tertiaryText.setOnClickListener(noParamPresenterNoOp);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class DetailClickListener implements android.view.View.OnClickListener{
        /**
         * Replaced on each rebind with a non-null presenter. The views hold the same listener
         * instance throughout.
         */
        public IrcInitNavigator presenter;
        /**
         * Returns null for a null value, so the caller's result can go straight to
         * setOnClickListener to clear it.
         */
        public DetailClickListener setPresenter(IrcInitNavigator value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Assumes a non-null presenter. The binding installs this listener only after
            // setPresenter returned it for a non-null value.
            this.presenter.noOp();
        }
    }
    /**
     * Sends clicks to openIrcInit. It uses the same setPresenter contract, returning null for a
     * null presenter.
     */
    public static class ActionClickListener implements android.view.View.OnClickListener{
        public IrcInitNavigator presenter;
        /**
         * Storing the value and returning this lets one listener instance serve every rebind.
         */
        public ActionClickListener setPresenter(IrcInitNavigator value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Called only while installed on actionText, which requires a non-null presenter.
            this.presenter.openIrcInit();
        }
    }
    /**
     * Forwards the clicked view itself to presenter.onClick.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        public IrcInitNavigator presenter;
        public PrimaryClickListener setPresenter(IrcInitNavigator value) {
            this.presenter = value;
            // Returns null for a null presenter, so executeBindings clears primaryImage's
            // listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onClick(arg0);
        }
    }
    /**
     * Forwards the clicked view to presenter.onSettingClick.
     */
    public static class SettingClickListener implements android.view.View.OnClickListener{
        public IrcInitNavigator presenter;
        public SettingClickListener setPresenter(IrcInitNavigator value) {
            this.presenter = value;
            // Returns null when value is null, so the caller can pass the result straight to
            // setOnClickListener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onSettingClick(arg0);
        }
    }
    // dirty flag

    public DetailClickListener mDetailListener;
    /**
     * Null until the first executeBindings with a non-null presenter, and reused after that.
     */
    public PrimaryClickListener mPrimaryListener;
    public ActionClickListener mActionListener;
    public SettingClickListener mSettingListener;
    /**
     * All bits are set at first. The constructor's invalidateAll replaces this value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

}
