/*
 * Binds the fragment_signup_password layout: a ConstraintLayout root with two TextInputEditText
 * fields and two MuTextInputLayout containers. inflate hands the new tree to bind, which looks up
 * the two edit texts first and then the two layouts, and builds the binding only when all four are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.util.MuTextInputLayout;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.textfield.TextInputEditText;

public final class SignupPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etPassword1st;

  @NonNull
  public final TextInputEditText etPassword2nd;

  @NonNull
  public final MuTextInputLayout tilPassword1st;

  @NonNull
  public final MuTextInputLayout tilPassword2nd;

  /**
   * Stores the four views as passed. Nothing links an edit text to its layout here, so any pairing
   * of etPassword1st with tilPassword1st depends on how the layout nests them.
   */
  public SignupPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etPassword1st, @NonNull TextInputEditText etPassword2nd,
      @NonNull MuTextInputLayout tilPassword1st, @NonNull MuTextInputLayout tilPassword2nd) {
    this.rootView = rootView;
    this.etPassword1st = etPassword1st;
    this.etPassword2nd = etPassword2nd;
    this.tilPassword1st = tilPassword1st;
    this.tilPassword2nd = tilPassword2nd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; with it true, the later addView
    // call dereferences parent.
    View root = inflater.inflate(R.layout.fragment_signup_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The edit texts are searched before their layouts, so a layout missing both a field and its
    // container reports the field id, since the first failed check ends the search.
    missingId: {
      id = R.id.etPassword1st;
      TextInputEditText etPassword1st = rootView.findViewById(id);
      if (etPassword1st == null) {
        break missingId;
      }

      id = R.id.etPassword2nd;
      TextInputEditText etPassword2nd = rootView.findViewById(id);
      if (etPassword2nd == null) {
        break missingId;
      }

      id = R.id.tilPassword1st;
      MuTextInputLayout tilPassword1st = rootView.findViewById(id);
      if (tilPassword1st == null) {
        break missingId;
      }

      id = R.id.tilPassword2nd;
      MuTextInputLayout tilPassword2nd = rootView.findViewById(id);
      if (tilPassword2nd == null) {
        break missingId;
      }

      return new SignupPasswordBinding((ConstraintLayout) rootView, etPassword1st, etPassword2nd,
          tilPassword1st, tilPassword2nd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
