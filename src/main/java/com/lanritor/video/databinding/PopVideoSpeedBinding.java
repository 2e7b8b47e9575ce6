/*
 * Binds a popup whose LinearLayout root holds the RecyclerView rv_speed. bind looks the list up
 * below the root and wraps both, or throws a NullPointerException that names the missing id;
 * getRoot returns the root given to bind.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class PopVideoSpeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSpeed;

  private PopVideoSpeedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSpeed) {
    this.rootView = rootView;
    this.rvSpeed = rvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVideoSpeedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the single lookup one exit to the shared throw when rv_speed is
    // absent.
    missingId: {
      id = R.id.rv_speed;
      RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeed == null) {
        break missingId;
      }

      return new PopVideoSpeedBinding((LinearLayout) rootView, rvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
