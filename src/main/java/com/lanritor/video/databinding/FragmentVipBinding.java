/*
 * Binds a layout rooted at a NestedScrollView that holds four RecyclerViews. bind casts the root,
 * then finds each list by ID in a fixed order inside a labeled block. At the first missing view it
 * breaks out, and the shared id variable, updated before every lookup, supplies the resource name
 * for the NullPointerException.
 */
package com.lanritor.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanritor.videp11.R;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvAiqiyi;

  @NonNull
  public final RecyclerView rvBilibili;

  @NonNull
  public final RecyclerView rvTengxun;

  @NonNull
  public final RecyclerView rvYouku;

  /**
   * Set from the same cast root as rootView, so both fields point to one NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollRoot;

  /**
   * Parameter order differs from field order: scrollRoot comes second, before the four lists.
   */
  public FragmentVipBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollRoot,
      @NonNull RecyclerView rvAiqiyi, @NonNull RecyclerView rvBilibili,
      @NonNull RecyclerView rvTengxun, @NonNull RecyclerView rvYouku) {
    this.rootView = rootView;
    this.rvAiqiyi = rvAiqiyi;
    this.rvBilibili = rvBilibili;
    this.rvTengxun = rvTengxun;
    this.rvYouku = rvYouku;
    this.scrollRoot = scrollRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still equals the failing ID, e.g. rv_tengxun
    // if only that list is absent.
    int id;
    missingId: {
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.rv_aiqiyi;
      RecyclerView rvAiqiyi = ViewBindings.findChildViewById(rootView, id);
      if (rvAiqiyi == null) {
        break missingId;
      }

      id = R.id.rv_bilibili;
      RecyclerView rvBilibili = ViewBindings.findChildViewById(rootView, id);
      if (rvBilibili == null) {
        break missingId;
      }

      id = R.id.rv_tengxun;
      RecyclerView rvTengxun = ViewBindings.findChildViewById(rootView, id);
      if (rvTengxun == null) {
        break missingId;
      }

      id = R.id.rv_youku;
      RecyclerView rvYouku = ViewBindings.findChildViewById(rootView, id);
      if (rvYouku == null) {
        break missingId;
      }

      return new FragmentVipBinding((NestedScrollView) rootView, scrollRoot, rvAiqiyi, rvBilibili,
          rvTengxun, rvYouku);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
