/*
 * Binds a layout made of one RecyclerView, with no id lookups at all.
 */
package com.lanritor.video.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is its list alone, so the root is rvContent.
 */
public final class FragmentDownloadBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * bind passes the same view for both arguments, and the constructor does not check that they
   * match.
   */
  private FragmentDownloadBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * The cast throws ClassCastException if rootView is not a RecyclerView; any RecyclerView passes,
   * whatever its id.
   */
  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    RecyclerView rvContent = (RecyclerView) rootView;
    return new FragmentDownloadBinding(rvContent, rvContent);
  }
}
