/*
 * Binds the dialog_live_bottom_menu layout into one holder of nineteen views under a LinearLayout
 * root: eight LinearLayout items, six TextView labels and five ImageView icons. inflate creates
 * the tree detached and passes its root to bind, which looks each view up by id in a fixed order
 * and stops at the first missing one. Every field is final and set once in the private
 * constructor, so a holder always refers to the views of the single tree it was built from.
 */
package com.eldania.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldania.forum.R;

/**
 * Holds the items of the dialog_live_bottom_menu layout, with the labels and icons
 * that show their state.
 */
public final class DialogLiveBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSwitchCameraBottomMenu;

  @NonNull
  public final LinearLayout llScreenBottomMenu;

  @NonNull
  public final LinearLayout llSplashBottomMenu;

  @NonNull
  public final LinearLayout llFengmianBottomMenu;

  @NonNull
  public final LinearLayout llVoiceCameraBottomMenu;

  @NonNull
  public final LinearLayout llFilterCameraBottomMenu;

  @NonNull
  public final LinearLayout llMirrorLiveCameraBottomMenu;

  @NonNull
  public final LinearLayout llScreenLiveCameraBottomMenu;

  /**
   * No ImageView field shares the tv_screen name, and no TextView or ImageView field shares the
   * switch-camera or fengmian names, so through this holder those items can change only their
   * label or their container.
   */
  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvMirror;

  @NonNull
  public final TextView tvScreenLive;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvSplash;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final ImageView imvFilter;

  @NonNull
  public final ImageView imvMirror;

  @NonNull
  public final ImageView imvScreenLive;

  @NonNull
  public final ImageView imvSplash;

  @NonNull
  public final ImageView imvVoice;

  /**
   * Private, so instances come only from bind, which passes in views it has already found
   * non-null.
   */
  private DialogLiveBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSwitchCameraBottomMenu, @NonNull LinearLayout llScreenBottomMenu, @NonNull LinearLayout llSplashBottomMenu, @NonNull LinearLayout llFengmianBottomMenu, @NonNull LinearLayout llVoiceCameraBottomMenu, @NonNull LinearLayout llFilterCameraBottomMenu, @NonNull LinearLayout llMirrorLiveCameraBottomMenu, @NonNull LinearLayout llScreenLiveCameraBottomMenu, @NonNull TextView tvFilter, @NonNull TextView tvMirror, @NonNull TextView tvScreenLive, @NonNull TextView tvScreen, @NonNull TextView tvSplash, @NonNull TextView tvVoice, @NonNull ImageView imvFilter, @NonNull ImageView imvMirror, @NonNull ImageView imvScreenLive, @NonNull ImageView imvSplash, @NonNull ImageView imvVoice) {
    this.rootView = rootView;
    this.llSwitchCameraBottomMenu = llSwitchCameraBottomMenu;
    this.llScreenBottomMenu = llScreenBottomMenu;
    this.llSplashBottomMenu = llSplashBottomMenu;
    this.llFengmianBottomMenu = llFengmianBottomMenu;
    this.llVoiceCameraBottomMenu = llVoiceCameraBottomMenu;
    this.llFilterCameraBottomMenu = llFilterCameraBottomMenu;
    this.llMirrorLiveCameraBottomMenu = llMirrorLiveCameraBottomMenu;
    this.llScreenLiveCameraBottomMenu = llScreenLiveCameraBottomMenu;
    this.tvFilter = tvFilter;
    this.tvMirror = tvMirror;
    this.tvScreenLive = tvScreenLive;
    this.tvScreen = tvScreen;
    this.tvSplash = tvSplash;
    this.tvVoice = tvVoice;
    this.imvFilter = imvFilter;
    this.imvMirror = imvMirror;
    this.imvScreenLive = imvScreenLive;
    this.imvSplash = imvSplash;
    this.imvVoice = imvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; to show it, the caller places getRoot in a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params for the root while
    // adding stays under this method's control; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_live_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomMenuBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the missing view for the
    // message below.
    int id;
    missingId: {
      // Lookups run in field order and the first absent view ends the search, so a layout missing
      // both ll_splash_bottom_menu and tv_voice reports only ll_splash_bottom_menu.
      id = R.id.ll_switch_camera_bottom_menu;
      LinearLayout llSwitchCameraBottomMenu = rootView.findViewById(id);
      if (llSwitchCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_screen_bottom_menu;
      LinearLayout llScreenBottomMenu = rootView.findViewById(id);
      if (llScreenBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_splash_bottom_menu;
      LinearLayout llSplashBottomMenu = rootView.findViewById(id);
      if (llSplashBottomMenu == null) {
        break missingId;
      }

      // Required like every other view even though no label or icon field shares its name;
      // removing it from the layout makes bind throw.
      id = R.id.ll_fengmian_bottom_menu;
      LinearLayout llFengmianBottomMenu = rootView.findViewById(id);
      if (llFengmianBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_voice_camera_bottom_menu;
      LinearLayout llVoiceCameraBottomMenu = rootView.findViewById(id);
      if (llVoiceCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_filter_camera_bottom_menu;
      LinearLayout llFilterCameraBottomMenu = rootView.findViewById(id);
      if (llFilterCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_mirror_live_camera_bottom_menu;
      LinearLayout llMirrorLiveCameraBottomMenu = rootView.findViewById(id);
      if (llMirrorLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_screen_live_camera_bottom_menu;
      LinearLayout llScreenLiveCameraBottomMenu = rootView.findViewById(id);
      if (llScreenLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_mirror;
      TextView tvMirror = rootView.findViewById(id);
      if (tvMirror == null) {
        break missingId;
      }

      id = R.id.tv_screen_live;
      TextView tvScreenLive = rootView.findViewById(id);
      if (tvScreenLive == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = rootView.findViewById(id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_splash;
      TextView tvSplash = rootView.findViewById(id);
      if (tvSplash == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = rootView.findViewById(id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.imv_filter;
      ImageView imvFilter = rootView.findViewById(id);
      if (imvFilter == null) {
        break missingId;
      }

      id = R.id.imv_mirror;
      ImageView imvMirror = rootView.findViewById(id);
      if (imvMirror == null) {
        break missingId;
      }

      id = R.id.imv_screen_live;
      ImageView imvScreenLive = rootView.findViewById(id);
      if (imvScreenLive == null) {
        break missingId;
      }

      id = R.id.imv_splash;
      ImageView imvSplash = rootView.findViewById(id);
      if (imvSplash == null) {
        break missingId;
      }

      id = R.id.imv_voice;
      ImageView imvVoice = rootView.findViewById(id);
      if (imvVoice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here
      // even when every child was found.
      return new DialogLiveBottomMenuBinding((LinearLayout) rootView, llSwitchCameraBottomMenu, llScreenBottomMenu, llSplashBottomMenu, llFengmianBottomMenu, llVoiceCameraBottomMenu, llFilterCameraBottomMenu, llMirrorLiveCameraBottomMenu, llScreenLiveCameraBottomMenu, tvFilter, tvMirror, tvScreenLive, tvScreen, tvSplash, tvVoice, imvFilter, imvMirror, imvScreenLive, imvSplash, imvVoice);
    }
    // getResourceName gives the name in package:id/entry form and throws if the id is unknown to
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
