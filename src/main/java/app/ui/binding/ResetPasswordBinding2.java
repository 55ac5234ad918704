/*
 * Gives typed access to the reset-password button, the header view and the guide text of the reset
 * password settings layout. inflate builds the tree and delegates to bind, which finds the three
 * children by ID. bind then wraps them with the root in an instance whose fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class ResetPasswordBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnResetPassword;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final TextView tvGuide;

  public ResetPasswordBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnResetPassword, @NonNull BaseHeader header,
      @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.header = header;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching is done separately with
    // addView, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnResetPassword;
      MaterialButton btnResetPassword = rootView.findViewById(id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.header;
      // The implicit cast means the layout must declare the view with ID header as BaseHeader or a
      // subclass, or this line throws ClassCastException.
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      return new ResetPasswordBinding2((ConstraintLayout) rootView, btnResetPassword, header,
          tvGuide);
    }
    // Reached only through a break, when id holds the first of btnResetPassword, header or tvGuide
    // that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
