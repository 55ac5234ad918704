/*
 * Gives typed, final references to the views of the activity_protein layout so callers skip their
 * own id lookups. Both inflate methods build the tree from R.layout.activity_protein and hand its
 * root to bind. bind looks up each view by id in a fixed order, turns four included subtrees into
 * nested bindings, and passes everything to the constructor. If any lookup returns null, bind
 * stops there and throws a NullPointerException naming that id, so any instance bind returns has
 * every field set. Nothing is shared between instances and nothing changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.main_calendar.MyActivityCalendar;

/**
 * The root is typed ConstraintLayout because bind casts the view it receives to that class; a
 * layout whose outer element is anything else fails that cast only after every child lookup has
 * succeeded.
 */
public final class ActivityProteinBinding implements ViewBinding {
  /**
   * The outer view of the layout, passed into bind rather than found by id, and the value getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MyActivityCalendar calendar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  /**
   * A nested binding rather than a view: bind finds the included subtree by R.id.incAvgDrink and
   * builds this from it with WaterSummaryBinding.bind.
   */
  @NonNull
  public final WaterSummaryBinding incAvgDrink;

  /**
   * This field and incGoalAchievedDays share one binding type, but each wraps its own subtree
   * found under its own id, so updating one leaves the other untouched.
   */
  @NonNull
  public final WaterSummaryGoalBinding incContAchievement;

  @NonNull
  public final WaterSummaryGoalBinding incGoalAchievedDays;

  @NonNull
  public final ViewWaterSummaryMostDayBinding incMostDrinkingDay;

  @NonNull
  public final View lineWeek;

  /**
   * progressBar1 to progressBar7 are seven separate fields with no array or list; code that treats
   * them as a series has to name each one, and adding an eighth means a new field, constructor
   * parameter and lookup.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final ProgressBar progressBar6;

  @NonNull
  public final ProgressBar progressBar7;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvTodaySummary;

  @NonNull
  public final TextView tvWeek;

  /**
   * Seven x-axis labels, tvXaxis1 to tvXaxis7, the same count as the progress bars; like them they
   * are plain fields, not indexed.
   */
  @NonNull
  public final TextView tvXaxis1;

  @NonNull
  public final TextView tvXaxis2;

  @NonNull
  public final TextView tvXaxis3;

  @NonNull
  public final TextView tvXaxis4;

  @NonNull
  public final TextView tvXaxis5;

  @NonNull
  public final TextView tvXaxis6;

  @NonNull
  public final TextView tvXaxis7;

  /**
   * The y-axis labels are numbered from zero, tvYaxis0 to tvYaxis5, six in all, unlike the x-axis
   * labels which start at one.
   */
  @NonNull
  public final TextView tvYaxis0;

  @NonNull
  public final TextView tvYaxis1;

  @NonNull
  public final TextView tvYaxis2;

  @NonNull
  public final TextView tvYaxis3;

  @NonNull
  public final TextView tvYaxis4;

  @NonNull
  public final TextView tvYaxis5;

  @NonNull
  public final View viewLimiter;

  @NonNull
  public final View viewMonthBorder;

  @NonNull
  public final View viewTableBg;

  @NonNull
  public final View viewWeekBorder;

