/*
 * Binds the identity-verification screen's layout to typed view references. inflate builds the
 * view tree and hands its root to bind, which looks up each of twelve required child views by id
 * and passes them with the root to the constructor. The resulting object only holds these
 * references, so callers reach the views through its final fields and getRoot. bind either finds
 * every id or produces no binding, turning the first id it cannot find into an exception that
 * names that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and set once in the constructor; the root is the layout's top-level
 * ConstraintLayout and the other fields are views found beneath it.
 */
public final class ActivityIdentityVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnSendAuthNumber;

  @NonNull
  public final EditText etAuthNumber;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgAuthValidationCheck;

  @NonNull
  public final ImageView imgMobileValidationCheck;

  @NonNull
  public final ConstraintLayout layoutAuthNumber;

  @NonNull
  public final ConstraintLayout layoutTelHp;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvInputErrorText;

  /**
   * Stores the given views without checking them; bind is the path that ensures none of them is
   * null.
   */
  public ActivityIdentityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnSendAuthNumber,
      @NonNull EditText etAuthNumber, @NonNull EditText etMobileNumber,
      @NonNull BaseHeader header, @NonNull ImageView imgAuthValidationCheck,
      @NonNull ImageView imgMobileValidationCheck, @NonNull ConstraintLayout layoutAuthNumber,
      @NonNull ConstraintLayout layoutTelHp, @NonNull TextView tvCount,
      @NonNull TextView tvGuide, @NonNull TextView tvInputErrorText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSendAuthNumber = btnSendAuthNumber;
    this.etAuthNumber = etAuthNumber;
    this.etMobileNumber = etMobileNumber;
    this.header = header;
    this.imgAuthValidationCheck = imgAuthValidationCheck;
    this.imgMobileValidationCheck = imgMobileValidationCheck;
    this.layoutAuthNumber = layoutAuthNumber;
    this.layoutTelHp = layoutTelHp;
    this.tvCount = tvCount;
    this.tvGuide = tvGuide;
    this.tvInputErrorText = tvInputErrorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to the constructor, which is the same view bind was called on.
    return rootView;
  }

  @NonNull
  public static ActivityIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left false and done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_identity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind finds each child again in the freshly inflated tree.
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and stops at the first lookup that returns null, so when
   * several views are missing only the first in this order is named.
   */
  @NonNull
  public static ActivityIdentityVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSendAuthNumber;
      MaterialButton btnSendAuthNumber = rootView.findViewById(id);
      if (btnSendAuthNumber == null) {
        break missingId;
      }

      id = R.id.et_auth_number;
      EditText etAuthNumber = rootView.findViewById(id);
      if (etAuthNumber == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = rootView.findViewById(id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_auth_validation_check;
      ImageView imgAuthValidationCheck = rootView.findViewById(id);
      if (imgAuthValidationCheck == null) {
        break missingId;
      }

      id = R.id.img_mobile_validation_check;
      ImageView imgMobileValidationCheck = rootView.findViewById(id);
      if (imgMobileValidationCheck == null) {
        break missingId;
      }

      id = R.id.layout_auth_number;
      ConstraintLayout layoutAuthNumber = rootView.findViewById(id);
      if (layoutAuthNumber == null) {
        break missingId;
      }

      id = R.id.layoutTelHp;
      ConstraintLayout layoutTelHp = rootView.findViewById(id);
      if (layoutTelHp == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_input_error_text;
      TextView tvInputErrorText = rootView.findViewById(id);
      if (tvInputErrorText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails here with a
      // ClassCastException even when every child was found.
      return new ActivityIdentityVerificationBinding((ConstraintLayout) rootView, btnNext,
          btnSendAuthNumber, etAuthNumber, etMobileNumber, header, imgAuthValidationCheck,
          imgMobileValidationCheck, layoutAuthNumber, layoutTelHp, tvCount, tvGuide,
          tvInputErrorText);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, if
    // et_auth_number is absent, the message names that resource and none of the later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
