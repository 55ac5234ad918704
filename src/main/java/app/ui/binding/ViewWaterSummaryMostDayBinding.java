/*
 * Holds typed references to the views of the view_water_summary_most_day layout. inflate inflates
 * the layout, adds it to a parent if asked, then calls bind. bind finds each child by id in a
 * fixed order and builds the binding, or throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class ViewWaterSummaryMostDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility shows or hides all the
   * views it references together.
   */
  @NonNull
  public final Group groupMost;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemValue;

  @NonNull
  public final TextView tvItemValueExtra;

  @NonNull
  public final TextView tvMostItemDay;

  @NonNull
  public final TextView tvMostItemWeek;

  @NonNull
  public final TextView tvMostTextDay;

  @NonNull
  public final TextView tvMostTextMonth;

  /**
   * Stores the arguments unchanged. Seven TextView parameters in a row mean a reordered call still
   * compiles, so the order must match the call in bind.
   */
  public ViewWaterSummaryMostDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupMost, @NonNull TextView tvItemName, @NonNull TextView tvItemValue,
      @NonNull TextView tvItemValueExtra, @NonNull TextView tvMostItemDay,
      @NonNull TextView tvMostItemWeek, @NonNull TextView tvMostTextDay,
      @NonNull TextView tvMostTextMonth) {
    this.rootView = rootView;
    this.groupMost = groupMost;
    this.tvItemName = tvItemName;
    this.tvItemValue = tvItemValue;
    this.tvItemValueExtra = tvItemValueExtra;
    this.tvMostItemDay = tvMostItemDay;
    this.tvMostItemWeek = tvMostItemWeek;
    this.tvMostTextDay = tvMostTextDay;
    this.tvMostTextMonth = tvMostTextMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaterSummaryMostDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attaching happens afterwards
   * through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewWaterSummaryMostDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_water_summary_most_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaterSummaryMostDayBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id is still known after a break.
    int id;
    // Each step records the id before its lookup. If tvMostTextDay and tvMostTextMonth are both
    // missing, the break happens at tvMostTextDay and that name is reported.
    missingId: {
      id = R.id.groupMost;
      Group groupMost = rootView.findViewById(id);
      if (groupMost == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemValue;
      TextView tvItemValue = rootView.findViewById(id);
      if (tvItemValue == null) {
        break missingId;
      }

      id = R.id.tvItemValueExtra;
      TextView tvItemValueExtra = rootView.findViewById(id);
      if (tvItemValueExtra == null) {
        break missingId;
      }

      id = R.id.tvMostItemDay;
      TextView tvMostItemDay = rootView.findViewById(id);
      if (tvMostItemDay == null) {
        break missingId;
      }

      id = R.id.tvMostItemWeek;
      TextView tvMostItemWeek = rootView.findViewById(id);
      if (tvMostItemWeek == null) {
        break missingId;
      }

      id = R.id.tvMostTextDay;
      TextView tvMostTextDay = rootView.findViewById(id);
      if (tvMostTextDay == null) {
        break missingId;
      }

      id = R.id.tvMostTextMonth;
      TextView tvMostTextMonth = rootView.findViewById(id);
      if (tvMostTextMonth == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeed. The cast needs the view passed in to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ViewWaterSummaryMostDayBinding((ConstraintLayout) rootView, groupMost, tvItemName,
          tvItemValue, tvItemValueExtra, tvMostItemDay, tvMostItemWeek, tvMostTextDay,
          tvMostTextMonth);
    }
    // Converts the numeric id into its full resource name for the exception message;
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
