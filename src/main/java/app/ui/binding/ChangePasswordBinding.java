/*
 * Binds the views of activity_change_password, a screen with a toolbar, back image, guide texts, a
 * password field inside a MuTextInputLayout and a MaterialButton. inflate builds the tree from the
 * layout and always ends in bind. bind resolves all seven children by id in declaration order. It
 * either returns a fully populated instance or throws, naming the first id it could not find. The
 * fields are final and set only by the constructor, so a binding always refers to one view tree
 * for its whole life.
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

import com.bravimex.base.util.MuTextInputLayout;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnResetPassword;

  @NonNull
  public final TextInputEditText etPrevPassword;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final MuTextInputLayout tilPrevPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvGuide2;

  public ChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnResetPassword, @NonNull TextInputEditText etPrevPassword,
      @NonNull ImageView imgBack, @NonNull MuTextInputLayout tilPrevPassword,
      @NonNull Toolbar toolbar, @NonNull TextView tvGuide, @NonNull TextView tvGuide2) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.etPrevPassword = etPrevPassword;
    this.imgBack = imgBack;
    this.tilPrevPassword = tilPrevPassword;
    this.toolbar = toolbar;
    this.tvGuide = tvGuide;
    this.tvGuide2 = tvGuide2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's XML layout attributes are dropped, and the caller attaches
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens only through the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup. id always holds the constant of
    // the view being searched, so the error path after the block knows which one was missing.
    missingId: {
      id = R.id.btnResetPassword;
      MaterialButton btnResetPassword = rootView.findViewById(id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.etPrevPassword;
      TextInputEditText etPrevPassword = rootView.findViewById(id);
      if (etPrevPassword == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The resource name here is til_prev_password, so an error for this view reports that name
      // rather than the field name.
      id = R.id.til_prev_password;
      MuTextInputLayout tilPrevPassword = rootView.findViewById(id);
      if (tilPrevPassword == null) {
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

      id = R.id.tvGuide2;
      TextView tvGuide2 = rootView.findViewById(id);
      if (tvGuide2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new ChangePasswordBinding((ConstraintLayout) rootView, btnResetPassword, etPrevPassword,
          imgBack, tilPrevPassword, toolbar, tvGuide, tvGuide2);
    }
    // getResourceName turns the int back into a package:type/entry string. For example, a missing
    // tvGuide2 yields a message ending in ":id/tvGuide2". An id unknown to these Resources raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
