/*
 * Gives typed access to the views of the fragment_signup_abo layout: a radio group with two radio
 * buttons, two text input layouts with their edit texts, and two text views. Callers either
 * inflate the layout with one of the inflate overloads, both of which delegate to bind, or call
 * bind on an existing root. bind resolves every required child in a fixed order and throws on the
 * first one absent, so all fields of a returned binding are set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.util.MuTextInputLayout;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.textfield.TextInputEditText;

public final class SignupAboBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnAbo;

  @NonNull
  public final RadioButton btnMemberId;

  @NonNull
  public final TextInputEditText etAboNo;

  @NonNull
  public final TextInputEditText etAboPassword;

  @NonNull
  public final RadioGroup radioGrp;

  /**
   * Declared as MuTextInputLayout rather than a library type, so the view with this ID in the
   * layout has to be of that class or a subclass of it.
   */
  @NonNull
  public final MuTextInputLayout tilAboNo;

  @NonNull
  public final MuTextInputLayout tilAboPassword;

  @NonNull
  public final TextView tvBravimexAccountNotice;

  @NonNull
  public final TextView tvSkipStep;

  /**
   * The constructor only assigns fields; callers that build it directly take over the job of
   * passing views from the same hierarchy, which bind otherwise ensures.
   */
  public SignupAboBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton btnAbo,
      @NonNull RadioButton btnMemberId, @NonNull TextInputEditText etAboNo,
      @NonNull TextInputEditText etAboPassword, @NonNull RadioGroup radioGrp,
      @NonNull MuTextInputLayout tilAboNo, @NonNull MuTextInputLayout tilAboPassword,
      @NonNull TextView tvBravimexAccountNotice, @NonNull TextView tvSkipStep) {
    this.rootView = rootView;
    this.btnAbo = btnAbo;
    this.btnMemberId = btnMemberId;
    this.etAboNo = etAboNo;
    this.etAboPassword = etAboPassword;
    this.radioGrp = radioGrp;
    this.tilAboNo = tilAboNo;
    this.tilAboPassword = tilAboPassword;
    this.tvBravimexAccountNotice = tvBravimexAccountNotice;
    this.tvSkipStep = tvSkipStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupAboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupAboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent; attaching is
    // then done explicitly so the return value is always the root. A true attachToParent with a
    // null parent cannot be honoured.
    View root = inflater.inflate(R.layout.fragment_signup_abo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupAboBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that the failure path after the block knows which view
    // was absent.
    int id;
    missingId: {
      // Lookups follow this sequence, and the first null ends the search; for example, if both
      // etAboNo and tvSkipStep are absent, only etAboNo is reported.
      id = R.id.btnAbo;
      RadioButton btnAbo = rootView.findViewById(id);
      if (btnAbo == null) {
        break missingId;
      }

      id = R.id.btnMemberId;
      RadioButton btnMemberId = rootView.findViewById(id);
      if (btnMemberId == null) {
        break missingId;
      }

      id = R.id.etAboNo;
      TextInputEditText etAboNo = rootView.findViewById(id);
      if (etAboNo == null) {
        break missingId;
      }

      id = R.id.etAboPassword;
      TextInputEditText etAboPassword = rootView.findViewById(id);
      if (etAboPassword == null) {
        break missingId;
      }

      id = R.id.radioGrp;
      // The radio group is looked up on its own, even though the two buttons were found earlier;
      // the binding keeps separate references to the group and to each button.
      RadioGroup radioGrp = rootView.findViewById(id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.tilAboNo;
      // The assignment casts to MuTextInputLayout, so a view with this ID of a different class
      // throws ClassCastException rather than the missing-view error.
      MuTextInputLayout tilAboNo = rootView.findViewById(id);
      if (tilAboNo == null) {
        break missingId;
      }

      id = R.id.tilAboPassword;
      MuTextInputLayout tilAboPassword = rootView.findViewById(id);
      if (tilAboPassword == null) {
        break missingId;
      }

      id = R.id.tvBravimexAccountNotice;
      TextView tvBravimexAccountNotice = rootView.findViewById(id);
      if (tvBravimexAccountNotice == null) {
        break missingId;
      }

      id = R.id.tvSkipStep;
      TextView tvSkipStep = rootView.findViewById(id);
      if (tvSkipStep == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root must be a ConstraintLayout or
      // the cast fails.
      return new SignupAboBinding((ConstraintLayout) rootView, btnAbo, btnMemberId, etAboNo,
          etAboPassword, radioGrp, tilAboNo, tilAboPassword, tvBravimexAccountNotice, tvSkipStep);
    }
    // Converts the failing ID to its resource name and throws, so bind never returns a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
