/*
 * Collects the views of the activity_set_time_week layout under a ConstraintLayout root: a Button,
 * a BaseHeader, two plain View lines, two WheelPickers, four other TextViews and seven TextViews
 * numbered tvWeek0 to tvWeek6. inflate builds the tree and calls bind, which resolves the 17 ids
 * in declaration order and throws on the first one that is absent. Callers reach the pickers and
 * text views through these final fields for as long as that tree lives.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

public final class SetTimeWeekBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * WheelPicker comes from an outside library, and bind only checks that a view with this id
   * exists and can be cast to that type.
   */
  @NonNull
  public final WheelPicker pickerHour;

  @NonNull
  public final WheelPicker pickerMin;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvTextSeparate;

  @NonNull
  public final TextView tvTextSetTime;

  @NonNull
  public final TextView tvTextSetWeek;

  /**
   * The seven week text views are separate fields rather than an array, so code that walks them by
   * index has to list all seven itself.
   */
  @NonNull
  public final TextView tvWeek0;

  @NonNull
  public final TextView tvWeek1;

  @NonNull
  public final TextView tvWeek2;

  @NonNull
  public final TextView tvWeek3;

  @NonNull
  public final TextView tvWeek4;

  @NonNull
  public final TextView tvWeek5;

  @NonNull
  public final TextView tvWeek6;

  /**
   * The 17 view parameters after rootView follow the order in which bind looks them up and passes
   * them, so the two lists must change together.
   */
  public SetTimeWeekBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull BaseHeader header, @NonNull View line1, @NonNull View line2,
      @NonNull WheelPicker pickerHour, @NonNull WheelPicker pickerMin, @NonNull TextView tvDayTime,
      @NonNull TextView tvTextSeparate, @NonNull TextView tvTextSetTime,
      @NonNull TextView tvTextSetWeek, @NonNull TextView tvWeek0, @NonNull TextView tvWeek1,
      @NonNull TextView tvWeek2, @NonNull TextView tvWeek3, @NonNull TextView tvWeek4,
      @NonNull TextView tvWeek5, @NonNull TextView tvWeek6) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.header = header;
    this.line1 = line1;
    this.line2 = line2;
    this.pickerHour = pickerHour;
    this.pickerMin = pickerMin;
    this.tvDayTime = tvDayTime;
    this.tvTextSeparate = tvTextSeparate;
    this.tvTextSetTime = tvTextSetTime;
    this.tvTextSetWeek = tvTextSetWeek;
    this.tvWeek0 = tvWeek0;
    this.tvWeek1 = tvWeek1;
    this.tvWeek2 = tvWeek2;
    this.tvWeek3 = tvWeek3;
    this.tvWeek4 = tvWeek4;
    this.tvWeek5 = tvWeek5;
    this.tvWeek6 = tvWeek6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetTimeWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetTimeWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation so the binding's root is always the layout's own root
    // view, never the parent.
    View root = inflater.inflate(R.layout.activity_set_time_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetTimeWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.header;
      // BaseHeader is a custom view class. As with the others, a view with this id but a different
      // class ends in ClassCastException at this assignment rather than in the null branch.
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // This id constant is taken from another package's R class. findViewById compares only the
      // integer, so the lookup succeeds when the layout's view resolves to that same value.
      id = com.kakao.auth.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.pickerHour;
      WheelPicker pickerHour = rootView.findViewById(id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.pickerMin;
      WheelPicker pickerMin = rootView.findViewById(id);
      if (pickerMin == null) {
        break missingId;
      }

      id = R.id.tvDayTime;
      TextView tvDayTime = rootView.findViewById(id);
      if (tvDayTime == null) {
        break missingId;
      }

      id = R.id.tvTextSeparate;
      TextView tvTextSeparate = rootView.findViewById(id);
      if (tvTextSeparate == null) {
        break missingId;
      }

      id = R.id.tvTextSetTime;
      TextView tvTextSetTime = rootView.findViewById(id);
      if (tvTextSetTime == null) {
        break missingId;
      }

      id = R.id.tvTextSetWeek;
      TextView tvTextSetWeek = rootView.findViewById(id);
      if (tvTextSetWeek == null) {
        break missingId;
      }

      id = R.id.tvWeek0;
      TextView tvWeek0 = rootView.findViewById(id);
      if (tvWeek0 == null) {
        break missingId;
      }

      id = R.id.tvWeek1;
      TextView tvWeek1 = rootView.findViewById(id);
      if (tvWeek1 == null) {
        break missingId;
      }

      id = R.id.tvWeek2;
      TextView tvWeek2 = rootView.findViewById(id);
      if (tvWeek2 == null) {
        break missingId;
      }

      id = R.id.tvWeek3;
      TextView tvWeek3 = rootView.findViewById(id);
      if (tvWeek3 == null) {
        break missingId;
      }

      id = R.id.tvWeek4;
      TextView tvWeek4 = rootView.findViewById(id);
      if (tvWeek4 == null) {
        break missingId;
      }

      id = R.id.tvWeek5;
      TextView tvWeek5 = rootView.findViewById(id);
      if (tvWeek5 == null) {
        break missingId;
      }

      id = R.id.tvWeek6;
      TextView tvWeek6 = rootView.findViewById(id);
      if (tvWeek6 == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout makes this cast throw, even though all 17 lookups
      // have already passed.
      return new SetTimeWeekBinding((ConstraintLayout) rootView, btnSave, header, line1, line2,
          pickerHour, pickerMin, tvDayTime, tvTextSeparate, tvTextSetTime, tvTextSetWeek, tvWeek0,
          tvWeek1, tvWeek2, tvWeek3, tvWeek4, tvWeek5, tvWeek6);
    }
    // The message carries the resource name of whichever id was last assigned before the break, so
    // a missing tvWeek3 is reported even if tvWeek4 to tvWeek6 are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
