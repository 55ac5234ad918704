/*
 * Wraps the item_main_inbody layout, whose root is a CardView, in typed fields for its child
 * views. The inflate overloads inflate the layout and pass the root to bind. bind casts the root
 * first, then finds thirteen children by id in alphabetical order. For clDone it stores a nested
 * GoalDoneBinding built from the found view, not the raw view. The finished object holds only
 * final references, and rootView and cardView end up as the same CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class InbodyItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Not a separate lookup: bind assigns it the root itself, so it always refers to the same object
   * as rootView.
   */
  @NonNull
  public final CardView cardView;

  /**
   * A nested binding built from the clDone view, so callers reach that section's children through
   * this field's own members.
   */
  @NonNull
  public final GoalDoneBinding clDone;

  @NonNull
  public final View divider;

  /**
   * This is a ConstraintLayout Group, so a visibility change on it applies to every view it
   * references. That lets those views be shown or hidden together.
   */
  @NonNull
  public final Group grpStat;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final TextView tvBodyFat;

  @NonNull
  public final TextView tvBodyFatCount;

  @NonNull
  public final TextView tvKeyPoint;

  @NonNull
  public final TextView tvLinkSelraTix;

  @NonNull
  public final TextView tvMuscle;

  @NonNull
  public final TextView tvMuscleCount;

  @NonNull
  public final TextView tvTodayStepTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightCount;

  public InbodyItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull GoalDoneBinding clDone, @NonNull View divider, @NonNull Group grpStat,
      @NonNull ImageView imgDone, @NonNull TextView tvBodyFat, @NonNull TextView tvBodyFatCount,
      @NonNull TextView tvKeyPoint, @NonNull TextView tvLinkSelraTix, @NonNull TextView tvMuscle,
      @NonNull TextView tvMuscleCount, @NonNull TextView tvTodayStepTitle, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clDone = clDone;
    this.divider = divider;
    this.grpStat = grpStat;
    this.imgDone = imgDone;
    this.tvBodyFat = tvBodyFat;
    this.tvBodyFatCount = tvBodyFatCount;
    this.tvKeyPoint = tvKeyPoint;
    this.tvLinkSelraTix = tvLinkSelraTix;
    this.tvMuscle = tvMuscle;
    this.tvMuscleCount = tvMuscleCount;
    this.tvTodayStepTitle = tvTodayStepTitle;
    this.tvWeight = tvWeight;
    this.tvWeightCount = tvWeightCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InbodyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InbodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attaching is left to addView. A
    // true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_main_inbody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InbodyItemBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the id of the first missing one is reported.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a CardView throws ClassCastException
      // even when every child is present.
      CardView cardView = (CardView) rootView;

      id = R.id.clDone;
      View clDone = rootView.findViewById(id);
      if (clDone == null) {
        break missingId;
      }
      // The nested bind runs right after clDone is found and before the remaining lookups. Any
      // failure it raises therefore surfaces before divider or any later id is checked.
      GoalDoneBinding binding_clDone = GoalDoneBinding.bind(clDone);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.grpStat;
      Group grpStat = rootView.findViewById(id);
      if (grpStat == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.tvBodyFat;
      TextView tvBodyFat = rootView.findViewById(id);
      if (tvBodyFat == null) {
        break missingId;
      }

      id = R.id.tvBodyFatCount;
      TextView tvBodyFatCount = rootView.findViewById(id);
      if (tvBodyFatCount == null) {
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

      id = R.id.tvMuscle;
      TextView tvMuscle = rootView.findViewById(id);
      if (tvMuscle == null) {
        break missingId;
      }

      id = R.id.tvMuscleCount;
      TextView tvMuscleCount = rootView.findViewById(id);
      if (tvMuscleCount == null) {
        break missingId;
      }

      id = R.id.tvTodayStepTitle;
      TextView tvTodayStepTitle = rootView.findViewById(id);
      if (tvTodayStepTitle == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightCount;
      TextView tvWeightCount = rootView.findViewById(id);
      if (tvWeightCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardView, so both fields share one
      // object.
      return new InbodyItemBinding((CardView) rootView, cardView, binding_clDone, divider,
          grpStat, imgDone, tvBodyFat, tvBodyFatCount, tvKeyPoint, tvLinkSelraTix, tvMuscle,
          tvMuscleCount, tvTodayStepTitle, tvWeight, tvWeightCount);
    }
    // id names the lookup that failed. Because lookups go in alphabetical order, with both
    // tvMuscle and tvWeight missing the message names tvMuscle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
