/*
 * Binds a LinearLayout-rooted layout to a close ImageView, a MyCustomVideo player view and two
 * TextViews. bind resolves the four ids in a fixed order. It throws NullPointerException naming
 * the first one that is absent, and otherwise wraps them all in a binding whose root is the
 * LinearLayout.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanritor.video.ui.view.video.MyCustomVideo;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class PopDebugPlayVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * A MyCustomVideo view from the project's ui.view.video package. bind only checks that the view
   * exists; the assignment casts the generic lookup result, so a view of another type under
   * ivm_temp_player throws ClassCastException.
   */
  @NonNull
  public final MyCustomVideo ivmTempPlayer;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvValue;

  private PopDebugPlayVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull MyCustomVideo ivmTempPlayer, @NonNull TextView text, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.close = close;
    this.ivmTempPlayer = ivmTempPlayer;
    this.text = text;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDebugPlayVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run close, ivm_temp_player, text, tv_value, and this order decides which id is
      // reported when several are missing.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ivm_temp_player;
      MyCustomVideo ivmTempPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivmTempPlayer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // This runs only once all four lookups have returned non-null. The root is cast last.
      return new PopDebugPlayVideoBinding((LinearLayout) rootView, close, ivmTempPlayer, text, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
