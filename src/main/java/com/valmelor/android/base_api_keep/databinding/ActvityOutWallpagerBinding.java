/*
 * Binds the actvity_out_wallpager layout. Both inflate overloads create the tree without attaching
 * it through the inflater and pass the root to bind, which finds the LottieAnimationView by id.
 * The public field rootView and the private rootLayout returned by getRoot refer to one
 * RelativeLayout.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.base_api_keep.R;

public final class ActvityOutWallpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RelativeLayout rootView;

  private ActvityOutWallpagerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LottieAnimationView loadingAnimation, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.loadingAnimation = loadingAnimation;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActvityOutWallpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityOutWallpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the layout root itself; attaching, when asked, is done by hand
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.actvity_out_wallpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvityOutWallpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is looked up, so if the break is taken, id still holds
      // R.id.loading_animation on the error path.
      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The underscore avoids a clash with the parameter named rootView; both names point at the
      // same RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ActvityOutWallpagerBinding((RelativeLayout) rootView, loadingAnimation, rootView_);
    }
    // getResourceName turns the numeric id into its resource name, which is appended to
    // DecodeHelper's result to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(DecodeHelper.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
