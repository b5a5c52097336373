/*
 * Binds a password settings screen: a root LinearLayout, an included header_with_btn_layout
 * header, two option rows and a SwitchCompat, with the rows and switch passed to the superclass.
 * Only the header receives data. executeBindings passes the inherited model field to it when bit
 * 0x1 or 0x2 is set and then runs the header's own bindings. invalidateAll sets 0x2 and
 * invalidates the header; the constructor calls it so the first pass binds everything.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.meldatro.net.R;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;

public class PasswordSettingBinding extends SwitchBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The header is included inside root slot 0 and its binding fills slot 1.
    sIncludes.setIncludes(0, 
      new String[] {"header_with_btn_layout"},
      new int[] {1},
      new int[] { R.layout.header_with_btn_layout});
    sViewsWithIds = new android.util.SparseIntArray();
    // The two rows and the switch are found by id into slots 2, 3 and 4 and passed in that order
    // to the superclass constructor.
    sViewsWithIds.put(R.id.change_admin_pwd_lt, 2);
    sViewsWithIds.put(R.id.disable_pwd_change_remotely_lt, 3);
    sViewsWithIds.put(R.id.disable_pwd_remote_switch, 4);
  }
  public long dirtyFlags = -1L;
  // views
  public final ToolbarBinding headerBinding;
  public final android.widget.LinearLayout mboundView0;

  public PasswordSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PasswordSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[2],
        (android.widget.LinearLayout) bindings[3], (android.support.v7.widget.SwitchCompat) bindings[4]);
    this.headerBinding = (ToolbarBinding) bindings[1];
    setContainedBinding(this.headerBinding);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Whatever the inherited model field holds is forwarded, including null.
    SharePanelModel panelModel = this.model;
    if ((dirtyFlags & 0x3L) != 0) {
      this.headerBinding.setModel(panelModel);
    }
    // Runs on every pass so the header's own pending changes are applied even when this binding
    // has no dirty bits.
    executeBindingsOn(headerBinding);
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
    // Pending work in the header also counts, because executeBindings always flushes it.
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
    // Invalidating the header as well makes the next pass rebind it completely.
    headerBinding.invalidateAll();
    requestRebind();
  }
}
