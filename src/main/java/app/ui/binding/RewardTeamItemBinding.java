/*
 * Wraps a card-rooted item layout holding one ImageView and three TextViews, keeping each as a
 * final field. inflate feeds the new tree to bind, which fails on the first absent child and
 * otherwise returns a binding whose getRoot is the card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.card.MaterialCardView;

public final class RewardTeamItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvDescBasic1;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps only references: the views stay owned by the card tree, and the binding has no way to
   * refresh them if that tree is replaced.
   */
  public RewardTeamItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvDescBasic1, @NonNull TextView tvHead, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvDescBasic1 = tvDescBasic1;
    this.tvHead = tvHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the card layout params from that parent
    // without adding it, which matters when some other code adds the view later.
    View root = inflater.inflate(R.layout.item_my_bodykey_reward_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardTeamItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvDescBasic1;
      TextView tvDescBasic1 = rootView.findViewById(id);
      if (tvDescBasic1 == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after imgIcon, tvDescBasic1, tvHead and tvTitle have all been found in that
      // order. The card cast fails if the item root is a different view type.
      return new RewardTeamItemBinding((MaterialCardView) rootView, imgIcon, tvDescBasic1, tvHead,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
