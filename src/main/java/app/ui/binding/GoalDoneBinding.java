/*
 * Binds the view_goal_done layout to final fields: a ConstraintLayout root with one ImageView,
 * four TextViews and one MaterialButton. inflate creates the tree and passes its root to bind.
 * bind finds each id in field order, then either builds the binding or throws with the name of the
 * first id it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class GoalDoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDoneFlag;

  @NonNull
  public final TextView tvDoneDesc1;

  @NonNull
  public final TextView tvDoneDesc2;

  /**
   * Typed MaterialButton despite the tv prefix; the view with this id must be a MaterialButton or
   * a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton tvDoneKeyPoint;

  @NonNull
  public final TextView tvDoneTitleCount;

  @NonNull
  public final TextView tvDoneTitleRest;

  public GoalDoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDoneFlag,
      @NonNull TextView tvDoneDesc1, @NonNull TextView tvDoneDesc2,
      @NonNull MaterialButton tvDoneKeyPoint, @NonNull TextView tvDoneTitleCount,
      @NonNull TextView tvDoneTitleRest) {
    this.rootView = rootView;
    this.imgDoneFlag = imgDoneFlag;
    this.tvDoneDesc1 = tvDoneDesc1;
    this.tvDoneDesc2 = tvDoneDesc2;
    this.tvDoneKeyPoint = tvDoneKeyPoint;
    this.tvDoneTitleCount = tvDoneTitleCount;
    this.tvDoneTitleRest = tvDoneTitleRest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static GoalDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the inflated view and not parent; the manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.view_goal_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalDoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Six lookups in field order; the first one that returns null breaks out with id still set to
    // its value.
    missingId: {
      id = R.id.imgDoneFlag;
      ImageView imgDoneFlag = rootView.findViewById(id);
      if (imgDoneFlag == null) {
        break missingId;
      }

      id = R.id.tvDoneDesc1;
      TextView tvDoneDesc1 = rootView.findViewById(id);
      if (tvDoneDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDoneDesc2;
      TextView tvDoneDesc2 = rootView.findViewById(id);
      if (tvDoneDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDoneKeyPoint;
      MaterialButton tvDoneKeyPoint = rootView.findViewById(id);
      if (tvDoneKeyPoint == null) {
        break missingId;
      }

      id = R.id.tvDoneTitleCount;
      TextView tvDoneTitleCount = rootView.findViewById(id);
      if (tvDoneTitleCount == null) {
        break missingId;
      }

      id = R.id.tvDoneTitleRest;
      TextView tvDoneTitleRest = rootView.findViewById(id);
      if (tvDoneTitleRest == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root itself must be a ConstraintLayout, or this
      // cast throws.
      return new GoalDoneBinding((ConstraintLayout) rootView, imgDoneFlag, tvDoneDesc1, tvDoneDesc2,
          tvDoneKeyPoint, tvDoneTitleCount, tvDoneTitleRest);
    }
    // Turns the failing id into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
