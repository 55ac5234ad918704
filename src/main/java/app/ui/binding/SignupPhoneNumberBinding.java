/*
 * Holds typed references to the phone-number sign-up form. The form has a button requesting an
 * authentication number, the phone and auth-number text fields with their TextInputLayout
 * wrappers, and a timer field with its own wrapper. inflate creates the view tree and calls bind,
 * which finds each view by ID and throws on the first one missing, so a returned binding always
 * has every reference set. After binding, callers reach the form only through these final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignupPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the snake_case ID btn_req_auth_number. Most IDs here are snake_case while the
   * timer text uses tvTimer, so field names and IDs do not map by one rule.
   */
  @NonNull
  public final MaterialButton btnReqAuthNumber;

  @NonNull
  public final TextInputEditText etAuthNumber;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputLayout tilAuthNumber;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextInputLayout tilTimer;

  /**
   * Despite the tv prefix, this is a TextInputEditText, and bind casts the view with ID tvTimer to
   * that class; declaring it as a plain TextView in the layout would throw ClassCastException.
   */
  @NonNull
  public final TextInputEditText tvTimer;

  public SignupPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReqAuthNumber, @NonNull TextInputEditText etAuthNumber,
      @NonNull TextInputEditText etPhoneNumber, @NonNull TextInputLayout tilAuthNumber,
      @NonNull TextInputLayout tilPhoneNumber, @NonNull TextInputLayout tilTimer,
      @NonNull TextInputEditText tvTimer) {
    this.rootView = rootView;
    this.btnReqAuthNumber = btnReqAuthNumber;
    this.etAuthNumber = etAuthNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.tilAuthNumber = tilAuthNumber;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilTimer = tilTimer;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView rather than the inflater, so the parent here only supplies
    // layout parameters; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_signup_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so it always names the current view. Order decides which
    // view is reported when more than one is absent: with both et_auth_number and til_timer
    // missing, the message names et_auth_number.
    missingId: {
      id = R.id.btn_req_auth_number;
      MaterialButton btnReqAuthNumber = rootView.findViewById(id);
      if (btnReqAuthNumber == null) {
        break missingId;
      }

      id = R.id.et_auth_number;
      TextInputEditText etAuthNumber = rootView.findViewById(id);
      if (etAuthNumber == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.til_auth_number;
      TextInputLayout tilAuthNumber = rootView.findViewById(id);
      if (tilAuthNumber == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = rootView.findViewById(id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.til_timer;
      TextInputLayout tilTimer = rootView.findViewById(id);
      if (tilTimer == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextInputEditText tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      return new SignupPhoneNumberBinding((ConstraintLayout) rootView, btnReqAuthNumber,
          etAuthNumber, etPhoneNumber, tilAuthNumber, tilPhoneNumber, tilTimer, tvTimer);
    }
    // getResourceName turns the int ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
