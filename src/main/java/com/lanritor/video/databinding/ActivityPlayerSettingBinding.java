/*
 * Gives typed access to a LinearLayout-rooted screen with two RecyclerViews and two Switcher
 * toggles. bind is the only source of instances and resolves all four children by id before
 * building one, so a returned binding never has a null field.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.bitvale.switcher.Switcher;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class ActivityPlayerSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFloat;

  @NonNull
  public final RecyclerView rvSpeed;

  @NonNull
  public final Switcher swBottomBar;

  @NonNull
  public final Switcher swSearchMode;

  private ActivityPlayerSettingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFloat, @NonNull RecyclerView rvSpeed, @NonNull Switcher swBottomBar, @NonNull Switcher swSearchMode) {
    this.rootView = rootView;
    this.rvFloat = rvFloat;
    this.rvSpeed = rvSpeed;
    this.swBottomBar = swBottomBar;
    this.swSearchMode = swSearchMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups follow the order rv_float, rv_speed, sw_bottom_bar, sw_search_mode, and only the first
   * absent one is reported.
   */
  @NonNull
  public static ActivityPlayerSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_float;
      RecyclerView rvFloat = ViewBindings.findChildViewById(rootView, id);
      if (rvFloat == null) {
        break missingId;
      }

      id = R.id.rv_speed;
      RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeed == null) {
        break missingId;
      }

      id = R.id.sw_bottom_bar;
      // The view under sw_bottom_bar must be a Switcher, or this typed assignment fails with
      // ClassCastException.
      Switcher swBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (swBottomBar == null) {
        break missingId;
      }

      id = R.id.sw_search_mode;
      Switcher swSearchMode = ViewBindings.findChildViewById(rootView, id);
      if (swSearchMode == null) {
        break missingId;
      }

      return new ActivityPlayerSettingBinding((LinearLayout) rootView, rvFloat, rvSpeed, swBottomBar, swSearchMode);
    }
    // For example, a layout lacking only sw_search_mode ends here with id set to
    // R.id.sw_search_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
