/*
 * Provides typed references for the view_today_me_fat layout, whose root is a CardView holding a
 * CircularProgressViewJ, four TextViews and one MaterialButton. Callers either inflate the layout,
 * which then runs bind on the new root, or call bind on a root they already have. bind checks all
 * six ids before building the object and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.CircularProgressViewJ;
import com.google.android.material.button.MaterialButton;

public final class ViewTodayMeFatBinding implements ViewBinding {
  public final CardView root;

  public final CircularProgressViewJ progPositive;

  public final TextView tvCurrentCount;

  public final TextView tvDeltaCount;

  public final TextView tvGoalCount;

  /**
   * tvPercent is declared as a MaterialButton, so the layout must hold a MaterialButton or a
   * subclass under that id, or bind throws ClassCastException.
   */
  public final MaterialButton tvPercent;

  public final TextView tvType;

  public ViewTodayMeFatBinding(CardView root, CircularProgressViewJ progPositive,
      TextView tvCurrentCount, TextView tvDeltaCount, TextView tvGoalCount, MaterialButton tvPercent,
      TextView tvType) {
    this.root = root;
    this.progPositive = progPositive;
    this.tvCurrentCount = tvCurrentCount;
    this.tvDeltaCount = tvDeltaCount;
    this.tvGoalCount = tvGoalCount;
    this.tvPercent = tvPercent;
    this.tvType = tvType;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * This overload suits standalone roots. With no parent, no layout parameters are created for the
   * root.
   */
  public static ViewTodayMeFatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewTodayMeFatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_today_me_fat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTodayMeFatBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progPositive;
      CircularProgressViewJ progPositive = rootView.findViewById(id);
      if (progPositive == null) {
        break missingId;
      }

      id = R.id.tvCurrentCount;
      TextView tvCurrentCount = rootView.findViewById(id);
      if (tvCurrentCount == null) {
        break missingId;
      }

      id = R.id.tvDeltaCount;
      TextView tvDeltaCount = rootView.findViewById(id);
      if (tvDeltaCount == null) {
        break missingId;
      }

      id = R.id.tvGoalCount;
      TextView tvGoalCount = rootView.findViewById(id);
      if (tvGoalCount == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      MaterialButton tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to CardView runs only after all six child lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new ViewTodayMeFatBinding((CardView) rootView, progPositive, tvCurrentCount,
          tvDeltaCount, tvGoalCount, tvPercent, tvType);
    }
    // getResourceName turns the stored id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
