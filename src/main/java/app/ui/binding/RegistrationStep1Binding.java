/*
 * Binds the activity_registration_program_step1 layout to an immutable holder of twelve required
 * children under a ConstraintLayout root. The children include a custom header, one edit text,
 * four image views, a nested ConstraintLayout, a plain view, three text views and a button.
 * inflate produces the root and delegates to bind. bind resolves the child ids in field order and
 * fails fast with the resource name of the first one missing. The object holds only final
 * references, so it has no state beyond the view tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

public final class RegistrationStep1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditText etInputCoupon;

  /**
   * findViewById is generic, so if a view of another class sat under this id, the assignment in
   * bind would throw ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgStep1;

  @NonNull
  public final ImageView imgStep2;

  @NonNull
  public final ImageView imgStep3;

  @NonNull
  public final ImageView imgValidation;

  @NonNull
  public final ConstraintLayout layoutStep;

  /**
   * Typed only as View, so any widget class under this id satisfies the binding.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvTextGuide;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvWarning;

  public RegistrationStep1Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnNextStep,
      @NonNull EditText etInputCoupon, @NonNull BaseHeader header, @NonNull ImageView imgStep1,
      @NonNull ImageView imgStep2, @NonNull ImageView imgStep3, @NonNull ImageView imgValidation,
      @NonNull ConstraintLayout layoutStep, @NonNull View line1, @NonNull TextView tvTextGuide,
      @NonNull TextView tvTextTitle, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etInputCoupon = etInputCoupon;
    this.header = header;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.imgValidation = imgValidation;
    this.layoutStep = layoutStep;
    this.line1 = line1;
    this.tvTextGuide = tvTextGuide;
    this.tvTextTitle = tvTextTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not applied, so the caller decides the
    // root's layout params when placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root returned here is always the layout's own root element,
    // which is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.activity_registration_program_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationStep1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id variable is overwritten before every lookup, so after a break it names exactly the
    // view that failed. For example, a layout lacking only imgStep2 passes the first four checks
    // and reports imgStep2.
    missingId: {
      id = R.id.btnNextStep;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.etInputCoupon;
      EditText etInputCoupon = rootView.findViewById(id);
      if (etInputCoupon == null) {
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

      id = R.id.imgValidation;
      ImageView imgValidation = rootView.findViewById(id);
      if (imgValidation == null) {
        break missingId;
      }

      id = R.id.layoutStep;
      ConstraintLayout layoutStep = rootView.findViewById(id);
      if (layoutStep == null) {
        break missingId;
      }

      // Unlike the others, this id comes from a different package's R class; the layout must still
      // contain a view with this id.
      id = com.kakao.auth.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvTextGuide;
      TextView tvTextGuide = rootView.findViewById(id);
      if (tvTextGuide == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = rootView.findViewById(id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // The constructor argument order must match the field order, because all parameters of the
      // same type would compile even if swapped.
      return new RegistrationStep1Binding((ConstraintLayout) rootView, btnNextStep, etInputCoupon,
          header, imgStep1, imgStep2, imgStep3, imgValidation, layoutStep, line1, tvTextGuide,
          tvTextTitle, tvWarning);
    }
    // getResourceName can only name ids that exist in the app's resources; the id here always
    // comes from a generated R constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
