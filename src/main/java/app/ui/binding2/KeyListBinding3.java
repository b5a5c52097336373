/*
 * Binds a screen made of a root LinearLayout, an included header_with_btn_layout header and a
 * RecyclerView, passing the SharePanelModel on to the header binding. setViewModel sets bit 0x1
 * and invalidateAll sets bit 0x2. executeBindings hands the model to the header when either bit is
 * set and always runs the header's own pending bindings. No observables are registered here, so
 * changes inside the model show only after setViewModel or invalidateAll.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.meldatro.net.R;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;

public class KeyListBinding3 extends KeyListBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Inside root slot 0 the header layout is included and its binding lands in slot 1; key_list
    // is found by id into slot 2, giving three slots in all.
    sIncludes.setIncludes(0, 
      new String[] {"header_with_btn_layout"},
      new int[] {1},
      new int[] { R.layout.header_with_btn_layout});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.key_list, 2);
  }
  public long dirtyFlags = -1L;
  // views
  public final ToolbarBinding headerBinding;
  public final android.widget.LinearLayout mboundView0;

  public KeyListBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private KeyListBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero listener slots because nothing observable is watched; slot 2 becomes the base class
    // keyList field.
    super(bindingComponent, root, 0, (android.support.v7.widget.RecyclerView) bindings[2]);
    this.headerBinding = (ToolbarBinding) bindings[1];
    // Registering the header as a contained binding routes its rebind requests through this
    // binding.
    setContainedBinding(this.headerBinding);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    if ((dirtyFlags & 0x3L) != 0) {
      this.headerBinding.setModel(viewModel);
    }
    // Runs on every pass, even when no bit of its own was set, so pending changes inside the
    // header are applied as well.
    executeBindingsOn(headerBinding);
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
    // Also reports pending work when the header has unapplied changes, matching the unconditional
    // executeBindingsOn above.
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
    // Invalidating the header too makes the next pass rebuild it completely, not just hand it the
    // model.
    headerBinding.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
