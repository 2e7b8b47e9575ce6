/*
 * Gives typed access to a FrameLayout root holding a LinearLayout and a nested FrameLayout. bind
 * looks both up by id and throws NullPointerException naming the first one that is missing.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class FragmentDownloadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout downloadingContainer;

  /**
   * Typed as FrameLayout, so the view under empty_container must be one, or bind fails with
   * ClassCastException during the lookup.
   */
  @NonNull
  public final FrameLayout emptyContainer;

  private FragmentDownloadingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout downloadingContainer, @NonNull FrameLayout emptyContainer) {
    this.rootView = rootView;
    this.downloadingContainer = downloadingContainer;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadingBinding bind(@NonNull View rootView) {
    int id;
    // On success the return inside this block exits bind; the statements after it run only after a
    // break.
    missingId: {
      id = R.id.downloading_container;
      LinearLayout downloadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadingContainer == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type.
      return new FragmentDownloadingBinding((FrameLayout) rootView, downloadingContainer, emptyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
