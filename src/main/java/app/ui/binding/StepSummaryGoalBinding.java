/*
 * Binds the view_step_summary_goal layout: a ConstraintLayout root holding four TextViews,
 * tvItemDay, tvItemName, tvItemValue and tvItemValueExtra. inflate creates the tree and forwards
 * it to bind. bind finds each TextView under the root and returns a binding only when all four
 * exist; otherwise it throws with the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class StepSummaryGoalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemDay;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemValue;

  @NonNull
  public final TextView tvItemValueExtra;

  public StepSummaryGoalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemDay,
      @NonNull TextView tvItemName, @NonNull TextView tvItemValue,
      @NonNull TextView tvItemValueExtra) {
    this.rootView = rootView;
    this.tvItemDay = tvItemDay;
    this.tvItemName = tvItemName;
    this.tvItemValue = tvItemValue;
    this.tvItemValueExtra = tvItemValueExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepSummaryGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params, so the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepSummaryGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_step_summary_goal, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case or this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepSummaryGoalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If any lookup returns null, the block is left at once and the later lookups are skipped.
      id = R.id.tvItemDay;
      TextView tvItemDay = rootView.findViewById(id);
      if (tvItemDay == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemValue;
      TextView tvItemValue = rootView.findViewById(id);
      if (tvItemValue == null) {
        break missingId;
      }

      id = R.id.tvItemValueExtra;
      TextView tvItemValueExtra = rootView.findViewById(id);
      if (tvItemValueExtra == null) {
        break missingId;
      }

      // All four lookups succeeded by this point. The cast assumes the layout root is a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new StepSummaryGoalBinding((ConstraintLayout) rootView, tvItemDay, tvItemName,
          tvItemValue, tvItemValueExtra);
    }
    // id holds the value assigned just before the failing lookup, so the message names that view
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
