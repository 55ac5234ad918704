/*
 * Gives typed access to a button, a header, step images, seven numbered groups of layouts and text
 * views, two plain views and a wrapping LinearLayout of the activity_registration_program_step2
 * layout. The inflate overloads create the view tree and delegate to bind. bind resolves
 * thirty-two child views by id, one after another, and passes them with the root to the
 * constructor. If any lookup returns null, bind skips the rest and throws with the name of the
 * missing view, so a binding it returns always holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

/**
 * Each field is final and assigned once in the constructor, so a binding keeps pointing at the
 * same views for its whole life; nothing in this class clears them.
 */
public final class ActivityRegistrationStep2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgStep1;

  @NonNull
  public final ImageView imgStep2;

  @NonNull
  public final ImageView imgStep3;

  @NonNull
  public final ConstraintLayout layoutStep;

  /**
   * layoutTime1 through layoutTime7 and the tvTextTime and tvValueTime fields of the same number
   * are separate fields with no array over them, so code that works on them by index has to pick
   * each field by its name.
   */
  @NonNull
  public final ConstraintLayout layoutTime1;

  @NonNull
  public final ConstraintLayout layoutTime2;

  @NonNull
  public final ConstraintLayout layoutTime3;

  @NonNull
  public final ConstraintLayout layoutTime4;

  @NonNull
  public final ConstraintLayout layoutTime5;

  @NonNull
  public final ConstraintLayout layoutTime6;

  @NonNull
  public final ConstraintLayout layoutTime7;

  /**
   * line1 and line2 are bound as plain View, so using anything beyond View methods needs a cast by
   * the caller.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvTextGuide;

  @NonNull
  public final TextView tvTextTime1;

  @NonNull
  public final TextView tvTextTime2;

  @NonNull
  public final TextView tvTextTime3;

  @NonNull
  public final TextView tvTextTime4;

  @NonNull
  public final TextView tvTextTime5;

  @NonNull
  public final TextView tvTextTime6;

  @NonNull
  public final TextView tvTextTime7;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvValueTime1;

  @NonNull
  public final TextView tvValueTime2;

  @NonNull
  public final TextView tvValueTime3;

  @NonNull
  public final TextView tvValueTime4;

  @NonNull
  public final TextView tvValueTime5;

  @NonNull
  public final TextView tvValueTime6;

  @NonNull
  public final TextView tvValueTime7;

  /**
   * Bound from the id wrap_layout; the field name and the resource id are spelled differently, so
   * search for both when renaming.
   */
  @NonNull
  public final LinearLayout wrapLayout;

  /**
   * The constructor stores its arguments without checking them, and the non-null guarantee comes
   * only from bind. A caller building a binding directly must pass real views in this exact
   * parameter order.
   */
  public ActivityRegistrationStep2Binding(@NonNull ConstraintLayout root,
      @NonNull Button btnNextStep, @NonNull BaseHeader header, @NonNull ImageView imgStep1,
      @NonNull ImageView imgStep2, @NonNull ImageView imgStep3,
      @NonNull ConstraintLayout layoutStep, @NonNull ConstraintLayout layoutTime1,
      @NonNull ConstraintLayout layoutTime2, @NonNull ConstraintLayout layoutTime3,
      @NonNull ConstraintLayout layoutTime4, @NonNull ConstraintLayout layoutTime5,
      @NonNull ConstraintLayout layoutTime6, @NonNull ConstraintLayout layoutTime7,
      @NonNull View line1, @NonNull View line2, @NonNull TextView tvTextGuide,
      @NonNull TextView tvTextTime1, @NonNull TextView tvTextTime2, @NonNull TextView tvTextTime3,
      @NonNull TextView tvTextTime4, @NonNull TextView tvTextTime5, @NonNull TextView tvTextTime6,
      @NonNull TextView tvTextTime7, @NonNull TextView tvTextTitle, @NonNull TextView tvValueTime1,
      @NonNull TextView tvValueTime2, @NonNull TextView tvValueTime3, @NonNull TextView tvValueTime4,
      @NonNull TextView tvValueTime5, @NonNull TextView tvValueTime6, @NonNull TextView tvValueTime7,
      @NonNull LinearLayout wrapLayout) {
    this.root = root;
    this.btnNextStep = btnNextStep;
    this.header = header;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.layoutStep = layoutStep;
    this.layoutTime1 = layoutTime1;
    this.layoutTime2 = layoutTime2;
    this.layoutTime3 = layoutTime3;
    this.layoutTime4 = layoutTime4;
    this.layoutTime5 = layoutTime5;
    this.layoutTime6 = layoutTime6;
    this.layoutTime7 = layoutTime7;
    this.line1 = line1;
    this.line2 = line2;
    this.tvTextGuide = tvTextGuide;
    this.tvTextTime1 = tvTextTime1;
    this.tvTextTime2 = tvTextTime2;
    this.tvTextTime3 = tvTextTime3;
    this.tvTextTime4 = tvTextTime4;
    this.tvTextTime5 = tvTextTime5;
    this.tvTextTime6 = tvTextTime6;
    this.tvTextTime7 = tvTextTime7;
    this.tvTextTitle = tvTextTitle;
    this.tvValueTime1 = tvValueTime1;
    this.tvValueTime2 = tvValueTime2;
    this.tvValueTime3 = tvValueTime3;
    this.tvValueTime4 = tvValueTime4;
    this.tvValueTime5 = tvValueTime5;
    this.tvValueTime6 = tvValueTime6;
    this.tvValueTime7 = tvValueTime7;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRegistrationStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, so layout_
    // attributes on the root element in XML are dropped. The view gets its container's defaults
    // when it is later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false even when attachToParent is true, because inflating with attach true
    // would return the parent rather than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_registration_program_step2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationStep2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping all later lookups and the
    // constructor, and lands on the error path with id still set to the view that failed. For
    // example, if tvTextGuide is missing, the lookups from tvTextTime1 on never run and the
    // message names tvTextGuide.
    missingId: {
      id = R.id.btnNextStep;
      // findViewById searches rootView and its descendants and returns the first match. The result
      // is cast to the local's type, so a view of another class carrying this id throws
      // ClassCastException here instead of reaching the null check.
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgStep1;
      ImageView imgStep1 = rootView.findViewById(id);
      if (imgStep1 == null) {
        break missingId;
      }

      id = R.id.imgStep2;
      ImageView imgStep2 = rootView.findViewById(id);
      if (imgStep2 == null) {
        break missingId;
      }

      id = R.id.imgStep3;
      ImageView imgStep3 = rootView.findViewById(id);
      if (imgStep3 == null) {
        break missingId;
      }

      id = R.id.layoutStep;
      ConstraintLayout layoutStep = rootView.findViewById(id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.layoutTime1;
      ConstraintLayout layoutTime1 = rootView.findViewById(id);
      if (layoutTime1 == null) {
        break missingId;
      }

      id = R.id.layoutTime2;
      ConstraintLayout layoutTime2 = rootView.findViewById(id);
      if (layoutTime2 == null) {
        break missingId;
      }

      id = R.id.layoutTime3;
      ConstraintLayout layoutTime3 = rootView.findViewById(id);
      if (layoutTime3 == null) {
        break missingId;
      }

      id = R.id.layoutTime4;
      ConstraintLayout layoutTime4 = rootView.findViewById(id);
      if (layoutTime4 == null) {
        break missingId;
      }

      id = R.id.layoutTime5;
      ConstraintLayout layoutTime5 = rootView.findViewById(id);
      if (layoutTime5 == null) {
        break missingId;
      }

      id = R.id.layoutTime6;
      ConstraintLayout layoutTime6 = rootView.findViewById(id);
      if (layoutTime6 == null) {
        break missingId;
      }

      id = R.id.layoutTime7;
      ConstraintLayout layoutTime7 = rootView.findViewById(id);
      if (layoutTime7 == null) {
        break missingId;
      }

      // The id constant for line1 is read from the com.kakao.auth R class rather than the app's R;
      // findViewById matches on the integer value alone.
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

      id = R.id.tvTextGuide;
      TextView tvTextGuide = rootView.findViewById(id);
      if (tvTextGuide == null) {
        break missingId;
      }

      id = R.id.tvTextTime1;
      TextView tvTextTime1 = rootView.findViewById(id);
      if (tvTextTime1 == null) {
        break missingId;
      }

      id = R.id.tvTextTime2;
      TextView tvTextTime2 = rootView.findViewById(id);
      if (tvTextTime2 == null) {
        break missingId;
      }

      id = R.id.tvTextTime3;
      TextView tvTextTime3 = rootView.findViewById(id);
      if (tvTextTime3 == null) {
        break missingId;
      }

      id = R.id.tvTextTime4;
      TextView tvTextTime4 = rootView.findViewById(id);
      if (tvTextTime4 == null) {
        break missingId;
      }

      id = R.id.tvTextTime5;
      TextView tvTextTime5 = rootView.findViewById(id);
      if (tvTextTime5 == null) {
        break missingId;
      }

      id = R.id.tvTextTime6;
      TextView tvTextTime6 = rootView.findViewById(id);
      if (tvTextTime6 == null) {
        break missingId;
      }

      id = R.id.tvTextTime7;
      TextView tvTextTime7 = rootView.findViewById(id);
      if (tvTextTime7 == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = rootView.findViewById(id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.tvValueTime1;
      TextView tvValueTime1 = rootView.findViewById(id);
      if (tvValueTime1 == null) {
        break missingId;
      }

      id = R.id.tvValueTime2;
      TextView tvValueTime2 = rootView.findViewById(id);
      if (tvValueTime2 == null) {
        break missingId;
      }

      id = R.id.tvValueTime3;
      TextView tvValueTime3 = rootView.findViewById(id);
      if (tvValueTime3 == null) {
        break missingId;
      }

      id = R.id.tvValueTime4;
      TextView tvValueTime4 = rootView.findViewById(id);
      if (tvValueTime4 == null) {
        break missingId;
      }

      id = R.id.tvValueTime5;
      TextView tvValueTime5 = rootView.findViewById(id);
      if (tvValueTime5 == null) {
        break missingId;
      }

      id = R.id.tvValueTime6;
      TextView tvValueTime6 = rootView.findViewById(id);
      if (tvValueTime6 == null) {
        break missingId;
      }

      id = R.id.tvValueTime7;
      TextView tvValueTime7 = rootView.findViewById(id);
      if (tvValueTime7 == null) {
        break missingId;
      }

      id = R.id.wrap_layout;
      LinearLayout wrapLayout = rootView.findViewById(id);
      if (wrapLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      // The arguments follow the constructor's parameter order one for one.
      return new ActivityRegistrationStep2Binding((ConstraintLayout) rootView, btnNextStep, header,
          imgStep1, imgStep2, imgStep3, layoutStep, layoutTime1, layoutTime2, layoutTime3,
          layoutTime4, layoutTime5, layoutTime6, layoutTime7, line1, line2, tvTextGuide, tvTextTime1,
          tvTextTime2, tvTextTime3, tvTextTime4, tvTextTime5, tvTextTime6, tvTextTime7, tvTextTitle,
          tvValueTime1, tvValueTime2, tvValueTime3, tvValueTime4, tvValueTime5, tvValueTime6,
          tvValueTime7, wrapLayout);
    }
    // getResourceName turns the stored id into its full package:type/entry name, so the message
    // reads like Missing required view with ID: <package>:id/tvTextGuide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
