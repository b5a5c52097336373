/*
 * Binds a web page layout whose root LinearLayout and six views are found by id and passed to the
 * base class. It binds no expressions, so executeBindings only clears dirtyFlags. invalidateAll
 * sets bit 0x1 and requests a rebind, and hasPendingBindings is true until that pass runs.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.meldatro.net.R;

public class WebViewBinding extends WebViewBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ids fill slots 1 to 6 and the root takes slot 0, which is why mapBindings is asked for seven
    // slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
    sViewsWithIds.put(R.id.material_header, 5);
    sViewsWithIds.put(R.id.webView, 6);
  }
  public long dirtyFlags = -1L;
  // views
  public final android.widget.LinearLayout mboundView0;

  public WebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private WebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered for the base constructor: 2 is the back image, 5 the header, 4 the
    // refresh layout, 1 the toolbar, 3 the title and 6 the WebView.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
        (com.scwang.smartrefresh.header.MaterialHeader) bindings[5],
        (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4],
        (android.support.v7.widget.Toolbar) bindings[1], (android.widget.TextView) bindings[3],
        (android.webkit.WebView) bindings[6]);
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // With no expressions to evaluate, the pass only marks the binding as up to date.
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
        // Any nonzero bit works here; it only keeps hasPendingBindings true until the requested
        // pass clears it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