  /**
   * Stores each argument unchanged with no null checks; the non-null guarantee comes only from
   * bind, so code calling this directly must supply every view itself, and the argument order has
   * to match the parameter list exactly since many parameters share a type.
   */
  public ActivityProteinBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MyActivityCalendar calendar, @NonNull CardView cardView,
      @NonNull BaseHeader header, @NonNull ImageView imgNext, @NonNull ImageView imgPrev,
      @NonNull WaterSummaryBinding incAvgDrink,
      @NonNull WaterSummaryGoalBinding incContAchievement,
      @NonNull WaterSummaryGoalBinding incGoalAchievedDays,
      @NonNull ViewWaterSummaryMostDayBinding incMostDrinkingDay, @NonNull View lineWeek,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull ProgressBar progressBar4,
      @NonNull ProgressBar progressBar5, @NonNull ProgressBar progressBar6,
      @NonNull ProgressBar progressBar7, @NonNull TextView tvEmpty, @NonNull TextView tvMonth,
      @NonNull TextView tvPeriod, @NonNull TextView tvSummaryTitle,
      @NonNull TextView tvTodaySummary, @NonNull TextView tvWeek, @NonNull TextView tvXaxis1,
      @NonNull TextView tvXaxis2, @NonNull TextView tvXaxis3, @NonNull TextView tvXaxis4,
      @NonNull TextView tvXaxis5, @NonNull TextView tvXaxis6, @NonNull TextView tvXaxis7,
      @NonNull TextView tvYaxis0, @NonNull TextView tvYaxis1, @NonNull TextView tvYaxis2,
      @NonNull TextView tvYaxis3, @NonNull TextView tvYaxis4, @NonNull TextView tvYaxis5,
      @NonNull View viewLimiter, @NonNull View viewMonthBorder, @NonNull View viewTableBg,
      @NonNull View viewWeekBorder) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.calendar = calendar;
    this.cardView = cardView;
    this.header = header;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.incAvgDrink = incAvgDrink;
    this.incContAchievement = incContAchievement;
    this.incGoalAchievedDays = incGoalAchievedDays;
    this.incMostDrinkingDay = incMostDrinkingDay;
    this.lineWeek = lineWeek;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.progressBar6 = progressBar6;
    this.progressBar7 = progressBar7;
    this.tvEmpty = tvEmpty;
    this.tvMonth = tvMonth;
    this.tvPeriod = tvPeriod;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvTodaySummary = tvTodaySummary;
    this.tvWeek = tvWeek;
    this.tvXaxis1 = tvXaxis1;
    this.tvXaxis2 = tvXaxis2;
    this.tvXaxis3 = tvXaxis3;
    this.tvXaxis4 = tvXaxis4;
    this.tvXaxis5 = tvXaxis5;
    this.tvXaxis6 = tvXaxis6;
    this.tvXaxis7 = tvXaxis7;
    this.tvYaxis0 = tvYaxis0;
    this.tvYaxis1 = tvYaxis1;
    this.tvYaxis2 = tvYaxis2;
    this.tvYaxis3 = tvYaxis3;
    this.tvYaxis4 = tvYaxis4;
    this.tvYaxis5 = tvYaxis5;
    this.viewLimiter = viewLimiter;
    this.viewMonthBorder = viewMonthBorder;
    this.viewTableBg = viewTableBg;
    this.viewWeekBorder = viewWeekBorder;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is neither attached nor given layout
   * parameters from a parent; the caller decides where it goes.
   */
  @NonNull
  public static ActivityProteinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the root still gets layout parameters
   * from parent, and then adds it by hand only when attachToParent is true. With attachToParent
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityProteinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view, and each findViewById searches rootView and all its descendants, so the
   * views may sit at any depth. Lookups run in the listed order and stop at the first null: if
   * only cardView is missing, barrier and calendar are found, id is R.id.cardView at the break,
   * and no later view is looked up.
   */
  @NonNull
  public static ActivityProteinBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Every break leaves this block and falls through to the throw below; the block itself can
    // only end by returning a new binding.
    missingId: {
      id = R.id.barrier;
      // The cast is not checked against the id: a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.calendar;
      MyActivityCalendar calendar = (MyActivityCalendar) rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = (BaseHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = (ImageView) rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      ImageView imgPrev = (ImageView) rootView.findViewById(id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.incAvgDrink;
      // Included layouts are looked up as plain View and only then bound, so the child binding is
      // given just that subtree, not the whole screen.
      View incAvgDrink = rootView.findViewById(id);
      if (incAvgDrink == null) {
        break missingId;
      }
      WaterSummaryBinding binding_incAvgDrink = WaterSummaryBinding.bind(incAvgDrink);

      id = R.id.incContAchievement;
      View incContAchievement = rootView.findViewById(id);
      if (incContAchievement == null) {
        break missingId;
      }
      WaterSummaryGoalBinding binding_incContAchievement = WaterSummaryGoalBinding.bind(incContAchievement);

      id = R.id.incGoalAchievedDays;
      View incGoalAchievedDays = rootView.findViewById(id);
      if (incGoalAchievedDays == null) {
        break missingId;
      }
      WaterSummaryGoalBinding binding_incGoalAchievedDays = WaterSummaryGoalBinding.bind(incGoalAchievedDays);

      id = R.id.incMostDrinkingDay;
      View incMostDrinkingDay = rootView.findViewById(id);
      if (incMostDrinkingDay == null) {
        break missingId;
      }
      ViewWaterSummaryMostDayBinding binding_incMostDrinkingDay = ViewWaterSummaryMostDayBinding.bind(incMostDrinkingDay);

      id = R.id.lineWeek;
      // lineWeek needs only View methods and is not cast, so any view class under this id is
      // accepted; the same holds for the four View fields looked up at the end.
      View lineWeek = rootView.findViewById(id);
      if (lineWeek == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = (ProgressBar) rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = (ProgressBar) rootView.findViewById(id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = (ProgressBar) rootView.findViewById(id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = (ProgressBar) rootView.findViewById(id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = (ProgressBar) rootView.findViewById(id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.progressBar7;
      ProgressBar progressBar7 = (ProgressBar) rootView.findViewById(id);
      if (progressBar7 == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = (TextView) rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle;
      TextView tvSummaryTitle = (TextView) rootView.findViewById(id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tvTodaySummary;
      TextView tvTodaySummary = (TextView) rootView.findViewById(id);
      if (tvTodaySummary == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = (TextView) rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvXaxis1;
      TextView tvXaxis1 = (TextView) rootView.findViewById(id);
      if (tvXaxis1 == null) {
        break missingId;
      }

      id = R.id.tvXaxis2;
      TextView tvXaxis2 = (TextView) rootView.findViewById(id);
      if (tvXaxis2 == null) {
        break missingId;
      }

      id = R.id.tvXaxis3;
      TextView tvXaxis3 = (TextView) rootView.findViewById(id);
      if (tvXaxis3 == null) {
        break missingId;
      }

      id = R.id.tvXaxis4;
      TextView tvXaxis4 = (TextView) rootView.findViewById(id);
      if (tvXaxis4 == null) {
        break missingId;
      }

      id = R.id.tvXaxis5;
      TextView tvXaxis5 = (TextView) rootView.findViewById(id);
      if (tvXaxis5 == null) {
        break missingId;
      }

      id = R.id.tvXaxis6;
      TextView tvXaxis6 = (TextView) rootView.findViewById(id);
      if (tvXaxis6 == null) {
        break missingId;
      }

      id = R.id.tvXaxis7;
      TextView tvXaxis7 = (TextView) rootView.findViewById(id);
      if (tvXaxis7 == null) {
        break missingId;
      }

      id = R.id.tvYaxis0;
      TextView tvYaxis0 = (TextView) rootView.findViewById(id);
      if (tvYaxis0 == null) {
        break missingId;
      }

      id = R.id.tvYaxis1;
      TextView tvYaxis1 = (TextView) rootView.findViewById(id);
      if (tvYaxis1 == null) {
        break missingId;
      }

      id = R.id.tvYaxis2;
      TextView tvYaxis2 = (TextView) rootView.findViewById(id);
      if (tvYaxis2 == null) {
        break missingId;
      }

      id = R.id.tvYaxis3;
      TextView tvYaxis3 = (TextView) rootView.findViewById(id);
      if (tvYaxis3 == null) {
        break missingId;
      }

      id = R.id.tvYaxis4;
      TextView tvYaxis4 = (TextView) rootView.findViewById(id);
      if (tvYaxis4 == null) {
        break missingId;
      }

      id = R.id.tvYaxis5;
      TextView tvYaxis5 = (TextView) rootView.findViewById(id);
      if (tvYaxis5 == null) {
        break missingId;
      }

      id = R.id.viewLimiter;
      View viewLimiter = rootView.findViewById(id);
      if (viewLimiter == null) {
        break missingId;
      }

      id = R.id.viewMonthBorder;
      View viewMonthBorder = rootView.findViewById(id);
      if (viewMonthBorder == null) {
        break missingId;
      }

      id = R.id.viewTableBg;
      View viewTableBg = rootView.findViewById(id);
      if (viewTableBg == null) {
        break missingId;
      }

      id = R.id.viewWeekBorder;
      View viewWeekBorder = rootView.findViewById(id);
      if (viewWeekBorder == null) {
        break missingId;
      }

      // The cast of rootView here is the only check on the root's type and comes last, after all
      // forty-one lookups.
      return new ActivityProteinBinding((ConstraintLayout) rootView, barrier, calendar, cardView,
          header, imgNext, imgPrev, binding_incAvgDrink, binding_incContAchievement,
          binding_incGoalAchievedDays, binding_incMostDrinkingDay, lineWeek, progressBar1,
          progressBar2, progressBar3, progressBar4, progressBar5, progressBar6, progressBar7,
          tvEmpty, tvMonth, tvPeriod, tvSummaryTitle, tvTodaySummary, tvWeek, tvXaxis1, tvXaxis2,
          tvXaxis3, tvXaxis4, tvXaxis5, tvXaxis6, tvXaxis7, tvYaxis0, tvYaxis1, tvYaxis2, tvYaxis3,
          tvYaxis4, tvYaxis5, viewLimiter, viewMonthBorder, viewTableBg, viewWeekBorder);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends in id/
    // plus the missing view's name, e.g. id/cardView in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
