/*
 * Binds a popup with two SeekBars and two text views, one pair for the start and one for the end,
 * under a LinearLayout root. bind needs all four children and checks them in field order, end seek
 * bar first. The constructor takes both seek bars with the same type, so swapping seekBarEnd and
 * seekBarStart in the call would still compile but cross the controls.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class PopVideoSkipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBarEnd;

  @NonNull
  public final SeekBar seekBarStart;

  @NonNull
  public final TextView tvEndSkip;

  @NonNull
  public final TextView tvStartSkip;

  private PopVideoSkipBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBarEnd, @NonNull SeekBar seekBarStart, @NonNull TextView tvEndSkip, @NonNull TextView tvStartSkip) {
    this.rootView = rootView;
    this.seekBarEnd = seekBarEnd;
    this.seekBarStart = seekBarStart;
    this.tvEndSkip = tvEndSkip;
    this.tvStartSkip = tvStartSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVideoSkipBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so the shared throw below reports the view whose lookup just
    // failed.
    missingId: {
      id = R.id.seek_bar_end;
      SeekBar seekBarEnd = ViewBindings.findChildViewById(rootView, id);
      if (seekBarEnd == null) {
        break missingId;
      }

      id = R.id.seek_bar_start;
      SeekBar seekBarStart = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStart == null) {
        break missingId;
      }

      id = R.id.tv_end_skip;
      TextView tvEndSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSkip == null) {
        break missingId;
      }

      id = R.id.tv_start_skip;
      TextView tvStartSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSkip == null) {
        break missingId;
      }

      return new PopVideoSkipBinding((LinearLayout) rootView, seekBarEnd, seekBarStart, tvEndSkip, tvStartSkip);
    }
    // The message carries the full resource name, for example that of tv_start_skip when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
