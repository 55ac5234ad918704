/*
 * Gives typed access to the day, name, value and extra value text views of the water summary goal
 * view, with a constraint layout as root. inflate creates the tree and hands it to bind. bind
 * looks each text view up by ID and constructs the binding, or throws naming the first missing ID.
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

public final class WaterSummaryGoalBinding implements ViewBinding {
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

  public WaterSummaryGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemDay, @NonNull TextView tvItemName, @NonNull TextView tvItemValue,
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
  public static WaterSummaryGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterSummaryGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView rather than by the inflater, so the
    // parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.view_water_summary_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterSummaryGoalBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set to that view's ID, skipping the constructor
    // call; the block can't fall through its end because it ends in a return.
    missingId: {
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

      // Passing rootView cast to ConstraintLayout requires the layout's root to be that class, or
      // ClassCastException is thrown.
      return new WaterSummaryGoalBinding((ConstraintLayout) rootView, tvItemDay, tvItemName,
          tvItemValue, tvItemValueExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
