/*
 * Gives typed access to a screen with a RelativeLayout root and six required child views. bind
 * looks up the six children by id under the root and passes them to the private constructor;
 * getRoot returns the root typed as RelativeLayout rather than as a plain View.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvBottomPop;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final TabLayout tlTablayout;

  @NonNull
  public final TextView tvContinuePlay;

  @NonNull
  public final TextView tvLastWatch;

  @NonNull
  public final ViewPager vpHome;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvBottomPop, @NonNull ImageView ivPopClose, @NonNull TabLayout tlTablayout, @NonNull TextView tvContinuePlay, @NonNull TextView tvLastWatch, @NonNull ViewPager vpHome) {
    this.rootView = rootView;
    this.cvBottomPop = cvBottomPop;
    this.ivPopClose = ivPopClose;
    this.tlTablayout = tlTablayout;
    this.tvContinuePlay = tvContinuePlay;
    this.tvLastWatch = tvLastWatch;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each of the six ids is required; the first that cannot be found stops the search and is named
   * in the thrown NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup rather than once, so that after a break it still points at the
    // view that failed.
    int id;
    missingId: {
      id = R.id.cv_bottom_pop;
      CardView cvBottomPop = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomPop == null) {
        break missingId;
      }

      id = R.id.iv_pop_close;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.tl_tablayout;
      TabLayout tlTablayout = ViewBindings.findChildViewById(rootView, id);
      if (tlTablayout == null) {
        break missingId;
      }

      id = R.id.tv_continue_play;
      TextView tvContinuePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuePlay == null) {
        break missingId;
      }

      id = R.id.tv_last_watch;
      TextView tvLastWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWatch == null) {
        break missingId;
      }

      id = R.id.vp_home;
      ViewPager vpHome = ViewBindings.findChildViewById(rootView, id);
      if (vpHome == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind was given some other root
      // type, even when all six children were found.
      return new ActivityMainBinding((RelativeLayout) rootView, cvBottomPop, ivPopClose, tlTablayout, tvContinuePlay, tvLastWatch, vpHome);
    }
    // Runs only after a break out of missingId; a full success returns above and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
