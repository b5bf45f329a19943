/*
 * Finds the list and four buttons of the follow-recommendation screen, throwing with the first
 * missing id, and wires each button to one delegate method. The delegate can be set or replaced at
 * any time, and a click while it is null does nothing. The view model passed through setVariable
 * is only stored, and executeBindings binds nothing.
 */
package com.binding.follow;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.common.delegate.follow.RecommendDelegate;

import com.cyrofen.base.viewmodel.follow.FollowRecommendModel;
import com.eldania.forum.R;

/**
 * Binds the activity_follow_recommend layout: the list of users, and the skip, change page,
 * follow all and start buttons, which call the delegate. Variable 6 is the view model.
 */
public final class FollowRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlvRecommendUsers;

  @Nullable
  private RecommendDelegate delegate;

  @Nullable
  private FollowRecommendModel viewModel;

  /**
   * The buttons are used only to attach listeners and are not kept as fields.
   */
  private FollowRecommendBinding(@NonNull View root, @NonNull RecyclerView rlvRecommendUsers,
      @NonNull Button skipButton, @NonNull Button changeButton, @NonNull Button followAllButton,
      @NonNull Button startButton) {
    super(root);
    this.rlvRecommendUsers = rlvRecommendUsers;
    // The delegate is read at click time, so one set after binding still gets the clicks.
    skipButton.setOnClickListener(v -> {
      if (delegate != null) delegate.skipFollow();
    });
    changeButton.setOnClickListener(v -> {
      if (delegate != null) delegate.changePage();
    });
    followAllButton.setOnClickListener(v -> {
      if (delegate != null) delegate.followAll();
    });
    startButton.setOnClickListener(v -> {
      if (delegate != null) delegate.startUse();
    });
  }

  @Nullable
  public RecommendDelegate getDelegate() {
    return delegate;
  }

  public void setDelegate(@Nullable RecommendDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Only id 6 is taken; any other id returns false, and a value of another type throws
    // ClassCastException.
    if (variableId == 6) {
      viewModel = (FollowRecommendModel) value;
      return true;
    }
    return false;
  }

  /**
   * Empty, because no view takes a value from the view model or the delegate, so rebinding changes
   * nothing on screen.
   */
  @Override
  protected void executeBindings() {
  }

  @NonNull
  public static FollowRecommendBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a break reports that one.
    int id;
    missingId: {
      id = R.id.rlv_recommend_users;
      RecyclerView rlvRecommendUsers = rootView.findViewById(id);
      if (rlvRecommendUsers == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several views are missing the message names the
      // earliest one.
      id = R.id.btn_skip;
      Button skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.btn_change;
      Button changeButton = rootView.findViewById(id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.btn_follow_all;
      Button followAllButton = rootView.findViewById(id);
      if (followAllButton == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      return new FollowRecommendBinding(rootView, rlvRecommendUsers, skipButton, changeButton,
          followAllButton, startButton);
    }
    // getResourceName returns the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
