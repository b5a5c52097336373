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

  public static final ViewDataBinding.e_2 sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.e_2(3);
    sIncludes.a(
        0
        , new String[] {"header_with_btn_layout"}
        , new int[] {1}
        , new int[] {R.layout.header_with_btn_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.il_country, 2);
  }

  public final LinearLayout rootLayout;

  public final ToolbarBinding headerLayout;

  public CountryListBinding(a.b.e_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  // the views are mapped once and handed to the superclass and to this constructor
  private CountryListBinding(a.b.e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (IndexableLayout) bindings[2]);
    this.headerLayout = (ToolbarBinding) bindings[1];
    ViewDataBinding headerBinding = this.headerLayout;
    if (headerBinding != null) {
      headerBinding.m = this;
    }
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(d.a.a.a.a_2.dataBinding, this);
    k();
  }

  @Override
  public void k() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    headerLayout.k();
    l();
  }

  @Override
  public boolean j() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerLayout.j()) {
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
    a(2);
    super.l();
  }

  @Override
  public boolean a(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void e() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SharePanelModel item = this.item;
    if ((dirtyFlags & 0x3L) != 0) {

      this.headerLayout.setModel(item);
    }
    headerLayout.g();
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
