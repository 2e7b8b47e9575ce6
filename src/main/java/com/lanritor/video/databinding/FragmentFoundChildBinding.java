/*
 * Binds a layout whose root is a CoordinatorLayout to typed references for an AppBarLayout, an
 * ImageView, a SmartRefreshLayout and five RecyclerViews. The static bind method is the only way
 * to get an instance. It looks up each child by id in a fixed order and stops at the first one it
 * cannot find. It then either returns a binding that holds all nine views or throws an exception
 * naming the missing id. Every field is final and set once in the private constructor, so a
 * binding keeps pointing at the same views for its whole life.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class FragmentFoundChildBinding implements ViewBinding {
  /**
   * The layout's root, also returned by getRoot. bind casts whatever view it receives to
   * CoordinatorLayout, so the root must be of that type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivRocket;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final RecyclerView rvYear;

  private FragmentFoundChildBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivRocket, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvArea, @NonNull RecyclerView rvSort, @NonNull RecyclerView rvType, @NonNull RecyclerView rvVideo, @NonNull RecyclerView rvYear) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivRocket = ivRocket;
    this.refreshLayout = refreshLayout;
    this.rvArea = rvArea;
    this.rvSort = rvSort;
    this.rvType = rvType;
    this.rvVideo = rvVideo;
    this.rvYear = rvYear;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundChildBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to the error path after it. Because id is
    // reassigned before each lookup, after a break it holds exactly the id that was not found.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id. The result is cast to the declared local type, so a
      // view of another type under this id throws ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_rocket;
      ImageView ivRocket = ViewBindings.findChildViewById(rootView, id);
      if (ivRocket == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_area;
      RecyclerView rvArea = ViewBindings.findChildViewById(rootView, id);
      if (rvArea == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.rv_year;
      RecyclerView rvYear = ViewBindings.findChildViewById(rootView, id);
      if (rvYear == null) {
        break missingId;
      }

      // This line runs only when all eight lookups succeed. The cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new FragmentFoundChildBinding((CoordinatorLayout) rootView, appBarLayout, ivRocket, refreshLayout, rvArea, rvSort, rvType, rvVideo, rvYear);
    }
    // getResourceName turns the failed id into a name of the form package:id/entry. For example,
    // if app_bar_layout is found but iv_rocket is not, the loop breaks with id set to
    // R.id.iv_rocket, and the message ends with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
