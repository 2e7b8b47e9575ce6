/*
 * Exposes a LinearLayout as the ViewBinding root; getRoot returns whatever the public, assignable
 * rootView field holds.
 */
package com.lanritor.video.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSelDownPartBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
