/*
 * Binds the views of activity_login: phone number and password fields, auto-login and save-ID
 * checkboxes, a login Button, a LoginButton, two MaterialButtons, a find-password text, two
 * divider views and a BaseHeader inside a ConstraintLayout. inflate builds the tree and always
 * hands it to bind. bind locates all twelve children by id in a fixed sequence and returns a
 * binding only when every one exists. A missing view ends the sequence with a NullPointerException
 * naming its resource id. The fields are final, so one binding stays tied to the tree it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.kakao.usermgmt.LoginButton;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox ckbAutoLogin;

  @NonNull
  public final CheckBox ckbSaveID;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final MaterialButton tvBioLogin;

  @NonNull
  public final TextView tvFindPassword;

  @NonNull
  public final MaterialButton tvKakaoLogin;

  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox ckbAutoLogin, @NonNull CheckBox ckbSaveID,
      @NonNull EditText etMobileNumber, @NonNull EditText etPassword,
      @NonNull BaseHeader header, @NonNull View line1, @NonNull View line2,
      @NonNull LoginButton loginButton, @NonNull MaterialButton tvBioLogin,
      @NonNull TextView tvFindPassword, @NonNull MaterialButton tvKakaoLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ckbAutoLogin = ckbAutoLogin;
    this.ckbSaveID = ckbSaveID;
    this.etMobileNumber = etMobileNumber;
    this.etPassword = etPassword;
    this.header = header;
    this.line1 = line1;
    this.line2 = line2;
    this.loginButton = loginButton;
    this.tvBioLogin = tvBioLogin;
    this.tvFindPassword = tvFindPassword;
    this.tvKakaoLogin = tvKakaoLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies LayoutParams. If attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches, so the shared error path knows which view broke the
    // chain. Later lookups are skipped once one fails. With etPassword absent, for example, header
    // through tvKakaoLogin are never searched.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ckbAutoLogin;
      CheckBox ckbAutoLogin = rootView.findViewById(id);
      if (ckbAutoLogin == null) {
        break missingId;
      }

      id = R.id.ckbSaveID;
      CheckBox ckbSaveID = rootView.findViewById(id);
      if (ckbSaveID == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = rootView.findViewById(id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // This constant comes from another package's R class, not the app's. findViewById compares
      // only the integer, so it must equal the id the layout assigns to line1.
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

      // Searched under the resource name login_button, which is the name a failure message will
      // show, not loginButton.
      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tvBioLogin;
      // tvBioLogin and tvKakaoLogin are looked up as MaterialButton even though their names begin
      // with tv. The layout must use that class, because the lookup result is assigned to a
      // MaterialButton variable.
      MaterialButton tvBioLogin = rootView.findViewById(id);
      if (tvBioLogin == null) {
        break missingId;
      }

      id = R.id.tvFindPassword;
      TextView tvFindPassword = rootView.findViewById(id);
      if (tvFindPassword == null) {
        break missingId;
      }

      id = R.id.tvKakaoLogin;
      MaterialButton tvKakaoLogin = rootView.findViewById(id);
      if (tvKakaoLogin == null) {
        break missingId;
      }

      // Built only after all twelve lookups succeed. The cast requires a ConstraintLayout root, or
      // a ClassCastException is thrown.
      return new LoginBinding((ConstraintLayout) rootView, btnLogin, ckbAutoLogin, ckbSaveID,
          etMobileNumber, etPassword, header, line1, line2, loginButton, tvBioLogin,
          tvFindPassword, tvKakaoLogin);
    }
    // Turns the failing int id into its package:id/name form. For example, a missing ckbSaveID
    // yields a message ending in ":id/ckbSaveID".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
