/*
 * Binds the item_main_walk card layout: an arc seek bar, a set of step-related text views, an
 * image and an included sub-layout that gets its own binding object. Callers obtain an instance
 * through inflate, which always finishes in bind, or by passing an existing root to bind. bind
 * checks the children in a fixed order and stops at the first absent one. The card appears twice
 * in the result, once as rootView and once as cardView, and both point to the same object.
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
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

public final class MainWalkBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ArcSeekBar arcSeeker;

  @NonNull
  public final CardView cardView;

  /**
   * Holds a nested binding object rather than a plain view, so the included layout's children are
   * reached through this field.
   */
  @NonNull
  public final GoalDoneBinding clDone;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvCurrentSteps;

  @NonNull
  public final TextView tvKeyPoint;

  @NonNull
  public final TextView tvLinkSelraTix;

  @NonNull
  public final TextView tvStepGoal;

  @NonNull
  public final TextView tvStepProgress;

  @NonNull
  public final TextView tvTodayStepTitle;

  public MainWalkBinding(@NonNull CardView rootView, @NonNull ArcSeekBar arcSeeker,
      @NonNull CardView cardView, @NonNull GoalDoneBinding clDone, @NonNull ImageView imgDone,
      @NonNull TextView textView3, @NonNull TextView tvCurrentSteps, @NonNull TextView tvKeyPoint,
      @NonNull TextView tvLinkSelraTix, @NonNull TextView tvStepGoal,
      @NonNull TextView tvStepProgress, @NonNull TextView tvTodayStepTitle) {
    this.rootView = rootView;
    this.arcSeeker = arcSeeker;
    this.cardView = cardView;
    this.clDone = clDone;
    this.imgDone = imgDone;
    this.textView3 = textView3;
    this.tvCurrentSteps = tvCurrentSteps;
    this.tvKeyPoint = tvKeyPoint;
    this.tvLinkSelraTix = tvLinkSelraTix;
    this.tvStepGoal = tvStepGoal;
    this.tvStepProgress = tvStepProgress;
    this.tvTodayStepTitle = tvTodayStepTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, which gives the root matching
    // layout params; it is attached by hand only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_main_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWalkBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error path can report which ID failed.
    int id;
    missingId: {
      id = R.id.arcSeeker;
      ArcSeekBar arcSeeker = rootView.findViewById(id);
      if (arcSeeker == null) {
        break missingId;
      }

      // cardView needs no lookup or null check because it is the root view itself, cast to
      // CardView; a root of another class fails here with a ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.clDone;
      // clDone is fetched as a plain View because only its presence is checked here; its own
      // children are resolved by GoalDoneBinding.bind on the next line.
      View clDone = rootView.findViewById(id);
      if (clDone == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it does happens before
      // imgDone and the text views are checked.
      GoalDoneBinding binding_clDone = GoalDoneBinding.bind(clDone);

      id = R.id.imgDone;
      ImageView imgDone = rootView.findViewById(id);
      if (imgDone == null) {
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

      id = R.id.tvStepGoal;
      TextView tvStepGoal = rootView.findViewById(id);
      if (tvStepGoal == null) {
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

      // The same root object goes in as both rootView and cardView.
      return new MainWalkBinding((CardView) rootView, arcSeeker, cardView, binding_clDone, imgDone,
          textView3, tvCurrentSteps, tvKeyPoint, tvLinkSelraTix, tvStepGoal, tvStepProgress,
          tvTodayStepTitle);
    }
    // Reached only through a break, with id holding the ID whose findViewById returned null, for
    // example R.id.tvKeyPoint if that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
