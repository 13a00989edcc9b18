/*
 * Data-binding mapper for this package that maps no layouts of its own, since its id map is empty.
 * It only lists the base-adapters library mapper as a dependency.
 */
package com.bramerel.collage.editor.freestyle;

import android.databinding.DataBinderMapper;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray idMap = new SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> dataBinders = new ArrayList<>(1);
    dataBinders.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dataBinders;
  }
}
