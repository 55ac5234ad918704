/*
 * Holds direct references to the views of the activity_chart_test layout: a ConstraintLayout root
 * with two LineChart views, two buttons and two text views. Callers can inflate the layout with
 * inflate, which hands the new tree to bind, or pass an existing tree straight to bind. bind looks
 * up each child by id in a fixed order. It builds the holder only when all six are found, and
 * otherwise throws with the name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ChartTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnReet;

  @NonNull
  public final LineChart chartBg;

  @NonNull
  public final LineChart chartFg;

  @NonNull
  public final Button toggle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvWeek;

  public ChartTestBinding(@NonNull ConstraintLayout root, @NonNull Button btnReet,
      @NonNull LineChart chartBg, @NonNull LineChart chartFg, @NonNull Button toggle,
      @NonNull TextView tvDay, @NonNull TextView tvWeek) {
    this.root = root;
    this.btnReet = btnReet;
    this.chartBg = chartBg;
    this.chartFg = chartFg;
    this.toggle = toggle;
    this.tvDay = tvDay;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached to
   * anything.
   */
  @NonNull
  public static ChartTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. When attachToParent is true, the root is added
   * afterwards with addView, so parent must then be non-null or addView throws
   * NullPointerException. Passing parent still lets the inflater derive layout params from it.
   */
  @NonNull
  public static ChartTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chart_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnReet;
      Button btnReet = rootView.findViewById(id);
      if (btnReet == null) {
        break missingId;
      }

      id = R.id.chartBg;
      LineChart chartBg = rootView.findViewById(id);
      if (chartBg == null) {
        break missingId;
      }

      id = R.id.chartFg;
      LineChart chartFg = rootView.findViewById(id);
      if (chartFg == null) {
        break missingId;
      }

      id = R.id.toggle;
      Button toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root view of any other type throws
      // ClassCastException here even when every child was found.
      return new ChartTestBinding((ConstraintLayout) rootView, btnReet, chartBg, chartFg, toggle,
          tvDay, tvWeek);
    }
    // This line is reached only through break, and id holds the last id tried. For example, if
    // chartBg is null, id is R.id.chartBg, and btnReet had already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
