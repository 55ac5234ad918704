/*
 * Binds the activity_water_stats layout. It is a ConstraintLayout screen whose children include a
 * header, a calendar, imgPrev and imgNext, seven progress bars, x-axis labels 1 to 7, y-axis
 * labels 0 to 5 and six included sub-layouts. The inflate overloads build the tree and pass it to
 * bind. bind resolves each child by id in declaration order; for each include, it finds the
 * include root and passes that subtree to the matching nested binding's bind. The constructor only
 * stores what bind hands it, so every field, nested bindings included, is set once and is
 * non-null. The first absent id stops binding with a NullPointerException that names it.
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

public final class WaterStatsBinding implements ViewBinding {
  /**
   * Always the same object bind received as rootView, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper, yet bind still requires it by id like any visible
   * child, so removing it from the layout breaks binding.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * findViewById returns the custom MyActivityCalendar through an unchecked generic cast, so a
   * different view class under this id throws ClassCastException at the assignment in bind.
   */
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
   * incAvgDrink, incAvgGoalAchievement and incTotalDrink share WaterSummaryBinding but are
   * three separate instances, each tied to the subtree under its own include id.
   */
  @NonNull
  public final WaterSummaryBinding incAvgDrink;

  @NonNull
  public final WaterSummaryBinding incAvgGoalAchievement;

  /**
   * incContAchievement and incGoalAchievedDays both use WaterSummaryGoalBinding. Each is bound to
   * its own include subtree, in the same way as the three WaterSummaryBinding fields.
   */
  @NonNull
  public final WaterSummaryGoalBinding incContAchievement;

  @NonNull
  public final WaterSummaryGoalBinding incGoalAchievedDays;

  /**
   * The only include bound with ViewWaterSummaryMostDayBinding.
   */
  @NonNull
  public final ViewWaterSummaryMostDayBinding incMostDrinkingDay;

  @NonNull
  public final WaterSummaryBinding incTotalDrink;

  @NonNull
  public final View lineWeek;

  /**
   * progressBar1 to progressBar7 are seven separate fields, not an array, so code that walks them
   * must name each one.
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
   * tvXaxis numbering runs 1 to 7, the same count as the progress bars, while tvYaxis below runs 0
   * to 5.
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
   * Y-axis labels start at index 0, giving six fields, tvYaxis0 to tvYaxis5.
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
   * Takes every reference already resolved and assigns it unchanged. It does no lookup or check,
   * so any caller other than bind must itself supply non-null views from the same tree.
   */
  public WaterStatsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MyActivityCalendar calendar, @NonNull CardView cardView,
      @NonNull BaseHeader header, @NonNull ImageView imgNext, @NonNull ImageView imgPrev,
      @NonNull WaterSummaryBinding incAvgDrink,
      @NonNull WaterSummaryBinding incAvgGoalAchievement,
      @NonNull WaterSummaryGoalBinding incContAchievement,
      @NonNull WaterSummaryGoalBinding incGoalAchievedDays,
      @NonNull ViewWaterSummaryMostDayBinding incMostDrinkingDay,
      @NonNull WaterSummaryBinding incTotalDrink, @NonNull View lineWeek,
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
    this.incAvgGoalAchievement = incAvgGoalAchievement;
    this.incContAchievement = incContAchievement;
    this.incGoalAchievedDays = incGoalAchievedDays;
    this.incMostDrinkingDay = incMostDrinkingDay;
    this.incTotalDrink = incTotalDrink;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which is the inflated layout root when the binding was
    // created through inflate.
    return rootView;
  }

  @NonNull
  public static WaterStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is at hand: the root is inflated without parent
    // layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root itself rather than the
    // parent, which bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_water_stats, parent, false);
    if (attachToParent) {
      // The parent receives the root only when asked. A null parent with attachToParent true
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterStatsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order follows the field order, so when several ids are absent, the error always
      // names the earliest one in this sequence.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.calendar;
      MyActivityCalendar calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      ImageView imgPrev = rootView.findViewById(id);
      if (imgPrev == null) {
        break missingId;
      }

      // For an include, the id checked for null is the include's own id. Ids inside it are left to
      // the nested bind.
      id = R.id.incAvgDrink;
      View incAvgDrink = rootView.findViewById(id);
      if (incAvgDrink == null) {
        break missingId;
      }
      // The include is found by its own id and only that subtree goes to the nested binding. The
      // three WaterSummaryBinding includes share child ids, so searching from the include keeps
      // each field inside its own copy.
      WaterSummaryBinding binding_incAvgDrink = WaterSummaryBinding.bind(incAvgDrink);

      id = R.id.incAvgGoalAchievement;
      View incAvgGoalAchievement = rootView.findViewById(id);
      if (incAvgGoalAchievement == null) {
        break missingId;
      }
      // Same include pattern as above. Any exception thrown inside a nested bind passes straight
      // out of this method, since nothing here catches it.
      WaterSummaryBinding binding_incAvgGoalAchievement = WaterSummaryBinding.bind(incAvgGoalAchievement);

      id = R.id.incContAchievement;
      View incContAchievement = rootView.findViewById(id);
      if (incContAchievement == null) {
        break missingId;
      }
      // WaterSummaryGoalBinding receives only this include's subtree, so its lookups cannot reach
      // the sibling include bound just after.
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
      // Bound before incTotalDrink, so a missing incMostDrinkingDay is reported even if
      // incTotalDrink is also absent.
      ViewWaterSummaryMostDayBinding binding_incMostDrinkingDay = ViewWaterSummaryMostDayBinding.bind(incMostDrinkingDay);

      id = R.id.incTotalDrink;
      View incTotalDrink = rootView.findViewById(id);
      if (incTotalDrink == null) {
        break missingId;
      }
      WaterSummaryBinding binding_incTotalDrink = WaterSummaryBinding.bind(incTotalDrink);

      // After the six includes, lookups return to plain children of the root. lineWeek is required
      // even though it is typed only as View.
      id = R.id.lineWeek;
      View lineWeek = rootView.findViewById(id);
      if (lineWeek == null) {
        break missingId;
      }

      // The seven bars are looked up one by one. The first null among them ends binding, and the
      // rest are not tried.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = rootView.findViewById(id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = rootView.findViewById(id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = rootView.findViewById(id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = rootView.findViewById(id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.progressBar7;
      ProgressBar progressBar7 = rootView.findViewById(id);
      if (progressBar7 == null) {
        break missingId;
      }

      // tvEmpty is required like the others. bind never makes a view optional, and findViewById
      // finds a view whatever its visibility.
      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle;
      TextView tvSummaryTitle = rootView.findViewById(id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tvTodaySummary;
      TextView tvTodaySummary = rootView.findViewById(id);
      if (tvTodaySummary == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvXaxis1;
      TextView tvXaxis1 = rootView.findViewById(id);
      if (tvXaxis1 == null) {
        break missingId;
      }

      id = R.id.tvXaxis2;
      TextView tvXaxis2 = rootView.findViewById(id);
      if (tvXaxis2 == null) {
        break missingId;
      }

      id = R.id.tvXaxis3;
      TextView tvXaxis3 = rootView.findViewById(id);
      if (tvXaxis3 == null) {
        break missingId;
      }

      id = R.id.tvXaxis4;
      TextView tvXaxis4 = rootView.findViewById(id);
      if (tvXaxis4 == null) {
        break missingId;
      }

      id = R.id.tvXaxis5;
      TextView tvXaxis5 = rootView.findViewById(id);
      if (tvXaxis5 == null) {
        break missingId;
      }

      id = R.id.tvXaxis6;
      TextView tvXaxis6 = rootView.findViewById(id);
      if (tvXaxis6 == null) {
        break missingId;
      }

      id = R.id.tvXaxis7;
      TextView tvXaxis7 = rootView.findViewById(id);
      if (tvXaxis7 == null) {
        break missingId;
      }

      // Y-axis lookups begin at tvYaxis0, so a layout without that id fails before tvYaxis1 is
      // tried.
      id = R.id.tvYaxis0;
      TextView tvYaxis0 = rootView.findViewById(id);
      if (tvYaxis0 == null) {
        break missingId;
      }

      id = R.id.tvYaxis1;
      TextView tvYaxis1 = rootView.findViewById(id);
      if (tvYaxis1 == null) {
        break missingId;
      }

      id = R.id.tvYaxis2;
      TextView tvYaxis2 = rootView.findViewById(id);
      if (tvYaxis2 == null) {
        break missingId;
      }

      id = R.id.tvYaxis3;
      TextView tvYaxis3 = rootView.findViewById(id);
      if (tvYaxis3 == null) {
        break missingId;
      }

      id = R.id.tvYaxis4;
      TextView tvYaxis4 = rootView.findViewById(id);
      if (tvYaxis4 == null) {
        break missingId;
      }

      id = R.id.tvYaxis5;
      TextView tvYaxis5 = rootView.findViewById(id);
      if (tvYaxis5 == null) {
        break missingId;
      }

      // The last four lookups are plain Views, so any view class under these ids is accepted
      // without a cast failure.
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

      // Reached only after all lookups, including the six nested binds, have succeeded. The root
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new WaterStatsBinding((ConstraintLayout) rootView, barrier, calendar, cardView,
          header, imgNext, imgPrev, binding_incAvgDrink, binding_incAvgGoalAchievement,
          binding_incContAchievement, binding_incGoalAchievedDays, binding_incMostDrinkingDay,
          binding_incTotalDrink, lineWeek, progressBar1, progressBar2, progressBar3, progressBar4,
          progressBar5, progressBar6, progressBar7, tvEmpty, tvMonth, tvPeriod, tvSummaryTitle,
          tvTodaySummary, tvWeek, tvXaxis1, tvXaxis2, tvXaxis3, tvXaxis4, tvXaxis5, tvXaxis6,
          tvXaxis7, tvYaxis0, tvYaxis1, tvYaxis2, tvYaxis3, tvYaxis4, tvYaxis5, viewLimiter,
          viewMonthBorder, viewTableBg, viewWeekBorder);
    }
    // id holds the value assigned just before the lookup that returned null, so the message names
    // that view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
