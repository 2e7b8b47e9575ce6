/*
 * Binds a LinearLayout-rooted layout to close and download Buttons, a RecyclerView and a title
 * TextView. bind looks up the four ids in that order. It throws NullPointerException naming the
 * first one missing, and otherwise returns a binding whose getRoot is the LinearLayout.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class PopSelDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private PopSelDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull Button btnDownload, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order btn_close, btn_download, recycler_view, tv_title decides which id is reported
      // when several views are missing. For example, if both btn_download and tv_title are absent,
      // only btn_download is named.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This runs only after all four views are found. The root is cast last, and a
      // non-LinearLayout root throws ClassCastException.
      return new PopSelDownloadBinding((LinearLayout) rootView, btnClose, btnDownload, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
