/*
 * Wraps the views of the activity_my_bodykey_history layout so callers reach each one through a
 * typed final field instead of repeated lookups. The inflate overloads build the view tree from
 * that layout and hand its root to bind. bind finds every required child by id in a fixed order
 * and either returns a fully populated instance or throws, naming the first id it could not find.
 * The constructor only stores references and no method reassigns a field, so an instance stays
 * tied to the one view tree it was bound from.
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

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.my_bodykey_program_history.CircleProgressTextView;

/**
 * R.layout.activity_my_bodykey_history
 */
public final class MyBodykeyHistoryBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to ConstraintLayout there; getRoot returns it
   * so a caller can set it as content or add it to a container.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Like every view field below, holds the first view with this id that findViewById reached under
   * root; bind never stores null here because it throws before construction when a lookup fails.
   */
  @NonNull
  public final BaseHeader header;

  /**
   * The four imgNext fields are bound from separate ids in numeric order, and a layout that drops
   * any one of them makes bind fail on that id rather than leave a gap.
   */
  @NonNull
  public final ImageView imgNext1;

  @NonNull
  public final ImageView imgNext2;

  @NonNull
  public final ImageView imgNext3;

  @NonNull
  public final ImageView imgNext4;

  /**
   * Declared as ConstraintLayout, so the layout element with this id must be a ConstraintLayout or
   * a subclass; otherwise the assignment in bind throws ClassCastException rather than reporting a
   * missing view.
   */
  @NonNull
  public final ConstraintLayout layoutBFM;

  @NonNull
  public final ConstraintLayout layoutSMM;

  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final ConstraintLayout layoutWT;

  /**
   * line1 to line5 are typed as plain View, so a view of any class with these ids satisfies them;
   * bind checks only that each one exists.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  /**
   * Typed as CircleProgressTextView, so the element with id progress must be that class or a
   * subclass, or the generic assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleProgressTextView progress;

  /**
   * tvStart and tvEnd fields share the suffixes BFM, PBF, SMM, WT and Datetimes, so each tvStart
   * view has a tvEnd view with the same suffix; the two sides are looked up and checked
   * independently.
   */
  @NonNull
  public final TextView tvEndBFM;

  @NonNull
  public final TextView tvEndDatetimes;

  @NonNull
  public final TextView tvEndPBF;

  @NonNull
  public final TextView tvEndSMM;

  @NonNull
  public final TextView tvEndWT;

  @NonNull
  public final TextView tvGainKey;

  @NonNull
  public final TextView tvGoalBFM;

  @NonNull
  public final TextView tvGoalSMM;

  @NonNull
  public final TextView tvGoalWT;

  @NonNull
  public final TextView tvProgramPeriod;

  @NonNull
  public final TextView tvProgramResult;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvStartBFM;

  @NonNull
  public final TextView tvStartDatetimes;

  @NonNull
  public final TextView tvStartPBF;

  @NonNull
  public final TextView tvStartSMM;

  @NonNull
  public final TextView tvStartWT;

  @NonNull
  public final TextView tvTextBFM;

  @NonNull
  public final TextView tvTextEnd;

  @NonNull
  public final TextView tvTextGainKey;

  @NonNull
  public final TextView tvTextGoalBFM;

  @NonNull
  public final TextView tvTextGoalSMM;

  @NonNull
  public final TextView tvTextGoalWT;

  @NonNull
  public final TextView tvTextPBF;

  @NonNull
  public final TextView tvTextProgramGoal;

  @NonNull
  public final TextView tvTextProgramPeriod;

  @NonNull
  public final TextView tvTextProgramResult;

  @NonNull
  public final TextView tvTextResult1;

  @NonNull
  public final TextView tvTextResult2;

  @NonNull
  public final TextView tvTextReward;

  @NonNull
  public final TextView tvTextSMM;

  @NonNull
  public final TextView tvTextStart;

  @NonNull
  public final TextView tvTextWT;

  public MyBodykeyHistoryBinding(@NonNull ConstraintLayout root, @NonNull BaseHeader header,
      @NonNull ImageView imgNext1, @NonNull ImageView imgNext2, @NonNull ImageView imgNext3,
      @NonNull ImageView imgNext4, @NonNull ConstraintLayout layoutBFM,
      @NonNull ConstraintLayout layoutSMM, @NonNull ConstraintLayout layoutState,
      @NonNull ConstraintLayout layoutWT, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull View line5, @NonNull CircleProgressTextView progress,
      @NonNull TextView tvEndBFM, @NonNull TextView tvEndDatetimes, @NonNull TextView tvEndPBF,
      @NonNull TextView tvEndSMM, @NonNull TextView tvEndWT, @NonNull TextView tvGainKey,
      @NonNull TextView tvGoalBFM, @NonNull TextView tvGoalSMM, @NonNull TextView tvGoalWT,
      @NonNull TextView tvProgramPeriod, @NonNull TextView tvProgramResult,
      @NonNull TextView tvReward, @NonNull TextView tvStartBFM, @NonNull TextView tvStartDatetimes,
      @NonNull TextView tvStartPBF, @NonNull TextView tvStartSMM, @NonNull TextView tvStartWT,
      @NonNull TextView tvTextBFM, @NonNull TextView tvTextEnd, @NonNull TextView tvTextGainKey,
      @NonNull TextView tvTextGoalBFM, @NonNull TextView tvTextGoalSMM,
      @NonNull TextView tvTextGoalWT, @NonNull TextView tvTextPBF,
      @NonNull TextView tvTextProgramGoal, @NonNull TextView tvTextProgramPeriod,
      @NonNull TextView tvTextProgramResult, @NonNull TextView tvTextResult1,
      @NonNull TextView tvTextResult2, @NonNull TextView tvTextReward, @NonNull TextView tvTextSMM,
      @NonNull TextView tvTextStart, @NonNull TextView tvTextWT) {
    this.root = root;
    this.header = header;
    this.imgNext1 = imgNext1;
    this.imgNext2 = imgNext2;
    this.imgNext3 = imgNext3;
    this.imgNext4 = imgNext4;
    this.layoutBFM = layoutBFM;
    this.layoutSMM = layoutSMM;
    this.layoutState = layoutState;
    this.layoutWT = layoutWT;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.progress = progress;
    this.tvEndBFM = tvEndBFM;
    this.tvEndDatetimes = tvEndDatetimes;
    this.tvEndPBF = tvEndPBF;
    this.tvEndSMM = tvEndSMM;
    this.tvEndWT = tvEndWT;
    this.tvGainKey = tvGainKey;
    this.tvGoalBFM = tvGoalBFM;
    this.tvGoalSMM = tvGoalSMM;
    this.tvGoalWT = tvGoalWT;
    this.tvProgramPeriod = tvProgramPeriod;
    this.tvProgramResult = tvProgramResult;
    this.tvReward = tvReward;
    this.tvStartBFM = tvStartBFM;
    this.tvStartDatetimes = tvStartDatetimes;
    this.tvStartPBF = tvStartPBF;
    this.tvStartSMM = tvStartSMM;
    this.tvStartWT = tvStartWT;
    this.tvTextBFM = tvTextBFM;
    this.tvTextEnd = tvTextEnd;
    this.tvTextGainKey = tvTextGainKey;
    this.tvTextGoalBFM = tvTextGoalBFM;
    this.tvTextGoalSMM = tvTextGoalSMM;
    this.tvTextGoalWT = tvTextGoalWT;
    this.tvTextPBF = tvTextPBF;
    this.tvTextProgramGoal = tvTextProgramGoal;
    this.tvTextProgramPeriod = tvTextProgramPeriod;
    this.tvTextProgramResult = tvTextProgramResult;
    this.tvTextResult1 = tvTextResult1;
    this.tvTextResult2 = tvTextResult2;
    this.tvTextReward = tvTextReward;
    this.tvTextSMM = tvTextSMM;
    this.tvTextStart = tvTextStart;
    this.tvTextWT = tvTextWT;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the inflater
   * builds no layout params for the root, so the root's layout_ attributes from the XML take
   * effect only once it is added to a container that supplies its own.
   */
  @NonNull
  public static MyBodykeyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBodykeyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout's own root, not
    // parent; parent is still passed so the root gets layout params generated from it.
    View root = inflater.inflate(R.layout.activity_my_bodykey_history, parent, false);
    // When attaching, parent must be non-null, or addView is called on null and throws
    // NullPointerException; the view is added before bind runs, so it is already in parent if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both checks the tree and builds the instance, so either overload returns a complete
    // binding or throws.
    return bind(root);
  }

  /**
   * Accepts any view, not only one just inflated here, such as an activity root already built from
   * this layout; rootView must itself be a ConstraintLayout, which is checked only by the cast at
   * construction.
   */
  @NonNull
  public static MyBodykeyHistoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each step sets id before its lookup, so at any break id names the view that was missing;
    // with header absent, for example, the block exits at once and the error reports header even
    // if later views are also missing.
    missingId: {
      id = R.id.header;
      // findViewById checks rootView and its descendants and returns the first match; the generic
      // return type casts the result to BaseHeader here, so a view of another class with this id
      // throws ClassCastException instead of being reported as missing.
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgNext1;
      ImageView imgNext1 = rootView.findViewById(id);
      if (imgNext1 == null) {
        break missingId;
      }

      id = R.id.imgNext2;
      ImageView imgNext2 = rootView.findViewById(id);
      if (imgNext2 == null) {
        break missingId;
      }

      id = R.id.imgNext3;
      ImageView imgNext3 = rootView.findViewById(id);
      if (imgNext3 == null) {
        break missingId;
      }

      id = R.id.imgNext4;
      ImageView imgNext4 = rootView.findViewById(id);
      if (imgNext4 == null) {
        break missingId;
      }

      id = R.id.layoutBFM;
      ConstraintLayout layoutBFM = rootView.findViewById(id);
      if (layoutBFM == null) {
        break missingId;
      }

      id = R.id.layoutSMM;
      ConstraintLayout layoutSMM = rootView.findViewById(id);
      if (layoutSMM == null) {
        break missingId;
      }

      id = R.id.layoutState;
      ConstraintLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layoutWT;
      ConstraintLayout layoutWT = rootView.findViewById(id);
      if (layoutWT == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      // progress is looked up after the five line views, so if line3 and progress are both missing
      // the error names line3.
      id = R.id.progress;
      CircleProgressTextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvEndBFM;
      TextView tvEndBFM = rootView.findViewById(id);
      if (tvEndBFM == null) {
        break missingId;
      }

      id = R.id.tvEndDatetimes;
      TextView tvEndDatetimes = rootView.findViewById(id);
      if (tvEndDatetimes == null) {
        break missingId;
      }

      id = R.id.tvEndPBF;
      TextView tvEndPBF = rootView.findViewById(id);
      if (tvEndPBF == null) {
        break missingId;
      }

      id = R.id.tvEndSMM;
      TextView tvEndSMM = rootView.findViewById(id);
      if (tvEndSMM == null) {
        break missingId;
      }

      id = R.id.tvEndWT;
      TextView tvEndWT = rootView.findViewById(id);
      if (tvEndWT == null) {
        break missingId;
      }

      id = R.id.tvGainKey;
      TextView tvGainKey = rootView.findViewById(id);
      if (tvGainKey == null) {
        break missingId;
      }

      id = R.id.tvGoalBFM;
      TextView tvGoalBFM = rootView.findViewById(id);
      if (tvGoalBFM == null) {
        break missingId;
      }

      id = R.id.tvGoalSMM;
      TextView tvGoalSMM = rootView.findViewById(id);
      if (tvGoalSMM == null) {
        break missingId;
      }

      id = R.id.tvGoalWT;
      TextView tvGoalWT = rootView.findViewById(id);
      if (tvGoalWT == null) {
        break missingId;
      }

      id = R.id.tvProgramPeriod;
      TextView tvProgramPeriod = rootView.findViewById(id);
      if (tvProgramPeriod == null) {
        break missingId;
      }

      id = R.id.tvProgramResult;
      TextView tvProgramResult = rootView.findViewById(id);
      if (tvProgramResult == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvStartBFM;
      TextView tvStartBFM = rootView.findViewById(id);
      if (tvStartBFM == null) {
        break missingId;
      }

      id = R.id.tvStartDatetimes;
      TextView tvStartDatetimes = rootView.findViewById(id);
      if (tvStartDatetimes == null) {
        break missingId;
      }

      id = R.id.tvStartPBF;
      TextView tvStartPBF = rootView.findViewById(id);
      if (tvStartPBF == null) {
        break missingId;
      }

      id = R.id.tvStartSMM;
      TextView tvStartSMM = rootView.findViewById(id);
      if (tvStartSMM == null) {
        break missingId;
      }

      id = R.id.tvStartWT;
      TextView tvStartWT = rootView.findViewById(id);
      if (tvStartWT == null) {
        break missingId;
      }

      id = R.id.tvTextBFM;
      TextView tvTextBFM = rootView.findViewById(id);
      if (tvTextBFM == null) {
        break missingId;
      }

      id = R.id.tvTextEnd;
      TextView tvTextEnd = rootView.findViewById(id);
      if (tvTextEnd == null) {
        break missingId;
      }

      id = R.id.tvTextGainKey;
      TextView tvTextGainKey = rootView.findViewById(id);
      if (tvTextGainKey == null) {
        break missingId;
      }

      id = R.id.tvTextGoalBFM;
      TextView tvTextGoalBFM = rootView.findViewById(id);
      if (tvTextGoalBFM == null) {
        break missingId;
      }

      id = R.id.tvTextGoalSMM;
      TextView tvTextGoalSMM = rootView.findViewById(id);
      if (tvTextGoalSMM == null) {
        break missingId;
      }

      id = R.id.tvTextGoalWT;
      TextView tvTextGoalWT = rootView.findViewById(id);
      if (tvTextGoalWT == null) {
        break missingId;
      }

      id = R.id.tvTextPBF;
      TextView tvTextPBF = rootView.findViewById(id);
      if (tvTextPBF == null) {
        break missingId;
      }

      id = R.id.tvTextProgramGoal;
      TextView tvTextProgramGoal = rootView.findViewById(id);
      if (tvTextProgramGoal == null) {
        break missingId;
      }

      id = R.id.tvTextProgramPeriod;
      TextView tvTextProgramPeriod = rootView.findViewById(id);
      if (tvTextProgramPeriod == null) {
        break missingId;
      }

      id = R.id.tvTextProgramResult;
      TextView tvTextProgramResult = rootView.findViewById(id);
      if (tvTextProgramResult == null) {
        break missingId;
      }

      id = R.id.tvTextResult1;
      TextView tvTextResult1 = rootView.findViewById(id);
      if (tvTextResult1 == null) {
        break missingId;
      }

      id = R.id.tvTextResult2;
      TextView tvTextResult2 = rootView.findViewById(id);
      if (tvTextResult2 == null) {
        break missingId;
      }

      id = R.id.tvTextReward;
      TextView tvTextReward = rootView.findViewById(id);
      if (tvTextReward == null) {
        break missingId;
      }

      id = R.id.tvTextSMM;
      TextView tvTextSMM = rootView.findViewById(id);
      if (tvTextSMM == null) {
        break missingId;
      }

      id = R.id.tvTextStart;
      TextView tvTextStart = rootView.findViewById(id);
      if (tvTextStart == null) {
        break missingId;
      }

      id = R.id.tvTextWT;
      TextView tvTextWT = rootView.findViewById(id);
      if (tvTextWT == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast last, so a layout
      // whose root is another class fails with ClassCastException only after all child lookups
      // have passed.
      return new MyBodykeyHistoryBinding((ConstraintLayout) rootView, header, imgNext1, imgNext2,
          imgNext3, imgNext4, layoutBFM, layoutSMM, layoutState, layoutWT, line1, line2, line3,
          line4, line5, progress, tvEndBFM, tvEndDatetimes, tvEndPBF, tvEndSMM, tvEndWT, tvGainKey,
          tvGoalBFM, tvGoalSMM, tvGoalWT, tvProgramPeriod, tvProgramResult, tvReward, tvStartBFM,
          tvStartDatetimes, tvStartPBF, tvStartSMM, tvStartWT, tvTextBFM, tvTextEnd, tvTextGainKey,
          tvTextGoalBFM, tvTextGoalSMM, tvTextGoalWT, tvTextPBF, tvTextProgramGoal,
          tvTextProgramPeriod, tvTextProgramResult, tvTextResult1, tvTextResult2, tvTextReward,
          tvTextSMM, tvTextStart, tvTextWT);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // names the view; the id must exist in rootView's resources, otherwise this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null keeps the @NonNull result of bind and
    // of both inflate methods that call it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
