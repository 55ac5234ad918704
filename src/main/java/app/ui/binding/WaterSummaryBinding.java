/*
 * Binds the view_water_summary layout, a ConstraintLayout holding tvItemName, tvItemValue and
 * tvItemValueExtra. inflate builds the tree and passes it to bind, which requires all three ids
 * and throws naming the first one missing.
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

public final class WaterSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemValue;

  @NonNull
  public final TextView tvItemValueExtra;

  public WaterSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemName,
      @NonNull TextView tvItemValue, @NonNull TextView tvItemValueExtra) {
    this.rootView = rootView;
    this.tvItemName = tvItemName;
    this.tvItemValue = tvItemValue;
    this.tvItemValueExtra = tvItemValueExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call. It is the view to add to a container when
    // inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static WaterSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_water_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block with one exit: a break skips the return and falls through to the code that
    // converts id into a resource name for the error.
    missingId: {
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

      return new WaterSummaryBinding((ConstraintLayout) rootView, tvItemName, tvItemValue,
          tvItemValueExtra);
    }
    // For example, if only tvItemValueExtra is absent, the first two checks pass, id is left at
    // R.id.tvItemValueExtra, and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
