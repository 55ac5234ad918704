/*
 * Holds typed, final references to the views of the activity_main_test layout, with the same flow
 * as the other binding here. inflate inflates the layout and passes its root to bind, and bind
 * finds each child by id in a fixed order and builds the object. Any null lookup ends in a
 * NullPointerException naming that id. Nothing is stored besides the view references, and they
 * never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class ActivityMainTestBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that takes its position from the views it references; bind finds and
   * stores it like any other view, so it must still carry this id in the layout.
   */
  public final Barrier barrier;

  public final Button btnGoalAchieved;

  public final Button btnOverGoalAchieved;

  public final CardView cardView;

  public final CheckBox checkStep;

  /**
   * Typed as plain View, so any view class under this id passes bind without a cast failure; a
   * caller needing class-specific methods must cast it.
   */
  public final View progress;

  public final TextView textView3;

  public final TextView tvCurrentSteps;

  public final TextView tvHeaderKey;

  public final TextView tvHeaderKeyCount;

  public final TextView tvKeyPoint;

  public final TextView tvLinkSelraTix;

  public final TextView tvStatusCount;

  public final TextView tvStatusCountSensorChange;

  public final TextView tvStatusDetect;

  public final TextView tvStatusDetectSensorChange;

  public final TextView tvStepProgress;

  public final TextView tvTodayStepTitle;

  /**
   * Assigns the arguments unchecked; guaranteed non-null values come only through bind.
   */
  public ActivityMainTestBinding(ConstraintLayout rootView, Barrier barrier,
      Button btnGoalAchieved, Button btnOverGoalAchieved, CardView cardView, CheckBox checkStep,
      View progress, TextView textView3, TextView tvCurrentSteps, TextView tvHeaderKey,
      TextView tvHeaderKeyCount, TextView tvKeyPoint, TextView tvLinkSelraTix,
      TextView tvStatusCount, TextView tvStatusCountSensorChange, TextView tvStatusDetect,
      TextView tvStatusDetectSensorChange, TextView tvStepProgress, TextView tvTodayStepTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnGoalAchieved = btnGoalAchieved;
    this.btnOverGoalAchieved = btnOverGoalAchieved;
    this.cardView = cardView;
    this.checkStep = checkStep;
    this.progress = progress;
    this.textView3 = textView3;
    this.tvCurrentSteps = tvCurrentSteps;
    this.tvHeaderKey = tvHeaderKey;
    this.tvHeaderKeyCount = tvHeaderKeyCount;
    this.tvKeyPoint = tvKeyPoint;
    this.tvLinkSelraTix = tvLinkSelraTix;
    this.tvStatusCount = tvStatusCount;
    this.tvStatusCountSensorChange = tvStatusCountSensorChange;
    this.tvStatusDetect = tvStatusDetect;
    this.tvStatusDetectSensorChange = tvStatusDetectSensorChange;
    this.tvStepProgress = tvStepProgress;
    this.tvTodayStepTitle = tvTodayStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching and returning the parent, so bind always receives
    // the layout's own root even when attachment follows below.
    View root = inflater.inflate(R.layout.activity_main_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTestBinding bind(@NonNull View rootView) {
    // Look up every child view; the first one missing is reported by its resource name.
    int id;
    // Each lookup stores its id first, so after a break out of this block id names the missing
    // view. Lookups stop at the first null, so only the earliest missing view in this order is
    // reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnGoalAchieved;
      // Every assignment casts findViewById's result to the declared type, so a view of the wrong
      // class under an id throws ClassCastException instead of reaching the missing-id path.
      Button btnGoalAchieved = rootView.findViewById(id);
      if (btnGoalAchieved == null) {
        break missingId;
      }

      id = R.id.btnOverGoalAchieved;
      Button btnOverGoalAchieved = rootView.findViewById(id);
      if (btnOverGoalAchieved == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // check_step is the one snake-case layout id in this class; its field is checkStep.
      id = R.id.check_step;
      CheckBox checkStep = rootView.findViewById(id);
      if (checkStep == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvCurrentSteps;
      TextView tvCurrentSteps = rootView.findViewById(id);
      if (tvCurrentSteps == null) {
        break missingId;
      }

      id = R.id.tvHeaderKey;
      TextView tvHeaderKey = rootView.findViewById(id);
      if (tvHeaderKey == null) {
        break missingId;
      }

      id = R.id.tvHeaderKeyCount;
      TextView tvHeaderKeyCount = rootView.findViewById(id);
      if (tvHeaderKeyCount == null) {
        break missingId;
      }

      id = R.id.tvKeyPoint;
      TextView tvKeyPoint = rootView.findViewById(id);
      if (tvKeyPoint == null) {
        break missingId;
      }

      id = R.id.tvLinkSelraTix;
      TextView tvLinkSelraTix = rootView.findViewById(id);
      if (tvLinkSelraTix == null) {
        break missingId;
      }

      id = R.id.tvStatusCount;
      TextView tvStatusCount = rootView.findViewById(id);
      if (tvStatusCount == null) {
        break missingId;
      }

      id = R.id.tvStatusCountSensorChange;
      TextView tvStatusCountSensorChange = rootView.findViewById(id);
      if (tvStatusCountSensorChange == null) {
        break missingId;
      }

      id = R.id.tvStatusDetect;
      TextView tvStatusDetect = rootView.findViewById(id);
      if (tvStatusDetect == null) {
        break missingId;
      }

      id = R.id.tvStatusDetectSensorChange;
      TextView tvStatusDetectSensorChange = rootView.findViewById(id);
      if (tvStatusDetectSensorChange == null) {
        break missingId;
      }

      id = R.id.tvStepProgress;
      TextView tvStepProgress = rootView.findViewById(id);
      if (tvStepProgress == null) {
        break missingId;
      }

      id = R.id.tvTodayStepTitle;
      TextView tvTodayStepTitle = rootView.findViewById(id);
      if (tvTodayStepTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all children are found, so a root of
      // another class fails here with ClassCastException.
      return new ActivityMainTestBinding((ConstraintLayout) rootView, barrier, btnGoalAchieved,
          btnOverGoalAchieved, cardView, checkStep, progress, textView3, tvCurrentSteps,
          tvHeaderKey, tvHeaderKeyCount, tvKeyPoint, tvLinkSelraTix, tvStatusCount,
          tvStatusCountSensorChange, tvStatusDetect, tvStatusDetectSensorChange, tvStepProgress,
          tvTodayStepTitle);
    }
    // For example, if tvKeyPoint were missing, id would still hold R.id.tvKeyPoint, and the
    // message would end in :id/tvKeyPoint after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
