/*
 * Exposes the views of activity_login_reset_password: a ConstraintLayout holding a toolbar, a back
 * image, a guide text and a reset button. inflate creates the tree and passes it to bind. bind
 * finds the four children by id in a set order and constructs the holder only when each is found.
 * The first missing view is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnResetPassword;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as the AppCompat Toolbar, so the view under R.id.toolbar must be that class and not the
   * platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGuide;

  public ResetPasswordBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton btnResetPassword, @NonNull ImageView imgBack,
      @NonNull Toolbar toolbar, @NonNull TextView tvGuide) {
    this.root = root;
    this.btnResetPassword = btnResetPassword;
    this.imgBack = imgBack;
    this.toolbar = toolbar;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is otherwise used with
   * addView after inflation.
   */
  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, skipping the return and leaving id at the
    // failing lookup. For example, a missing toolbar reports R.id.toolbar, with btnResetPassword
    // and imgBack already found.
    missingId: {
      id = R.id.btnResetPassword;
      MaterialButton btnResetPassword = rootView.findViewById(id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      return new ResetPasswordBinding((ConstraintLayout) rootView, btnResetPassword, imgBack,
          toolbar, tvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
