/*
 * Binds a LinearLayout-rooted layout to a title TextView, a close ImageView, a
 * ContentLoadingProgressBar and a RecyclerView of content. bind checks these four ids in order. It
 * returns a binding only when all of them resolve, and otherwise throws NullPointerException
 * naming the first missing id.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class PopCastScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView castResultTvTitle;

  @NonNull
  public final ImageView ivClose;

  /**
   * A ContentLoadingProgressBar from androidx.core. Showing and hiding it is left to whoever holds
   * the binding.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingView;

  @NonNull
  public final RecyclerView rvContent;

  private PopCastScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView castResultTvTitle, @NonNull ImageView ivClose, @NonNull ContentLoadingProgressBar loadingView, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.castResultTvTitle = castResultTvTitle;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCastScreenBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the failing view. For example,
    // if cast_result_tv_title and iv_close are found but loading_view is not, the message names
    // loading_view.
    missingId: {
      id = R.id.cast_result_tv_title;
      TextView castResultTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (castResultTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // This runs only after all four lookups pass. The cast requires the root to be a
      // LinearLayout.
      return new PopCastScreenBinding((LinearLayout) rootView, castResultTvTitle, ivClose, loadingView, rvContent);
    }
    // getResourceName builds the package:id/entry name that the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
