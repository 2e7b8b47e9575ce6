package com.lanritor.video.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A divider line; its root is the line itself, so an include can give it its own id.
 */
public final class LayoutGrayLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View vGrayLine;

  private LayoutGrayLineBinding(@NonNull View rootView, @NonNull View vGrayLine) {
    this.rootView = rootView;
    this.vGrayLine = vGrayLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGrayLineBinding bind(@NonNull View rootView) {
    return new LayoutGrayLineBinding(rootView, rootView);
  }
}
