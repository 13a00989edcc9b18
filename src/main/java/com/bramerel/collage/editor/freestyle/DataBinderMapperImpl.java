package com.bramerel.collage.editor.freestyle;

import android.databinding.c;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c {
  private static final SparseIntArray idMap = new SparseIntArray(0);
  @Override
  public List<c> a() {
    // Returns the library mapper as the only dependency; this class registers no layouts of its
    // own.
    List<c> dataBinders = new ArrayList<>(1);
    dataBinders.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dataBinders;
  }
}
