/*
 * Binds a layout with a RelativeLayout root and one ImageView found by the qr_code_imv id. It
 * binds no expressions, so executeBindings only clears the dirty flags. invalidateAll sets bit 0x1
 * and requests a rebind, and hasPendingBindings stays true until that pass runs.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.meldatro.net.R;

public class QrCodeBinding2 extends QrCodeBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The image view is found by id into slot 1; slot 0 is the root, so two slots in all.
    sViewsWithIds.put(R.id.qr_code_imv, 1);
  }
  public long dirtyFlags = -1L;
  // views
  public final android.widget.RelativeLayout mboundView0;

  public QrCodeBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private QrCodeBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes the base class ImageView argument, and zero listener slots are reserved.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // With nothing to compute, the pass only marks the binding as up to date.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value would do; it only makes hasPendingBindings report true until
        // executeBindings clears it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
