/*
 * Exposes a CardView as the ViewBinding root; getRoot returns whatever the public, assignable
 * rootView field holds.
 */
package com.lanritor.video.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemVideoWebSourceBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
