/*
 * Gives typed access to a LinearLayout root with two RecyclerViews. bind resolves both by id,
 * rv_group first, and constructs the binding only when neither is missing.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final RecyclerView rvVideo;

  private ActivitySearchResultBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGroup, @NonNull RecyclerView rvVideo) {
    this.rootView = rootView;
    this.rvGroup = rvGroup;
    this.rvVideo = rvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rv_group is absent the search stops here, so rv_video is never checked and the
      // exception mentions rv_group alone.
      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error when the root is not a
      // LinearLayout.
      return new ActivitySearchResultBinding((LinearLayout) rootView, rvGroup, rvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
