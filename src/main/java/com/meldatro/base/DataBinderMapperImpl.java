package com.meldatro.base;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.meldatro.net.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ItemLabelBinding;
import app.ui.binding.ToolbarBindingImpl;

/**
 * Mapper of the base module's layouts (the shared title bar and the default list item, bound by the classes in
 * app.ui.binding); the app's mapper names it in collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_HEADERWITHBTNLAYOUT = 1;
  public static final int LAYOUT_LAYOUTDEFAULT = 2;

  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.header_with_btn_layout, LAYOUT_HEADERWITHBTNLAYOUT);
    layoutIds.put(R.layout.layout_default, LAYOUT_LAYOUTDEFAULT);
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> idByName = new HashMap<String, Integer>(2);

    static {
      idByName.put("layout/header_with_btn_layout_0", R.layout.header_with_btn_layout);
      idByName.put("layout/layout_default_0", R.layout.layout_default);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_HEADERWITHBTNLAYOUT: {
          if ("layout/header_with_btn_layout_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_with_btn_layout is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTDEFAULT: {
          if ("layout/layout_default_0".equals(tag)) {
            return new ItemLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.idByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }
}
