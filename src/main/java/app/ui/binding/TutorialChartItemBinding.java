/*
 * Wraps item_chart_tutorial, a ConstraintLayout with a single ImageView, so that inflate or bind
 * gives the root and imgTutor together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class TutorialChartItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgTutor;

  public TutorialChartItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgTutor) {
    this.root = root;
    this.imgTutor = imgTutor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TutorialChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent to get layout params but attaches only when attachToParent is true,
   * and then parent must be non-null.
   */
  @NonNull
  public static TutorialChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialChartItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With only one lookup, the block still routes a missing imgTutor to the shared throw, whose
    // message holds the resource name of R.id.imgTutor.
    missingId: {
      id = R.id.imgTutor;
      ImageView imgTutor = rootView.findViewById(id);
      if (imgTutor == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, and any other root type fails this cast.
      return new TutorialChartItemBinding((ConstraintLayout) rootView, imgTutor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
