/*
 * Exposes a RelativeLayout as the ViewBinding root; getRoot returns whatever the public,
 * assignable rootView field holds.
 */
package com.lanritor.video.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVideoCommentBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
