/*
 * Holds typed references to the views of a chart detail layout: a scroll view root with two line
 * charts, close and navigation images, a toolbar and a set of text views. Callers get an instance
 * from one of the inflate methods, which inflate the layout and pass it to bind, or by calling
 * bind on a view that is already inflated. bind looks up each view by ID, stops at the first one
 * that is absent and throws. An instance returned by bind therefore has all twenty-four fields
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

public final class InbodyChartDetailBinding implements ViewBinding {
  /**
   * The view that bind searched for every other field; getRoot returns this same object.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton bg;

  @NonNull
  public final LineChart chartAll;

  @NonNull
  public final LineChart chartWeek;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMonthChartEmpty;

  @NonNull
  public final TextView tvTotalChartEmpty;

  @NonNull
  public final TextView txtEllapsedDays;

  /**
   * Stores the given views without checking them. Only bind confirms that each one exists before
   * calling this constructor.
   */
  public InbodyChartDetailBinding(@NonNull ScrollView rootView, @NonNull MaterialButton bg,
      @NonNull LineChart chartAll, @NonNull LineChart chartWeek, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView imgClose, @NonNull ImageView imgNext,
      @NonNull ImageView imgPrev, @NonNull LinearLayout llName, @NonNull LinearLayout llValue,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull Toolbar toolbar, @NonNull TextView tvMonthChartEmpty,
      @NonNull TextView tvTotalChartEmpty, @NonNull TextView txtEllapsedDays) {
    this.rootView = rootView;
    this.bg = bg;
    this.chartAll = chartAll;
    this.chartWeek = chartWeek;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imgClose = imgClose;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.llName = llName;
    this.llValue = llValue;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.toolbar = toolbar;
    this.tvMonthChartEmpty = tvMonthChartEmpty;
    this.tvTotalChartEmpty = tvTotalChartEmpty;
    this.txtEllapsedDays = txtEllapsedDays;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InbodyChartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InbodyChartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while the attach flag is false lets the inflater build layout parameters
    // that match the parent type. The view stays detached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_inbody_chart_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. With a
    // null parent this throws NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment. If a required view is missing, the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static InbodyChartDetailBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message
    int id;
    // The labeled block gives every failure a single exit. Each lookup that returns null breaks
    // out with id still set to that view's ID and skips the return. Lookups run in a fixed order,
    // and textView18 through textView23 come before textView5, so only the first missing view is
    // reported. For example, if both textView5 and toolbar are absent, the break happens at
    // textView5 and the message names it.
    missingId: {
      id = R.id.bg;
      MaterialButton bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chartAll;
      LineChart chartAll = rootView.findViewById(id);
      if (chartAll == null) {
        break missingId;
      }

      id = R.id.chartWeek;
      LineChart chartWeek = rootView.findViewById(id);
      if (chartWeek == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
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

      id = R.id.llName;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = rootView.findViewById(id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMonthChartEmpty;
      TextView tvMonthChartEmpty = rootView.findViewById(id);
      if (tvMonthChartEmpty == null) {
        break missingId;
      }

      id = R.id.tvTotalChartEmpty;
      TextView tvTotalChartEmpty = rootView.findViewById(id);
      if (tvTotalChartEmpty == null) {
        break missingId;
      }

      id = R.id.txtEllapsedDays;
      TextView txtEllapsedDays = rootView.findViewById(id);
      if (txtEllapsedDays == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ScrollView throws
      // ClassCastException here rather than the missing-view error.
      return new InbodyChartDetailBinding((ScrollView) rootView, bg, chartAll, chartWeek, divider1,
          divider2, imgClose, imgNext, imgPrev, llName, llValue, textView18, textView19, textView20,
          textView21, textView22, textView23, textView5, textView6, textView7, toolbar,
          tvMonthChartEmpty, tvTotalChartEmpty, txtEllapsedDays);
    }
    // getResourceName turns the integer ID into its full name of the form package:id/entry, which
    // makes the message readable. Callers that handle this failure must catch
    // NullPointerException, the type thrown for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
