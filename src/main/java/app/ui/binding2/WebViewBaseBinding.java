/*
 * Abstract binding base for a web page screen that carries a toolbar, back image, title text,
 * SmartRefreshLayout, MaterialHeader and WebView as public final fields; it declares no variables.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class WebViewBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView backImage;
  public final com.scwang.smartrefresh.header.MaterialHeader materialHeader;
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
  public final android.support.v7.widget.Toolbar toolbar;
  public final android.widget.TextView titleText;
  public final android.webkit.WebView webView;

  /**
   * Each view argument is stored in the field of the same name, so subclasses must pass them in
   * this parameter order.
   */
  public WebViewBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.ImageView backImage, com.scwang.smartrefresh.header.MaterialHeader materialHeader, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.support.v7.widget.Toolbar toolbar, android.widget.TextView titleText, android.webkit.WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.backImage = backImage;
    this.materialHeader = materialHeader;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
  }

}
