/*
 * Gives typed access to a ConstraintLayout root and three TextViews of the view_step_summary
 * layout. inflate builds the tree, optionally attaches it, and passes the root to bind. bind finds
 * tvItemName, tvItemValue and tvItemValueExtra in that order and throws on the first one that is
 * missing.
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

public final class ViewStepSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemValue;

  @NonNull
  public final TextView tvItemValueExtra;

  public ViewStepSummaryBinding(@NonNull ConstraintLayout root, @NonNull TextView tvItemName,
      @NonNull TextView tvItemValue, @NonNull TextView tvItemValueExtra) {
    this.root = root;
    this.tvItemName = tvItemName;
    this.tvItemValue = tvItemValue;
    this.tvItemValueExtra = tvItemValueExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewStepSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and its layout parameters come from
    // whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_step_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepSummaryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // If, for example, tvItemValue is absent, the break leaves id at R.id.tvItemValue, the
    // tvItemValueExtra lookup is skipped, and the exception names tvItemValue.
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

      // rootView must be the layout's ConstraintLayout root; any other view class fails this cast
      // with ClassCastException.
      return new ViewStepSummaryBinding((ConstraintLayout) rootView, tvItemName, tvItemValue,
          tvItemValueExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
