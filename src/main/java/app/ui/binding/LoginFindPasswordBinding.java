/*
 * Binds the views of activity_login_find_password: a BaseHeader, a guide text and a find-password
 * MaterialButton under a ConstraintLayout root. Both inflate overloads end in bind. bind checks
 * the three children in order and either returns them in a binding or throws, naming the first id
 * it failed to find.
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

public final class LoginFindPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFindPassword;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final TextView tvGuide;

  public LoginFindPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFindPassword, @NonNull BaseHeader header,
      @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.btnFindPassword = btnFindPassword;
    this.header = header;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not applied until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The explicit addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_find_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFindPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break reports that view. If btnFindPassword is
    // missing, header and tvGuide are never searched.
    missingId: {
      id = R.id.btnFindPassword;
      MaterialButton btnFindPassword = rootView.findViewById(id);
      if (btnFindPassword == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      return new LoginFindPasswordBinding((ConstraintLayout) rootView, btnFindPassword, header,
          tvGuide);
    }
    // Resolves the id to a package:id/name string for the message, e.g. one ending in
    // ":id/tvGuide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
