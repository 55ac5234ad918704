/*
 * Binds the fragment_team_graph layout, whose root is a NestedScrollView. It holds two line
 * charts, two buttons, a text view, a gap view and three included chart tabs. bind resolves plain
 * views by id. For each include, it finds the view by the include's id and wraps it in a nested
 * ViewTodayMeChartTabBinding. The finished binding exposes the nested bindings in place of the
 * include roots. Any missing id stops the binding with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

/**
 * The root is a NestedScrollView, so getRoot returns that type rather than a plain View.
 */
public final class FragmentTeamGraphBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final View bottomGap;

  @NonNull
  public final MaterialButton btnViewWeekly;

  @NonNull
  public final LineChart chartBg;

  @NonNull
  public final LineChart chartFg;

  /**
   * These three fields hold nested binding objects, not views. Their child views are reached
   * through the nested bindings, and each tab's root through that binding's own root.
   */
  @NonNull
  public final ViewTodayMeChartTabBinding incTodayMeChartFat;

  @NonNull
  public final ViewTodayMeChartTabBinding incTodayMeChartMuscle;

  @NonNull
  public final ViewTodayMeChartTabBinding incTodayMeChartWeight;

  /**
   * Despite its prefix, this field is typed MaterialButton, so the view with this id must be a
   * MaterialButton or the cast in bind fails.
   */
  @NonNull
  public final MaterialButton tvChartDailyRange;

  @NonNull
  public final TextView tvLastMeasuredDay;

  public FragmentTeamGraphBinding(@NonNull NestedScrollView rootView, @NonNull View bottomGap,
      @NonNull MaterialButton btnViewWeekly, @NonNull LineChart chartBg,
      @NonNull LineChart chartFg, @NonNull ViewTodayMeChartTabBinding incTodayMeChartFat,
      @NonNull ViewTodayMeChartTabBinding incTodayMeChartMuscle,
      @NonNull ViewTodayMeChartTabBinding incTodayMeChartWeight,
      @NonNull MaterialButton tvChartDailyRange, @NonNull TextView tvLastMeasuredDay) {
    this.rootView = rootView;
    this.bottomGap = bottomGap;
    this.btnViewWeekly = btnViewWeekly;
    this.chartBg = chartBg;
    this.chartFg = chartFg;
    this.incTodayMeChartFat = incTodayMeChartFat;
    this.incTodayMeChartMuscle = incTodayMeChartMuscle;
    this.incTodayMeChartWeight = incTodayMeChartWeight;
    this.tvChartDailyRange = tvChartDailyRange;
    this.tvLastMeasuredDay = tvLastMeasuredDay;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. This matters because bind
    // casts that view to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_team_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamGraphBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out of this block with id still holding its id. Later views,
    // including later includes, are not searched.
    missingId: {
      id = R.id.bottomGap;
      View bottomGap = rootView.findViewById(id);
      if (bottomGap == null) {
        break missingId;
      }

      id = R.id.btnViewWeekly;
      MaterialButton btnViewWeekly = (MaterialButton) rootView.findViewById(id);
      if (btnViewWeekly == null) {
        break missingId;
      }

      id = R.id.chartBg;
      // chartBg and chartFg are looked up separately and may be any two LineChart views in the
      // tree; both must be present.
      LineChart chartBg = (LineChart) rootView.findViewById(id);
      if (chartBg == null) {
        break missingId;
      }

      id = R.id.chartFg;
      LineChart chartFg = (LineChart) rootView.findViewById(id);
      if (chartFg == null) {
        break missingId;
      }

      id = R.id.inc_today_me_chart_fat;
      // The include is found by the id on its include tag, then bound. All three share
      // ViewTodayMeChartTabBinding, so only these ids tell them apart.
      View incTodayMeChartFat = rootView.findViewById(id);
      if (incTodayMeChartFat == null) {
        break missingId;
      }
      // The view is bound only after the null check passes, and the resulting binding object, not
      // the view, is what goes into the constructor.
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
      ViewTodayMeChartTabBinding binding_incTodayMeChartWeight = ViewTodayMeChartTabBinding.bind(incTodayMeChartWeight);

      id = R.id.tvChartDailyRange;
      MaterialButton tvChartDailyRange = (MaterialButton) rootView.findViewById(id);
      if (tvChartDailyRange == null) {
        break missingId;
      }

      id = R.id.tvLastMeasuredDay;
      TextView tvLastMeasuredDay = (TextView) rootView.findViewById(id);
      if (tvLastMeasuredDay == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a NestedScrollView; any other root type
      // throws ClassCastException.
      return new FragmentTeamGraphBinding((NestedScrollView) rootView, bottomGap, btnViewWeekly,
          chartBg, chartFg, binding_incTodayMeChartFat, binding_incTodayMeChartMuscle,
          binding_incTodayMeChartWeight, tvChartDailyRange, tvLastMeasuredDay);
    }
    // id here is the last one assigned before the break. For an include, that is the id on its
    // include tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
