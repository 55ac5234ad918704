/*
 * Holds direct references to the views of the activity_step_stats layout, so callers read fields
 * instead of calling findViewById. inflate builds the layout, optionally attaches it to a parent,
 * and hands the root to bind. bind looks up each id in a fixed order, wraps the six included
 * layouts in their own binding classes, and passes everything to the constructor. If any lookup
 * returns null, bind throws at once and names that id, so a returned instance never has a null
 * field. Every field is final and is set once, in the constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.main_calendar.MyActivityCalendar;

public final class ActivitySelraTixBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; getRoot returns this reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Typed as the app's own calendar view, so the layout must declare that exact class (or a
   * subclass) under this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MyActivityCalendar calendar;

  @NonNull
  public final CardView cardView;

  /**
   * ConstraintLayout Group helpers: changing a Group's visibility changes the visibility of every
   * view it references, so callers can toggle a whole set through one field.
   */
  @NonNull
  public final Group grpMonth;

  @NonNull
  public final Group grpWeek;

  @NonNull
  public final Group grpWeekProg;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  /**
   * These six fields hold binding objects, not views. bind wraps each included layout's root with
   * its binding class, and their children are reached through those objects. Three use
   * ViewStepSummaryBinding, two use StepSummaryGoalBinding and one uses
   * ViewStepSummaryMostDayBinding, so the shared types expose the same field names.
   */
  @NonNull
  public final ViewStepSummaryBinding incAverageStepCount;

  @NonNull
  public final StepSummaryGoalBinding incContAchievement;

  @NonNull
  public final StepSummaryGoalBinding incGoalAchievedDays;

  @NonNull
  public final ViewStepSummaryBinding incGoalAverageAchievement;

  @NonNull
  public final ViewStepSummaryMostDayBinding incMostWalkingDay;

  @NonNull
  public final ViewStepSummaryBinding incStepTotal;

  /**
   * The seven numbered ProgressBars are separate fields rather than an array, so code that walks
   * them in a loop must list each one itself; bind looks them up in order 1 to 7.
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
   * The tvXaxis labels are numbered 1 to 7, while the tvYaxis labels below are numbered 0 to 5, so
   * an index-based loop over both must use different starting offsets.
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

  /**
   * Typed as plain View, so any view class under these ids satisfies the lookup and no cast can
   * fail for them.
   */
  @NonNull
  public final View viewLimiter;

  @NonNull
  public final View viewMonthBorder;

  @NonNull
  public final View viewTableBg;

  @NonNull
  public final View viewWeekBorder;

  public ActivitySelraTixBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MyActivityCalendar calendar, @NonNull CardView cardView, @NonNull Group grpMonth,
      @NonNull Group grpWeek, @NonNull Group grpWeekProg, @NonNull BaseHeader header,
      @NonNull ImageView imgNext, @NonNull ImageView imgPrev,
      @NonNull ViewStepSummaryBinding incAverageStepCount, @NonNull StepSummaryGoalBinding incContAchievement,
      @NonNull StepSummaryGoalBinding incGoalAchievedDays,
      @NonNull ViewStepSummaryBinding incGoalAverageAchievement,
      @NonNull ViewStepSummaryMostDayBinding incMostWalkingDay, @NonNull ViewStepSummaryBinding incStepTotal,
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
    this.grpMonth = grpMonth;
    this.grpWeek = grpWeek;
    this.grpWeekProg = grpWeekProg;
    this.header = header;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.incAverageStepCount = incAverageStepCount;
    this.incContAchievement = incContAchievement;
    this.incGoalAchievedDays = incGoalAchievedDays;
    this.incGoalAverageAchievement = incGoalAverageAchievement;
    this.incMostWalkingDay = incMostWalkingDay;
    this.incStepTotal = incStepTotal;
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
    // Returns the stored root every time, never a new view.
    return rootView;
  }

  @NonNull
  public static ActivitySelraTixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout parameters from, so the root's
    // own layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelraTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create matching LayoutParams, but attachToRoot is
    // false. The return value is therefore the layout's root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.activity_step_stats, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so both paths yield the same
    // kind of binding.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere. findViewById searches the root and its
   * descendants, and if two views share an id, the first one found is used.
   */
  @NonNull
  public static ActivitySelraTixBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every null check breaks out of this labeled block, which skips the return and falls through
    // to the throw with id still holding the failed lookup. Only the first missing view is
    // reported. For example, if calendar is absent, id is R.id.calendar, the exception names it,
    // and cardView is never searched.
    missingId: {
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

      id = R.id.grpMonth;
      Group grpMonth = rootView.findViewById(id);
      if (grpMonth == null) {
        break missingId;
      }

      id = R.id.grpWeek;
      Group grpWeek = rootView.findViewById(id);
      if (grpWeek == null) {
        break missingId;
      }

      id = R.id.grpWeekProg;
      Group grpWeekProg = rootView.findViewById(id);
      if (grpWeekProg == null) {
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

      id = R.id.incAverageStepCount;
      // The include's root is fetched as a plain View and wrapped at once, before the next id is
      // searched, so anything that fails inside the nested bind happens at this point in the
      // order.
      View incAverageStepCount = rootView.findViewById(id);
      if (incAverageStepCount == null) {
        break missingId;
      }
      ViewStepSummaryBinding binding_incAverageStepCount = ViewStepSummaryBinding.bind(incAverageStepCount);

      id = R.id.incContAchievement;
      View incContAchievement = rootView.findViewById(id);
      if (incContAchievement == null) {
        break missingId;
      }
      StepSummaryGoalBinding binding_incContAchievement = StepSummaryGoalBinding.bind(incContAchievement);

      id = R.id.incGoalAchievedDays;
      View incGoalAchievedDays = rootView.findViewById(id);
      if (incGoalAchievedDays == null) {
        break missingId;
      }
      StepSummaryGoalBinding binding_incGoalAchievedDays = StepSummaryGoalBinding.bind(incGoalAchievedDays);

      id = R.id.incGoalAverageAchievement;
      View incGoalAverageAchievement = rootView.findViewById(id);
      if (incGoalAverageAchievement == null) {
        break missingId;
      }
      ViewStepSummaryBinding binding_incGoalAverageAchievement = ViewStepSummaryBinding.bind(incGoalAverageAchievement);

      id = R.id.incMostWalkingDay;
      View incMostWalkingDay = rootView.findViewById(id);
      if (incMostWalkingDay == null) {
        break missingId;
      }
      ViewStepSummaryMostDayBinding binding_incMostWalkingDay = ViewStepSummaryMostDayBinding.bind(incMostWalkingDay);

      id = R.id.incStepTotal;
      View incStepTotal = rootView.findViewById(id);
      if (incStepTotal == null) {
        break missingId;
      }
      ViewStepSummaryBinding binding_incStepTotal = ViewStepSummaryBinding.bind(incStepTotal);

      // The progress bars come after all six includes, so a missing progress bar is only detected
      // once every included binding has been built.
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

      // The remaining lookups, down to viewWeekBorder, follow the same pattern: set id, search,
      // break on null.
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

      // Runs only when every lookup succeeded. The cast requires the root to be a
      // ConstraintLayout; any other root type throws ClassCastException here rather than the
      // missing-view exception.
      return new ActivitySelraTixBinding((ConstraintLayout) rootView, barrier, calendar, cardView,
          grpMonth, grpWeek, grpWeekProg, header, imgNext, imgPrev, binding_incAverageStepCount,
          binding_incContAchievement, binding_incGoalAchievedDays, binding_incGoalAverageAchievement,
          binding_incMostWalkingDay, binding_incStepTotal, progressBar1, progressBar2, progressBar3,
          progressBar4, progressBar5, progressBar6, progressBar7, tvEmpty, tvMonth, tvPeriod,
          tvSummaryTitle, tvTodaySummary, tvWeek, tvXaxis1, tvXaxis2, tvXaxis3, tvXaxis4, tvXaxis5,
          tvXaxis6, tvXaxis7, tvYaxis0, tvYaxis1, tvYaxis2, tvYaxis3, tvYaxis4, tvYaxis5,
          viewLimiter, viewMonthBorder, viewTableBg, viewWeekBorder);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name so the message names the view, and it throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used, so callers that catch the missing-view case must catch that
    // type; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
