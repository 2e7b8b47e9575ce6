/*
 * Binds a LinearLayout-rooted layout to a TextView with id cancel and a RecyclerView with id
 * recycler_view. bind throws NullPointerException naming the first of these two ids that is
 * missing. Otherwise it returns a binding holding both views and the root.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class PopSelPartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * cancel is declared as a TextView, so this binding exposes it only through the TextView type.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView recyclerView;

  private PopSelPartBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelPartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      // If this lookup fails, the break reports cancel and recycler_view is never searched.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This runs only after both lookups pass, and it requires a LinearLayout root.
      return new PopSelPartBinding((LinearLayout) rootView, cancel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
