/*
 * Gives typed access to a LinearLayout root holding three inner LinearLayouts, a DslTabLayout, a
 * TextView and a ViewPager. bind resolves all six by id, in field order, and is the only caller of
 * the private constructor, so every field of a returned binding is set.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.angcyo.tablayout.DslTabLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class FragmentFoundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout rlSearch;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvSourceName;

  @NonNull
  public final ViewPager vpContent;

  private FragmentFoundBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLogo, @NonNull LinearLayout llSwitch, @NonNull LinearLayout rlSearch, @NonNull DslTabLayout tabLayout, @NonNull TextView tvSourceName, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.llLogo = llLogo;
    this.llSwitch = llSwitch;
    this.rlSearch = rlSearch;
    this.tabLayout = tabLayout;
    this.tvSourceName = tvSourceName;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first of ll_logo, ll_switch, rl_search, tab_layout,
   * tv_source_name and vp_content that cannot be found.
   */
  @NonNull
  public static FragmentFoundBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, on a break, it names the view that just failed
    // rather than an earlier one.
    int id;
    missingId: {
      id = R.id.ll_logo;
      LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      // Looked up second; if ll_logo is present and ll_switch is not, the error names ll_switch
      // even when later views are also missing.
      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.rl_search;
      LinearLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_source_name;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when rootView is not a LinearLayout, even with
      // all six children present.
      return new FragmentFoundBinding((LinearLayout) rootView, llLogo, llSwitch, rlSearch, tabLayout, tvSourceName, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
