/*
 * Gives typed access to a LinearLayout-rooted screen with two buttons, two text fields and a
 * RecyclerView. bind fills every field in one pass by id and is the only way to build an instance,
 * so a caller either gets all five children non-null or an exception.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class ActivityLaboratoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityLaboratoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlay, @NonNull Button btnSearch, @NonNull EditText etKeyword, @NonNull EditText etUrl, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnSearch = btnSearch;
    this.etKeyword = etKeyword;
    this.etUrl = etUrl;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaboratoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code below, carrying the failing id in id.
    missingId: {
      // Lookups run in field order, so if both buttons were missing the exception would name
      // btn_play only.
      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityLaboratoryBinding((LinearLayout) rootView, btnPlay, btnSearch, etKeyword, etUrl, recyclerView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
