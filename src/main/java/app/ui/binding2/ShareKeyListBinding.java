/*
 * Binds the shared key list layout: FrameLayouts in slots 0 and 1, a header_with_btn_layout
 * included inside slot 1, and five views found by id that go to the base class. setViewModel sets
 * bit 0x1 and invalidateAll sets bit 0x2. executeBindings gives the SharePanelModel to the header
 * when either bit is set and always flushes the header's pending bindings. Variable id 2 is the
 * only one setVariable accepts.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.meldatro.net.R;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;

public class ShareKeyListBinding extends ShareKeyListBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The include sits inside the view in slot 1 and its binding fills slot 2; ids fill slots 3 to
    // 7, for eight slots in all.
    sIncludes.setIncludes(1, 
      new String[] {"header_with_btn_layout"},
      new int[] {2},
      new int[] { R.layout.header_with_btn_layout});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
    sViewsWithIds.put(R.id.name_text, 4);
    sViewsWithIds.put(R.id.swipe_recycler_view, 5);
    sViewsWithIds.put(R.id.no_share_key_tips, 6);
    sViewsWithIds.put(R.id.icon_view, 7);
  }
  public long dirtyFlags = -1L;
  // views
  public final android.widget.FrameLayout leftFrame;
  public final android.widget.FrameLayout rightFrame;
  public final ToolbarBinding headerBinding;

  public ShareKeyListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ShareKeyListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered for the base constructor: 7 is the icon, 4 the name text, 6 the tips, 5
    // the recycler view and 3 the refresh layout.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[6],
        (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[5],
        (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]);
    this.leftFrame = (android.widget.FrameLayout) bindings[0];
    this.leftFrame.setTag(null);
    this.rightFrame = (android.widget.FrameLayout) bindings[1];
    this.rightFrame.setTag(null);
    this.headerBinding = (ToolbarBinding) bindings[2];
    // Registering the header as contained routes its rebind requests through this binding.
    setContainedBinding(this.headerBinding);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SharePanelModel viewModel = this.viewModel;
    // Example: after setViewModel the flags are 0x1, after invalidateAll 0x2; both match 0x3 and
    // push the current model, null included, into the header.
    if ((dirtyFlags & 0x3L) != 0) {
      this.headerBinding.setModel(viewModel);
    }
    // Runs on every pass so changes pending inside the header are applied even when this binding
    // has no bits set.
    executeBindingsOn(headerBinding);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 2) {
      setViewModel((SharePanelModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(SharePanelModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Also pending while the header has unapplied changes, matching the unconditional flush in
    // executeBindings.
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // The header is invalidated too so the next pass fully rebinds it.
    headerBinding.invalidateAll();
    requestRebind();
  }
}
