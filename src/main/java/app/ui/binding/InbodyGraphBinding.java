/*
 * Gives typed, non-null references to the views of the fragment_inbody_graph layout, so callers
 * need not look views up themselves. A caller either inflates the layout through one of the
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required id in a fixed order and builds the instance only when all of
 * them are found. Otherwise it throws an exception that names the first id it could not find. The
 * instance only holds the views and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

public final class InbodyGraphBinding implements ViewBinding {
  /**
   * The inflated layout root itself; bind casts the view it is given to ConstraintLayout, so a
   * root of any other class fails with ClassCastException before construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart barchart;

  @NonNull
  public final TextView btnEditData;

  @NonNull
  public final Button btnFat;

  @NonNull
  public final Button btnMuscle;

  @NonNull
  public final MaterialButton btnTargetWeight;

  @NonNull
  public final Button btnWeight;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references; which
   * views those are is set in the layout XML.
   */
  @NonNull
  public final Group groupNoData;

  /**
   * Held as a plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View guideStart;

  @NonNull
  public final ImageView imgToastClose;

  @NonNull
  public final ConstraintLayout layoutInputData;

  @NonNull
  public final ConstraintLayout layoutToast;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvChartEmpty;

  @NonNull
  public final TextView tvInputDirection;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvInputValue;

  @NonNull
  public final TextView tvLastInBodyDate;

  @NonNull
  public final TextView tvTextLastDate;

  @NonNull
  public final TextView tvTextSelectedData;

  @NonNull
  public final TextView tvTextToast;

  /**
   * Stores the given views as they are, with no checks of its own; bind verifies that each view
   * exists before calling this, so direct callers must supply non-null views themselves.
   */
  public InbodyGraphBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart barchart,
      @NonNull TextView btnEditData, @NonNull Button btnFat, @NonNull Button btnMuscle,
      @NonNull MaterialButton btnTargetWeight, @NonNull Button btnWeight,
      @NonNull Group groupNoData, @NonNull View guideStart, @NonNull ImageView imgToastClose,
      @NonNull ConstraintLayout layoutInputData, @NonNull ConstraintLayout layoutToast,
      @NonNull View line1, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvChartEmpty, @NonNull TextView tvInputDirection,
      @NonNull TextView tvInputTitle, @NonNull TextView tvInputValue,
      @NonNull TextView tvLastInBodyDate, @NonNull TextView tvTextLastDate,
      @NonNull TextView tvTextSelectedData, @NonNull TextView tvTextToast) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.btnEditData = btnEditData;
    this.btnFat = btnFat;
    this.btnMuscle = btnMuscle;
    this.btnTargetWeight = btnTargetWeight;
    this.btnWeight = btnWeight;
    this.groupNoData = groupNoData;
    this.guideStart = guideStart;
    this.imgToastClose = imgToastClose;
    this.layoutInputData = layoutInputData;
    this.layoutToast = layoutToast;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvChartEmpty = tvChartEmpty;
    this.tvInputDirection = tvInputDirection;
    this.tvInputTitle = tvInputTitle;
    this.tvInputValue = tvInputValue;
    this.tvLastInBodyDate = tvLastInBodyDate;
    this.tvTextLastDate = tvTextLastDate;
    this.tvTextSelectedData = tvTextSelectedData;
    this.tvTextToast = tvTextToast;
  }

  /**
   * Satisfies ViewBinding by returning the stored root; this is the view a caller attaches or
   * returns in order to show the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; use the
   * three-argument form when the view will be placed in a known ViewGroup.
   */
  @NonNull
  public static InbodyGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static InbodyGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets LayoutInflater build the root's layout
    // params from parent and return the inflated view itself rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_inbody_graph, parent, false);
    // Attaching is done by hand after inflation, so the view is added to parent exactly when the
    // caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree, including one that was not created through inflate.
   */
  @NonNull
  public static InbodyGraphBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break out of the block the exception
    // can name exactly the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on its first null; the return inside the block
    // is reached only when all twenty-two views are found.
    missingId: {
      id = R.id.barchart;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type on assignment; a view of another class under this id throws ClassCastException here
      // instead of yielding null.
      LineChart barchart = rootView.findViewById(id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.btnEditData;
      TextView btnEditData = rootView.findViewById(id);
      if (btnEditData == null) {
        break missingId;
      }

      id = R.id.btnFat;
      // For example, if the layout lacks btnFat, the two lookups above succeed, id is left holding
      // R.id.btnFat, and the break skips straight to the exception that names it.
      Button btnFat = rootView.findViewById(id);
      if (btnFat == null) {
        break missingId;
      }

      id = R.id.btnMuscle;
      Button btnMuscle = rootView.findViewById(id);
      if (btnMuscle == null) {
        break missingId;
      }

      id = R.id.btnTargetWeight;
      MaterialButton btnTargetWeight = rootView.findViewById(id);
      if (btnTargetWeight == null) {
        break missingId;
      }

      id = R.id.btnWeight;
      Button btnWeight = rootView.findViewById(id);
      if (btnWeight == null) {
        break missingId;
      }

      id = R.id.groupNoData;
      Group groupNoData = rootView.findViewById(id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.guideStart;
      View guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.imgToastClose;
      ImageView imgToastClose = rootView.findViewById(id);
      if (imgToastClose == null) {
        break missingId;
      }

      id = R.id.layoutInputData;
      ConstraintLayout layoutInputData = rootView.findViewById(id);
      if (layoutInputData == null) {
        break missingId;
      }

      id = R.id.layoutToast;
      ConstraintLayout layoutToast = rootView.findViewById(id);
      if (layoutToast == null) {
        break missingId;
      }

      id = com.kakao.auth.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bravimex.libgig.R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvChartEmpty;
      TextView tvChartEmpty = rootView.findViewById(id);
      if (tvChartEmpty == null) {
        break missingId;
      }

      id = R.id.tvInputDirection;
      TextView tvInputDirection = rootView.findViewById(id);
      if (tvInputDirection == null) {
        break missingId;
      }

      id = R.id.tvInputTitle;
      TextView tvInputTitle = rootView.findViewById(id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tvInputValue;
      TextView tvInputValue = rootView.findViewById(id);
      if (tvInputValue == null) {
        break missingId;
      }

      id = R.id.tvLastInBodyDate;
      TextView tvLastInBodyDate = rootView.findViewById(id);
      if (tvLastInBodyDate == null) {
        break missingId;
      }

      id = R.id.tvTextLastDate;
      TextView tvTextLastDate = rootView.findViewById(id);
      if (tvTextLastDate == null) {
        break missingId;
      }

      id = R.id.tvTextSelectedData;
      TextView tvTextSelectedData = rootView.findViewById(id);
      if (tvTextSelectedData == null) {
        break missingId;
      }

      id = R.id.tvTextToast;
      TextView tvTextToast = rootView.findViewById(id);
      if (tvTextToast == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; many parameters share a
      // type, so a swap would still compile but would put views in the wrong fields.
      return new InbodyGraphBinding((ConstraintLayout) rootView, barchart, btnEditData, btnFat,
          btnMuscle, btnTargetWeight, btnWeight, groupNoData, guideStart, imgToastClose,
          layoutInputData, layoutToast, line1, recyclerView, scrollView, tvChartEmpty,
          tvInputDirection, tvInputTitle, tvInputValue, tvLastInBodyDate, tvTextLastDate,
          tvTextSelectedData, tvTextToast);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException itself if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout and binding that disagree fail at bind time, not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
