/*
 * Binds a country list screen whose root includes the shared header layout plus an IndexableLayout
 * that is passed to the superclass. The only input is a SharePanelModel item. setItem marks bit
 * 0x1 and invalidateAll marks 0x2. When either bit is set, executeBindings hands the item to the
 * header binding, then flushes the header. No observable fields are registered, so the superclass
 * gets a local field count of 0 and onFieldChange always reports no change.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CountryListBinding extends IndexableListBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are three slots: 0 is the root layout, 1 is the included header, and 2 is the
    // IndexableLayout looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(
        0
        , new String[] {"header_with_btn_layout"}
        , new int[] {1}
        , new int[] {R.layout.header_with_btn_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.il_country, 2);
  }

  public final LinearLayout rootLayout;

  public final ToolbarBinding headerLayout;

  public CountryListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  // the views are mapped once and handed to the superclass and to this constructor
  private CountryListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (IndexableLayout) bindings[2]);
    this.headerLayout = (ToolbarBinding) bindings[1];
    ViewDataBinding headerBinding = this.headerLayout;
    if (headerBinding != null) {
      // Linking the header as a contained binding routes its rebind requests through this parent.
      setContainedBinding(headerBinding);
    }
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 lies inside the 0x3 mask, so a full invalidation also resends the current item to the
      // header.
      mDirtyFlags = 0x2L;
    }
    headerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work inside the header counts too, since executeBindings flushes it.
    if (headerLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setItem(SharePanelModel Item) {
    this.item = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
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
      mDirtyFlags = 0;
    }
    SharePanelModel item = this.item;
    if ((dirtyFlags & 0x3L) != 0) {

      // A null item is passed through unchanged to the header.
      this.headerLayout.setModel(item);
    }
    executeBindingsOn(headerLayout);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setItem((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
