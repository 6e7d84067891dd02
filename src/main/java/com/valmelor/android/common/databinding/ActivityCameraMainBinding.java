/*
 * Gives typed access to the camera screen's views: the back image, a prediction overlay, the
 * capture, camera-switch, flash and photo buttons, a FocusImageView, two zoom SeekBars and the
 * CameraX PreviewView. inflate builds the layout without attaching it, adds it to the parent only
 * when asked, then calls bind; bind can also be called directly on a view tree that already holds
 * the layout. bind resolves all ten children up front, so a layout that lacks any of them fails at
 * once instead of when the field is first used.
 */
package com.valmelor.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.camera.view.FocusImageView;
import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.R;

public final class ActivityCameraMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View boxPrediction;

  @NonNull
  public final ImageButton cameraCaptureButton;

  @NonNull
  public final ImageButton cameraSwitchButton;

  @NonNull
  public final ImageButton flashSwitchButton;

  @NonNull
  public final FocusImageView focusView;

  @NonNull
  public final SeekBar lightZoom;

  @NonNull
  public final SeekBar linearZoom;

  @NonNull
  public final ImageButton photoViewButton;

  @NonNull
  public final PreviewView viewFinder;

  private ActivityCameraMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull View boxPrediction, @NonNull ImageButton cameraCaptureButton,
      @NonNull ImageButton cameraSwitchButton, @NonNull ImageButton flashSwitchButton,
      @NonNull FocusImageView focusView, @NonNull SeekBar lightZoom, @NonNull SeekBar linearZoom,
      @NonNull ImageButton photoViewButton, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.back = back;
    this.boxPrediction = boxPrediction;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraSwitchButton = cameraSwitchButton;
    this.flashSwitchButton = flashSwitchButton;
    this.focusView = focusView;
    this.lightZoom = lightZoom;
    this.linearZoom = linearZoom;
    this.photoViewButton = photoViewButton;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps root as the inflated FrameLayout; a non-null parent
    // is still used for layout params.
    View root = inflater.inflate(R.layout.activity_camera_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks follow field order, so the first absent id wins; a layout missing both light_zoom
      // and viewFinder reports light_zoom.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.box_prediction;
      View boxPrediction = rootView.findViewById(id);
      if (boxPrediction == null) {
        break missingId;
      }

      id = R.id.camera_capture_button;
      ImageButton cameraCaptureButton = rootView.findViewById(id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.camera_switch_button;
      ImageButton cameraSwitchButton = rootView.findViewById(id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      id = R.id.flash_switch_button;
      ImageButton flashSwitchButton = rootView.findViewById(id);
      if (flashSwitchButton == null) {
        break missingId;
      }

      id = R.id.focus_view;
      // findViewById is generic, so the result is cast to FocusImageView; a view with this id but
      // a different class throws ClassCastException here rather than returning null.
      FocusImageView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.light_zoom;
      SeekBar lightZoom = rootView.findViewById(id);
      if (lightZoom == null) {
        break missingId;
      }

      id = R.id.linear_zoom;
      SeekBar linearZoom = rootView.findViewById(id);
      if (linearZoom == null) {
        break missingId;
      }

      id = R.id.photo_view_button;
      ImageButton photoViewButton = rootView.findViewById(id);
      if (photoViewButton == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      // Like the other lookups, this search covers rootView and all of its descendants, so the
      // preview can sit at any depth in the layout.
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException after every lookup
      // has succeeded.
      return new ActivityCameraMainBinding((FrameLayout) rootView, back, boxPrediction,
          cameraCaptureButton, cameraSwitchButton, flashSwitchButton, focusView, lightZoom,
          linearZoom, photoViewButton, viewFinder);
    }
    // Converts the failing numeric id to its full resource name, so the exception names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ByteStringDecoder.decode(
            new byte[] {},
            new byte[] {}).concat(missingId));
  }
}
