/*
 * Looks up the three views of a recommendation row and fails fast, naming the first missing id. It
 * keeps the bound person until executeBindings copies the person's name and follow state onto the
 * views.
 */
package com.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrofen.base.entity.PersonEntity;
import com.eldania.forum.R;

/**
 * Binds the item_follow_recommend layout to a person (variable 4): the name, and the follow icon
 * and text, which show whether the person is followed.
 */
public final class RecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  private final TextView tvName;

  /**
   * setPerson only stores this value; the views change only when executeBindings runs.
   */
  @Nullable
  private PersonEntity person;

  private RecommendItemBinding(@NonNull View root, @NonNull ImageView ivFollow,
      @NonNull TextView tvFollow, @NonNull TextView tvName) {
    super(root);
    this.ivFollow = ivFollow;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  @Nullable
  public PersonEntity getPerson() {
    return person;
  }

  public void setPerson(@Nullable PersonEntity person) {
    this.person = person;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Id 4 is the person variable, and any other id returns false so the caller knows the value
    // was not taken; a value that is not a PersonEntity throws ClassCastException.
    if (variableId == 4) {
      setPerson((PersonEntity) value);
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // A person counts as followed only when hasFollowed is exactly 1, and a null person counts as
    // not followed; for example, hasFollowed 2 shows the follow text with an unselected icon.
    boolean followed = person != null && person.hasFollowed == 1;
    tvName.setText(person == null ? null : person.username);
    tvFollow.setText(followed ? R.string.followed : R.string.follow);
    ivFollow.setSelected(followed);
  }

  @NonNull
  public static RecommendItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new RecommendItemBinding(rootView, ivFollow, tvFollow, tvName);
    }
    // getResourceName returns the full package:id/name form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
