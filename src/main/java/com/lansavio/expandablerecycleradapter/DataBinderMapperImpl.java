/*
 * Maps layouts and views to data-binding objects, but both lookup tables are created empty here.
 * Tag lookups therefore return 0, both getDataBinder methods return null and no dependency mappers
 * are reported.
 */
package com.lansavio.expandablerecycleradapter;

import android.databinding.DataBinderMapper;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so while this table is empty the tag check in
   * both getDataBinder methods is skipped.
   */
  public static final SparseIntArray layoutIds;
  static {
    int length = 0;
    layoutIds = new SparseIntArray(length);
    
  }
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> idByName;
    static {
      int length = 0;
      idByName = new HashMap<String, Integer>(length);
    }
  }
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int indexInLayout) {
    if(layoutIds.get(indexInLayout) > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] view, int indexInLayout) {
    // A null or empty array returns null before view[0] would be read.
    if(view == null || view.length == 0) {
      return null;
    }
    if(layoutIds.get(indexInLayout) > 0) {
      final Object tag = view[0].getTag();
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
    // An unknown tag gives 0, the same result as a null tag.
    Integer tmpVal = LayoutIdMap.idByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }
}
