/*
 * Gives typed access to a LinearLayout-rooted screen holding a MyCustomVideo, an ImageView, two
 * RecyclerViews and eight TextViews. The static bind method resolves all twelve children by id
 * under the root, in the same order as the fields, and passes them to the private constructor;
 * getRoot hands back the root. Because the constructor is private and bind is its only caller, a
 * returned binding always has all twelve views set.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanritor.video.ui.view.video.MyCustomVideo;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RecyclerView rvLine;

  @NonNull
  public final RecyclerView rvPart;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvParse;

  @NonNull
  public final TextView tvSource;

  /**
   * The view under video_player must be a MyCustomVideo or a subclass, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MyCustomVideo videoPlayer;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, relying on bind to pass
   * non-null arguments.
   */
  private ActivityVideoDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic, @NonNull RecyclerView rvLine, @NonNull RecyclerView rvPart, @NonNull TextView tvCast, @NonNull TextView tvCollect, @NonNull TextView tvComment, @NonNull TextView tvDownload, @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvParse, @NonNull TextView tvSource, @NonNull MyCustomVideo videoPlayer) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.rvLine = rvLine;
    this.rvPart = rvPart;
    this.tvCast = tvCast;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvDownload = tvDownload;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvParse = tvParse;
    this.tvSource = tvSource;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Twelve lookups run one after another; the first missing id stops the rest and is the one named
   * in the NullPointerException.
   */
  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error code after it can still read which id
    // failed.
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rv_line;
      RecyclerView rvLine = ViewBindings.findChildViewById(rootView, id);
      if (rvLine == null) {
        break missingId;
      }

      id = R.id.rv_part;
      RecyclerView rvPart = ViewBindings.findChildViewById(rootView, id);
      if (rvPart == null) {
        break missingId;
      }

      id = R.id.tv_cast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_parse;
      TextView tvParse = ViewBindings.findChildViewById(rootView, id);
      if (tvParse == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Checked last, so a layout missing both iv_pic and video_player reports only iv_pic.
      id = R.id.video_player;
      MyCustomVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast can still throw
      // ClassCastException if rootView is not a LinearLayout.
      return new ActivityVideoDetailBinding((LinearLayout) rootView, ivPic, rvLine, rvPart, tvCast, tvCollect, tvComment, tvDownload, tvInfo, tvName, tvParse, tvSource, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
