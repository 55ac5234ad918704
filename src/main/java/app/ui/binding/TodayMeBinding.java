/*
 * Gives typed access to the views of the fragment_today_me layout, so callers do not have to look
 * each one up themselves. Either inflate overload builds the view tree from that layout and hands
 * its root to bind, and bind can also take a tree that was inflated some other way. bind finds
 * each required view by id under the root and turns the six included sub-layouts into their own
 * binding objects. It then passes everything, in order, to the constructor, which only stores the
 * values in final fields. If any id has no view, bind throws a NullPointerException that names
 * that id, so no partly filled binding is ever returned and every field is non-null once bind
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

public final class TodayMeBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. bind casts the view it receives to CoordinatorLayout only
   * at the very end, so a tree with a different root type fails with ClassCastException only after
   * every child id has been found.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnAlarm;

  @NonNull
  public final ImageButton btnAutoHeaderAlarm;

  @NonNull
  public final MaterialButton btnViewWeekly;

  /**
   * This is one of seven cardBanner fields. Each is cast to CardView in bind, so the layout must
   * use CardView or a subclass under each of these ids.
   */
  @NonNull
  public final CardView cardBannerChallenge;

  @NonNull
  public final CardView cardBannerEvent;

  @NonNull
  public final CardView cardBannerFirstInBody;

  @NonNull
  public final CardView cardBannerGx;

  @NonNull
  public final CardView cardBannerLastInBody;

  @NonNull
  public final CardView cardBannerPersonalCoach;

  @NonNull
  public final CardView cardBannerReservation;

  @NonNull
  public final LineChart chartBg;

  @NonNull
  public final LineChart chartFg;

  /**
   * This is one of five cl-prefixed ConstraintLayout fields, and layoutInnerMyChange has the same
   * type. Each cast in bind requires ConstraintLayout or a subclass under the matching id.
   */
  @NonNull
  public final ConstraintLayout clAutoToolbar;

  @NonNull
  public final ConstraintLayout clBannerAd;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMission;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout frameEmptyInbodyData;

  @NonNull
  public final ImageView imgBannerPersonalCoachLink;

  @NonNull
  public final ImageView imgChallenge;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final ImageView imgFirstInBody;

  @NonNull
  public final ImageView imgGx;

  @NonNull
  public final ImageView imgLastInBody;

  @NonNull
  public final ImageView imgPersonalCoach;

  @NonNull
  public final ImageView imgReservation;

  /**
   * This field is not a view but a nested binding. bind builds it from the root of the included
   * layout, and the included layout's own views are reached through this object's fields.
   */
  @NonNull
  public final TodayMeTimeBannerBinding incTimeBanner;

  /**
   * This is one of three fields of type ViewTodayMeChartTabBinding. They differ only in which
   * include root bind looked them up from: inc_today_me_chart_fat, inc_today_me_chart_muscle or
   * inc_today_me_chart_weight.
   */
  @NonNull
  public final ViewTodayMeChartTabBinding incTodayMeChartFat;

  @NonNull
  public final ViewTodayMeChartTabBinding incTodayMeChartMuscle;

  @NonNull
  public final ViewTodayMeChartTabBinding incTodayMeChartWeight;

  /**
   * incTodayMeMuscle has this same binding type. The type name does not limit which include it
   * binds, and each instance refers only to views under its own include root.
   */
  @NonNull
  public final ViewTodayMeFatBinding incTodayMeFat;

  @NonNull
  public final ViewTodayMeFatBinding incTodayMeMuscle;

  @NonNull
  public final ConstraintLayout layoutInnerMyChange;

  @NonNull
  public final LinearLayout layoutMyChange;

  /**
   * Only the RecyclerView reference is stored here. This class sets no adapter or layout manager
   * on it, so the code that uses the binding must attach them before the list can show rows.
   */
  @NonNull
  public final RecyclerView rvMission;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAutoHeaderKey;

  @NonNull
  public final TextView tvAutoHeaderNotiCount;

  @NonNull
  public final TextView tvCaution;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvChallenge2;

  @NonNull
  public final TextView tvChallengeComment;

  @NonNull
  public final TextView tvChallengeComment2;

  @NonNull
  public final TextView tvChallengeLink;

  @NonNull
  public final TextView tvChallengeStatus;

  /**
   * This field is typed as MaterialButton even though its name starts with tv. The cast in bind
   * therefore needs a MaterialButton or subclass under this id, and a plain TextView there would
   * throw ClassCastException.
   */
  @NonNull
  public final MaterialButton tvChartDailyRange;

  /**
   * This is the first of five numbered TextView fields in this group, each with its own id. There
   * is no array or loop behind them, so adding a sixth means adding a field, a constructor
   * parameter, an assignment and a lookup in bind.
   */
  @NonNull
  public final TextView tvFirstInBody1;

  @NonNull
  public final TextView tvFirstInBody2;

  @NonNull
  public final TextView tvFirstInBody3;

  @NonNull
  public final TextView tvFirstInBody4;

  @NonNull
  public final TextView tvFirstInBody5;

  @NonNull
  public final TextView tvGx1;

  @NonNull
  public final TextView tvGx2;

  /**
   * Like tvChartDailyRange, this field is a MaterialButton despite its tv prefix, and bind casts
   * it to that type.
   */
  @NonNull
  public final MaterialButton tvGxDday;

  @NonNull
  public final TextView tvKeyPoint;

  @NonNull
  public final TextView tvLastInBody1;

  @NonNull
  public final TextView tvLastInBody2;

  @NonNull
  public final TextView tvLastInBody3;

  @NonNull
  public final TextView tvLastInBody4;

  @NonNull
  public final TextView tvLastInBody5;

  @NonNull
  public final TextView tvLastMeasuredDay;

  @NonNull
  public final TextView tvLinkToViewChange;

  @NonNull
  public final TextView tvMissionLink;

  @NonNull
  public final TextView tvMissionTitle;

  @NonNull
  public final TextView tvMyChange;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNotiCount;

  @NonNull
  public final TextView tvPersonalCoach;

  /**
   * This starts another numbered group of five TextView fields. It follows the same
   * one-field-per-id pattern as the other numbered groups.
   */
  @NonNull
  public final TextView tvReservation1;

  @NonNull
  public final TextView tvReservation2;

  @NonNull
  public final TextView tvReservation3;

  @NonNull
  public final TextView tvReservation4;

  @NonNull
  public final TextView tvReservation5;

  /**
   * This field is kept as a plain View, and bind looks it up with no cast, so any view type under
   * viewHeaderBg is accepted.
   */
  @NonNull
  public final View viewHeaderBg;

  /**
   * The constructor stores each argument in the field of the same name. bind passes arguments by
   * position, so reordering parameters here without changing the call in bind would silently swap
   * views of the same type, such as the many TextView arguments, with no compile error.
   */
  public TodayMeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton btnAlarm,
                        @NonNull ImageButton btnAutoHeaderAlarm,
      @NonNull MaterialButton btnViewWeekly, @NonNull CardView cardBannerChallenge,
      @NonNull CardView cardBannerEvent, @NonNull CardView cardBannerFirstInBody,
      @NonNull CardView cardBannerGx, @NonNull CardView cardBannerLastInBody,
      @NonNull CardView cardBannerPersonalCoach, @NonNull CardView cardBannerReservation,
      @NonNull LineChart chartBg, @NonNull LineChart chartFg,
      @NonNull ConstraintLayout clAutoToolbar, @NonNull ConstraintLayout clBannerAd,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clMission,
      @NonNull ConstraintLayout clToolbar, @NonNull FrameLayout frameEmptyInbodyData,
      @NonNull ImageView imgBannerPersonalCoachLink, @NonNull ImageView imgChallenge,
      @NonNull ImageView imgEvent, @NonNull ImageView imgFirstInBody, @NonNull ImageView imgGx,
      @NonNull ImageView imgLastInBody, @NonNull ImageView imgPersonalCoach,
      @NonNull ImageView imgReservation, @NonNull TodayMeTimeBannerBinding incTimeBanner,
      @NonNull ViewTodayMeChartTabBinding incTodayMeChartFat,
      @NonNull ViewTodayMeChartTabBinding incTodayMeChartMuscle,
      @NonNull ViewTodayMeChartTabBinding incTodayMeChartWeight,
      @NonNull ViewTodayMeFatBinding incTodayMeFat, @NonNull ViewTodayMeFatBinding incTodayMeMuscle,
      @NonNull ConstraintLayout layoutInnerMyChange, @NonNull LinearLayout layoutMyChange,
      @NonNull RecyclerView rvMission, @NonNull NestedScrollView scroll, @NonNull TextView tvAd,
      @NonNull TextView tvAutoHeaderKey, @NonNull TextView tvAutoHeaderNotiCount,
      @NonNull TextView tvCaution, @NonNull TextView tvChallenge, @NonNull TextView tvChallenge2,
      @NonNull TextView tvChallengeComment, @NonNull TextView tvChallengeComment2,
      @NonNull TextView tvChallengeLink, @NonNull TextView tvChallengeStatus,
      @NonNull MaterialButton tvChartDailyRange, @NonNull TextView tvFirstInBody1,
      @NonNull TextView tvFirstInBody2, @NonNull TextView tvFirstInBody3,
      @NonNull TextView tvFirstInBody4, @NonNull TextView tvFirstInBody5, @NonNull TextView tvGx1,
      @NonNull TextView tvGx2, @NonNull MaterialButton tvGxDday, @NonNull TextView tvKeyPoint,
      @NonNull TextView tvLastInBody1, @NonNull TextView tvLastInBody2,
      @NonNull TextView tvLastInBody3, @NonNull TextView tvLastInBody4,
      @NonNull TextView tvLastInBody5, @NonNull TextView tvLastMeasuredDay,
      @NonNull TextView tvLinkToViewChange, @NonNull TextView tvMissionLink,
      @NonNull TextView tvMissionTitle, @NonNull TextView tvMyChange, @NonNull TextView tvNick,
      @NonNull TextView tvNotiCount, @NonNull TextView tvPersonalCoach,
      @NonNull TextView tvReservation1, @NonNull TextView tvReservation2,
      @NonNull TextView tvReservation3, @NonNull TextView tvReservation4,
      @NonNull TextView tvReservation5, @NonNull View viewHeaderBg) {
    // These assignments copy references, not views. Each field therefore points to the live view
    // inside the tree, and a change made through a field shows on screen directly.
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.btnAutoHeaderAlarm = btnAutoHeaderAlarm;
    this.btnViewWeekly = btnViewWeekly;
    this.cardBannerChallenge = cardBannerChallenge;
    this.cardBannerEvent = cardBannerEvent;
    this.cardBannerFirstInBody = cardBannerFirstInBody;
    this.cardBannerGx = cardBannerGx;
    this.cardBannerLastInBody = cardBannerLastInBody;
    this.cardBannerPersonalCoach = cardBannerPersonalCoach;
    this.cardBannerReservation = cardBannerReservation;
    this.chartBg = chartBg;
    this.chartFg = chartFg;
    this.clAutoToolbar = clAutoToolbar;
    this.clBannerAd = clBannerAd;
    this.clHeader = clHeader;
    this.clMission = clMission;
    this.clToolbar = clToolbar;
    this.frameEmptyInbodyData = frameEmptyInbodyData;
    this.imgBannerPersonalCoachLink = imgBannerPersonalCoachLink;
    this.imgChallenge = imgChallenge;
    this.imgEvent = imgEvent;
    this.imgFirstInBody = imgFirstInBody;
    this.imgGx = imgGx;
    this.imgLastInBody = imgLastInBody;
    this.imgPersonalCoach = imgPersonalCoach;
    this.imgReservation = imgReservation;
    this.incTimeBanner = incTimeBanner;
    this.incTodayMeChartFat = incTodayMeChartFat;
    this.incTodayMeChartMuscle = incTodayMeChartMuscle;
    this.incTodayMeChartWeight = incTodayMeChartWeight;
    this.incTodayMeFat = incTodayMeFat;
    this.incTodayMeMuscle = incTodayMeMuscle;
    this.layoutInnerMyChange = layoutInnerMyChange;
    this.layoutMyChange = layoutMyChange;
    this.rvMission = rvMission;
    this.scroll = scroll;
    this.tvAd = tvAd;
    this.tvAutoHeaderKey = tvAutoHeaderKey;
    this.tvAutoHeaderNotiCount = tvAutoHeaderNotiCount;
    this.tvCaution = tvCaution;
    this.tvChallenge = tvChallenge;
    this.tvChallenge2 = tvChallenge2;
    this.tvChallengeComment = tvChallengeComment;
    this.tvChallengeComment2 = tvChallengeComment2;
    this.tvChallengeLink = tvChallengeLink;
    this.tvChallengeStatus = tvChallengeStatus;
    this.tvChartDailyRange = tvChartDailyRange;
    this.tvFirstInBody1 = tvFirstInBody1;
    this.tvFirstInBody2 = tvFirstInBody2;
    this.tvFirstInBody3 = tvFirstInBody3;
    this.tvFirstInBody4 = tvFirstInBody4;
    this.tvFirstInBody5 = tvFirstInBody5;
    this.tvGx1 = tvGx1;
    this.tvGx2 = tvGx2;
    this.tvGxDday = tvGxDday;
    this.tvKeyPoint = tvKeyPoint;
    this.tvLastInBody1 = tvLastInBody1;
    this.tvLastInBody2 = tvLastInBody2;
    this.tvLastInBody3 = tvLastInBody3;
    this.tvLastInBody4 = tvLastInBody4;
    this.tvLastInBody5 = tvLastInBody5;
    this.tvLastMeasuredDay = tvLastMeasuredDay;
    this.tvLinkToViewChange = tvLinkToViewChange;
    this.tvMissionLink = tvMissionLink;
    this.tvMissionTitle = tvMissionTitle;
    this.tvMyChange = tvMyChange;
    this.tvNick = tvNick;
    this.tvNotiCount = tvNotiCount;
    this.tvPersonalCoach = tvPersonalCoach;
    this.tvReservation1 = tvReservation1;
    this.tvReservation2 = tvReservation2;
    this.tvReservation3 = tvReservation3;
    this.tvReservation4 = tvReservation4;
    this.tvReservation5 = tvReservation5;
    this.viewHeaderBg = viewHeaderBg;
  }

  /**
   * getRoot narrows the ViewBinding return type to CoordinatorLayout. That is valid because bind
   * cast the root to CoordinatorLayout before constructing this object.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root gets no LayoutParams from a container and is not
   * attached anywhere. The caller must add it to a hierarchy.
   */
  @NonNull
  public static TodayMeBinding inflate(@NonNull LayoutInflater inflater) {
    // For example, inflate(inflater) behaves exactly like inflate(inflater, null, false), so
    // getRoot().getParent() is null on the result.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attaching branch calls
   * parent.addView on it directly.
   */
  @NonNull
  public static TodayMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false to the inflater and attaches separately below. A non-null parent
    // still lets LayoutInflater build LayoutParams for the root from the layout's own width and
    // height, so the root is sized for that parent even when it is not attached.
    View root = inflater.inflate(R.layout.fragment_today_me, parent, false);
    // Attaching happens before bind runs. When a view is missing, bind throws after the root is
    // already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, because every lookup searches only
    // the root's own subtree.
    return bind(root);
  }

  /**
   * bind accepts any tree whose root is a CoordinatorLayout and contains every listed id, whether
   * inflate produced it or not. Lookups run in the same order as the field declarations and stop
   * at the first one that finds nothing.
   */
  @NonNull
  public static TodayMeBinding bind(@NonNull View rootView) {
    // Each step writes id before it searches. After a break, id therefore names exactly the view
    // that was not found, and the error report depends on this order of writes.
    int id;
    // The labeled block is a single exit for every missing view: a break skips the remaining
    // lookups and the construction and lands at the error report. For example, if both btnAlarm
    // and btnViewWeekly are absent, only btnAlarm is reported, because the first break ends the
    // search.
    missingId: {
      id = R.id.btnAlarm;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so an id duplicated in the layout binds whichever view the traversal reaches first. If a
      // view exists with the wrong type, the cast throws ClassCastException instead of the
      // missing-id error.
      ImageButton btnAlarm = (ImageButton) rootView.findViewById(id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btnAutoHeaderAlarm;
      ImageButton btnAutoHeaderAlarm = (ImageButton) rootView.findViewById(id);
      if (btnAutoHeaderAlarm == null) {
        break missingId;
      }

      id = R.id.btnViewWeekly;
      MaterialButton btnViewWeekly = (MaterialButton) rootView.findViewById(id);
      if (btnViewWeekly == null) {
        break missingId;
      }

      id = R.id.cardBannerChallenge;
      CardView cardBannerChallenge = (CardView) rootView.findViewById(id);
      if (cardBannerChallenge == null) {
        break missingId;
      }

      id = R.id.cardBannerEvent;
      CardView cardBannerEvent = (CardView) rootView.findViewById(id);
      if (cardBannerEvent == null) {
        break missingId;
      }

      id = R.id.cardBannerFirstInBody;
      CardView cardBannerFirstInBody = (CardView) rootView.findViewById(id);
      if (cardBannerFirstInBody == null) {
        break missingId;
      }

      id = R.id.cardBannerGx;
      CardView cardBannerGx = (CardView) rootView.findViewById(id);
      if (cardBannerGx == null) {
        break missingId;
      }

      id = R.id.cardBannerLastInBody;
      CardView cardBannerLastInBody = (CardView) rootView.findViewById(id);
      if (cardBannerLastInBody == null) {
        break missingId;
      }

      id = R.id.cardBannerPersonalCoach;
      CardView cardBannerPersonalCoach = (CardView) rootView.findViewById(id);
      if (cardBannerPersonalCoach == null) {
        break missingId;
      }

      id = R.id.cardBannerReservation;
      CardView cardBannerReservation = (CardView) rootView.findViewById(id);
      if (cardBannerReservation == null) {
        break missingId;
      }

      // Both charts are LineChart instances from the charting library. Each id must hold a
      // LineChart or subclass, or this cast throws.
      id = R.id.chartBg;
      LineChart chartBg = (LineChart) rootView.findViewById(id);
      if (chartBg == null) {
        break missingId;
      }

      id = R.id.chartFg;
      LineChart chartFg = (LineChart) rootView.findViewById(id);
      if (chartFg == null) {
        break missingId;
      }

      id = R.id.clAutoToolbar;
      ConstraintLayout clAutoToolbar = (ConstraintLayout) rootView.findViewById(id);
      if (clAutoToolbar == null) {
        break missingId;
      }

      id = R.id.clBannerAd;
      ConstraintLayout clBannerAd = (ConstraintLayout) rootView.findViewById(id);
      if (clBannerAd == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = (ConstraintLayout) rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clMission;
      ConstraintLayout clMission = (ConstraintLayout) rootView.findViewById(id);
      if (clMission == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = (ConstraintLayout) rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.frameEmptyInbodyData;
      FrameLayout frameEmptyInbodyData = (FrameLayout) rootView.findViewById(id);
      if (frameEmptyInbodyData == null) {
        break missingId;
      }

      id = R.id.imgBannerPersonalCoachLink;
      ImageView imgBannerPersonalCoachLink = (ImageView) rootView.findViewById(id);
      if (imgBannerPersonalCoachLink == null) {
        break missingId;
      }

      id = R.id.imgChallenge;
      ImageView imgChallenge = (ImageView) rootView.findViewById(id);
      if (imgChallenge == null) {
        break missingId;
      }

      id = R.id.imgEvent;
      ImageView imgEvent = (ImageView) rootView.findViewById(id);
      if (imgEvent == null) {
        break missingId;
      }

      id = R.id.imgFirstInBody;
      ImageView imgFirstInBody = (ImageView) rootView.findViewById(id);
      if (imgFirstInBody == null) {
        break missingId;
      }

      id = R.id.imgGx;
      ImageView imgGx = (ImageView) rootView.findViewById(id);
      if (imgGx == null) {
        break missingId;
      }

      id = R.id.imgLastInBody;
      ImageView imgLastInBody = (ImageView) rootView.findViewById(id);
      if (imgLastInBody == null) {
        break missingId;
      }

      id = R.id.imgPersonalCoach;
      ImageView imgPersonalCoach = (ImageView) rootView.findViewById(id);
      if (imgPersonalCoach == null) {
        break missingId;
      }

      id = R.id.imgReservation;
      ImageView imgReservation = (ImageView) rootView.findViewById(id);
      if (imgReservation == null) {
        break missingId;
      }

      id = R.id.incTimeBanner;
      // The include root is fetched as a plain View with no cast, since only the nested binding
      // below depends on its concrete type.
      View incTimeBanner = rootView.findViewById(id);
      if (incTimeBanner == null) {
        break missingId;
      }
      // Lookups inside the included layout are left to TodayMeTimeBannerBinding.bind, scoped to
      // incTimeBanner. This method checks only that the include root itself exists.
      TodayMeTimeBannerBinding binding_incTimeBanner = TodayMeTimeBannerBinding.bind(incTimeBanner);

      // These include ids use underscores, but their fields and constructor parameters use camel
      // case. When matching code to the layout, search by the R.id name rather than the field
      // name.
      id = R.id.inc_today_me_chart_fat;
      View incTodayMeChartFat = rootView.findViewById(id);
      if (incTodayMeChartFat == null) {
        break missingId;
      }
      ViewTodayMeChartTabBinding binding_incTodayMeChartFat = ViewTodayMeChartTabBinding.bind(incTodayMeChartFat);

      id = R.id.inc_today_me_chart_muscle;
      View incTodayMeChartMuscle = rootView.findViewById(id);
      if (incTodayMeChartMuscle == null) {
        break missingId;
      }
      ViewTodayMeChartTabBinding binding_incTodayMeChartMuscle = ViewTodayMeChartTabBinding.bind(incTodayMeChartMuscle);

      id = R.id.inc_today_me_chart_weight;
      View incTodayMeChartWeight = rootView.findViewById(id);
      if (incTodayMeChartWeight == null) {
        break missingId;
      }
      // The weight chart tab is bound last of the three chart includes, using the same binding
      // type and the same scoping as the fat and muscle tabs.
      ViewTodayMeChartTabBinding binding_incTodayMeChartWeight = ViewTodayMeChartTabBinding.bind(incTodayMeChartWeight);

      id = R.id.inc_today_me_fat;
      View incTodayMeFat = rootView.findViewById(id);
      if (incTodayMeFat == null) {
        break missingId;
      }
      // The fat and muscle includes share ViewTodayMeFatBinding. Each is scoped to its own root, as
      // with the chart includes above.
      ViewTodayMeFatBinding binding_incTodayMeFat = ViewTodayMeFatBinding.bind(incTodayMeFat);

      id = R.id.inc_today_me_muscle;
      View incTodayMeMuscle = rootView.findViewById(id);
      if (incTodayMeMuscle == null) {
        break missingId;
      }
      ViewTodayMeFatBinding binding_incTodayMeMuscle = ViewTodayMeFatBinding.bind(incTodayMeMuscle);

      id = R.id.layoutInnerMyChange;
      ConstraintLayout layoutInnerMyChange = (ConstraintLayout) rootView.findViewById(id);
      if (layoutInnerMyChange == null) {
        break missingId;
      }

      id = R.id.layoutMyChange;
      LinearLayout layoutMyChange = (LinearLayout) rootView.findViewById(id);
      if (layoutMyChange == null) {
        break missingId;
      }

      id = R.id.rvMission;
      RecyclerView rvMission = (RecyclerView) rootView.findViewById(id);
      if (rvMission == null) {
        break missingId;
      }

      // This lookup requires a NestedScrollView or subclass under the scroll id.
      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvAd;
      TextView tvAd = (TextView) rootView.findViewById(id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tvAutoHeaderKey;
      TextView tvAutoHeaderKey = (TextView) rootView.findViewById(id);
      if (tvAutoHeaderKey == null) {
        break missingId;
      }

      id = R.id.tvAutoHeaderNotiCount;
      TextView tvAutoHeaderNotiCount = (TextView) rootView.findViewById(id);
      if (tvAutoHeaderNotiCount == null) {
        break missingId;
      }

      id = R.id.tvCaution;
      TextView tvCaution = (TextView) rootView.findViewById(id);
      if (tvCaution == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView tvChallenge = (TextView) rootView.findViewById(id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tvChallenge2;
      TextView tvChallenge2 = (TextView) rootView.findViewById(id);
      if (tvChallenge2 == null) {
        break missingId;
      }

      id = R.id.tvChallengeComment;
      TextView tvChallengeComment = (TextView) rootView.findViewById(id);
      if (tvChallengeComment == null) {
        break missingId;
      }

      id = R.id.tvChallengeComment2;
      TextView tvChallengeComment2 = (TextView) rootView.findViewById(id);
      if (tvChallengeComment2 == null) {
        break missingId;
      }

      id = R.id.tvChallengeLink;
      TextView tvChallengeLink = (TextView) rootView.findViewById(id);
      if (tvChallengeLink == null) {
        break missingId;
      }

      id = R.id.tvChallengeStatus;
      TextView tvChallengeStatus = (TextView) rootView.findViewById(id);
      if (tvChallengeStatus == null) {
        break missingId;
      }

      id = R.id.tvChartDailyRange;
      // This is the cast that makes tvChartDailyRange a MaterialButton. Changing the layout
      // element to a plain TextView would make it throw even though the id is present.
      MaterialButton tvChartDailyRange = (MaterialButton) rootView.findViewById(id);
      if (tvChartDailyRange == null) {
        break missingId;
      }

      id = R.id.tvFirstInBody1;
      TextView tvFirstInBody1 = (TextView) rootView.findViewById(id);
      if (tvFirstInBody1 == null) {
        break missingId;
      }

      id = R.id.tvFirstInBody2;
      TextView tvFirstInBody2 = (TextView) rootView.findViewById(id);
      if (tvFirstInBody2 == null) {
        break missingId;
      }

      id = R.id.tvFirstInBody3;
      TextView tvFirstInBody3 = (TextView) rootView.findViewById(id);
      if (tvFirstInBody3 == null) {
        break missingId;
      }

      id = R.id.tvFirstInBody4;
      TextView tvFirstInBody4 = (TextView) rootView.findViewById(id);
      if (tvFirstInBody4 == null) {
        break missingId;
      }

      id = R.id.tvFirstInBody5;
      TextView tvFirstInBody5 = (TextView) rootView.findViewById(id);
      if (tvFirstInBody5 == null) {
        break missingId;
      }

      id = R.id.tvGx1;
      TextView tvGx1 = (TextView) rootView.findViewById(id);
      if (tvGx1 == null) {
        break missingId;
      }

      id = R.id.tvGx2;
      TextView tvGx2 = (TextView) rootView.findViewById(id);
      if (tvGx2 == null) {
        break missingId;
      }

      id = R.id.tvGxDday;
      // Like the daily-range lookup above, this tv-prefixed id is cast to MaterialButton.
      MaterialButton tvGxDday = (MaterialButton) rootView.findViewById(id);
      if (tvGxDday == null) {
        break missingId;
      }

      id = R.id.tvKeyPoint;
      TextView tvKeyPoint = (TextView) rootView.findViewById(id);
      if (tvKeyPoint == null) {
        break missingId;
      }

      id = R.id.tvLastInBody1;
      TextView tvLastInBody1 = (TextView) rootView.findViewById(id);
      if (tvLastInBody1 == null) {
        break missingId;
      }

      id = R.id.tvLastInBody2;
      TextView tvLastInBody2 = (TextView) rootView.findViewById(id);
      if (tvLastInBody2 == null) {
        break missingId;
      }

      id = R.id.tvLastInBody3;
      TextView tvLastInBody3 = (TextView) rootView.findViewById(id);
      if (tvLastInBody3 == null) {
        break missingId;
      }

      id = R.id.tvLastInBody4;
      TextView tvLastInBody4 = (TextView) rootView.findViewById(id);
      if (tvLastInBody4 == null) {
        break missingId;
      }

      id = R.id.tvLastInBody5;
      TextView tvLastInBody5 = (TextView) rootView.findViewById(id);
      if (tvLastInBody5 == null) {
        break missingId;
      }

      id = R.id.tvLastMeasuredDay;
      TextView tvLastMeasuredDay = (TextView) rootView.findViewById(id);
      if (tvLastMeasuredDay == null) {
        break missingId;
      }

      id = R.id.tvLinkToViewChange;
      TextView tvLinkToViewChange = (TextView) rootView.findViewById(id);
      if (tvLinkToViewChange == null) {
        break missingId;
      }

      id = R.id.tvMissionLink;
      TextView tvMissionLink = (TextView) rootView.findViewById(id);
      if (tvMissionLink == null) {
        break missingId;
      }

      id = R.id.tvMissionTitle;
      TextView tvMissionTitle = (TextView) rootView.findViewById(id);
      if (tvMissionTitle == null) {
        break missingId;
      }

      id = R.id.tvMyChange;
      TextView tvMyChange = (TextView) rootView.findViewById(id);
      if (tvMyChange == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = (TextView) rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvNotiCount;
      TextView tvNotiCount = (TextView) rootView.findViewById(id);
      if (tvNotiCount == null) {
        break missingId;
      }

      id = R.id.tvPersonalCoach;
      TextView tvPersonalCoach = (TextView) rootView.findViewById(id);
      if (tvPersonalCoach == null) {
        break missingId;
      }

      id = R.id.tvReservation1;
      TextView tvReservation1 = (TextView) rootView.findViewById(id);
      if (tvReservation1 == null) {
        break missingId;
      }

      id = R.id.tvReservation2;
      TextView tvReservation2 = (TextView) rootView.findViewById(id);
      if (tvReservation2 == null) {
        break missingId;
      }

      id = R.id.tvReservation3;
      TextView tvReservation3 = (TextView) rootView.findViewById(id);
      if (tvReservation3 == null) {
        break missingId;
      }

      id = R.id.tvReservation4;
      TextView tvReservation4 = (TextView) rootView.findViewById(id);
      if (tvReservation4 == null) {
        break missingId;
      }

      id = R.id.tvReservation5;
      TextView tvReservation5 = (TextView) rootView.findViewById(id);
      if (tvReservation5 == null) {
        break missingId;
      }

      id = R.id.viewHeaderBg;
      // This lookup has no cast, which matches the plain View field, so the header background view
      // may be of any type.
      View viewHeaderBg = rootView.findViewById(id);
      if (viewHeaderBg == null) {
        break missingId;
      }

      // This is reached only when every lookup found a view. The arguments follow the
      // constructor's parameter order exactly, and the root cast happens here, so a wrong root
      // type shows up only after all ids are present.
      return new TodayMeBinding((CoordinatorLayout) rootView, btnAlarm, btnAutoHeaderAlarm,
          btnViewWeekly, cardBannerChallenge, cardBannerEvent, cardBannerFirstInBody,
          cardBannerGx, cardBannerLastInBody, cardBannerPersonalCoach, cardBannerReservation,
          chartBg, chartFg, clAutoToolbar, clBannerAd, clHeader, clMission, clToolbar,
          frameEmptyInbodyData, imgBannerPersonalCoachLink, imgChallenge, imgEvent, imgFirstInBody,
          imgGx, imgLastInBody, imgPersonalCoach, imgReservation, binding_incTimeBanner,
          binding_incTodayMeChartFat, binding_incTodayMeChartMuscle, binding_incTodayMeChartWeight,
          binding_incTodayMeFat, binding_incTodayMeMuscle, layoutInnerMyChange, layoutMyChange,
          rvMission, scroll, tvAd, tvAutoHeaderKey, tvAutoHeaderNotiCount, tvCaution, tvChallenge,
          tvChallenge2, tvChallengeComment, tvChallengeComment2, tvChallengeLink, tvChallengeStatus,
          tvChartDailyRange, tvFirstInBody1, tvFirstInBody2, tvFirstInBody3, tvFirstInBody4,
          tvFirstInBody5, tvGx1, tvGx2, tvGxDday, tvKeyPoint, tvLastInBody1, tvLastInBody2,
          tvLastInBody3, tvLastInBody4, tvLastInBody5, tvLastMeasuredDay, tvLinkToViewChange,
          tvMissionLink, tvMissionTitle, tvMyChange, tvNick, tvNotiCount, tvPersonalCoach,
          tvReservation1, tvReservation2, tvReservation3, tvReservation4, tvReservation5,
          viewHeaderBg);
    }
    // This is reached only through a break, so id still holds the value from the failing lookup.
    // getResourceName turns it into the package:type/entry form; for example, a missing btnAlarm
    // gives a message that ends in id/btnAlarm after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches the caller of bind, or of inflate when the
    // tree came from there. No binding object exists after the failure, so no field is ever seen
    // as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
