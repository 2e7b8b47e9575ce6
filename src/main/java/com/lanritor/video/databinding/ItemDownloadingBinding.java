/*
 * Binds a download list item whose root is a CardView, exposing five action buttons, an image, a
 * right-side container and five text views. bind looks up all twelve children by ID in a fixed
 * order and records the current ID before each lookup. It breaks out of a labeled block at the
 * first absent view and throws a NullPointerException carrying that ID's resource name. On success
 * the root is cast to CardView and all views go to the constructor, which only stores them.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanritor.videp11.R;

public final class ItemDownloadingBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final Button btnWait;

  @NonNull
  public final ImageFilterView ivImg;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeedOrState;

  /**
   * Arguments follow field order; all are stored as given, with no lookup or check.
   */
  public ItemDownloadingBinding(@NonNull CardView rootView, @NonNull Button btnDel,
      @NonNull Button btnResume, @NonNull Button btnStart, @NonNull Button btnStop,
      @NonNull Button btnWait, @NonNull ImageFilterView ivImg, @NonNull LinearLayout llRight,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvFileSize,
      @NonNull TextView tvLeftTime, @NonNull TextView tvName, @NonNull TextView tvSpeedOrState) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnResume = btnResume;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.btnWait = btnWait;
    this.ivImg = ivImg;
    this.llRight = llRight;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvFileSize = tvFileSize;
    this.tvLeftTime = tvLeftTime;
    this.tvName = tvName;
    this.tvSpeedOrState = tvSpeedOrState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadingBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress so the code after the labeled block can name
    // whichever view was missing.
    int id;
    missingId: {
      // Order matters only for which missing view is reported: if both btn_stop and tv_name are
      // absent, the exception names btn_stop because it is searched first.
      id = R.id.btn_del;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      Button btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btn_wait;
      Button btnWait = ViewBindings.findChildViewById(rootView, id);
      if (btnWait == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The declared type must match the view in the layout; a different class at iv_img would
      // fail with a ClassCastException rather than the missing-view error.
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_currentProgress;
      TextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_speed_or_state;
      TextView tvSpeedOrState = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedOrState == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found, so a missing child is
      // reported before any root type mismatch.
      return new ItemDownloadingBinding((CardView) rootView, btnDel, btnResume, btnStart, btnStop,
          btnWait, ivImg, llRight, tvCurrentProgress, tvFileSize, tvLeftTime, tvName,
          tvSpeedOrState);
    }
    // getResourceName returns the full package:type/entry form, which becomes the suffix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
