/*
 * Holds typed references to the required child views of the activity_kakao_connect_login layout.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up each
 * child by id in a fixed order and returns a binding only when every one is found; otherwise it
 * throws. No field can therefore be null, and getRoot hands back the ConstraintLayout root that
 * all the other views sit under.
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
import com.kakao.usermgmt.LoginButton;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the same
 * view objects for its whole life.
 */
public final class ActivityKakaoConnectLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFindPassword;

  @NonNull
  public final TextView tvGoSignUp;

  @NonNull
  public final TextView tvTextFirst;

  public ActivityKakaoConnectLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull EditText etMobileNumber,
      @NonNull EditText etPassword, @NonNull BaseHeader header, @NonNull ImageView imgArrow,
      @NonNull View line1, @NonNull View line2, @NonNull LoginButton loginButton,
      @NonNull TextView tvDescription, @NonNull TextView tvFindPassword,
      @NonNull TextView tvGoSignUp, @NonNull TextView tvTextFirst) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etMobileNumber = etMobileNumber;
    this.etPassword = etPassword;
    this.header = header;
    this.imgArrow = imgArrow;
    this.line1 = line1;
    this.line2 = line2;
    this.loginButton = loginButton;
    this.tvDescription = tvDescription;
    this.tvFindPassword = tvFindPassword;
    this.tvGoSignUp = tvGoSignUp;
    this.tvTextFirst = tvTextFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater drops the layout_ attributes of the root tag, because there
   * is no parent to build layout params from.
   */
  @NonNull
  public static ActivityKakaoConnectLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKakaoConnectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. If it were true, inflate would return parent instead of
    // the layout root, and bind would then search and cast the wrong view. parent is still passed
    // so the root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_kakao_connect_login, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKakaoConnectLoginBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // that was not found.
    int id;
    // Any null lookup breaks out of this labeled block. The return inside it runs only when all
    // twelve views were found.
    missingId: {
      id = R.id.btnLogin;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // a view with this id has a different type.
      MaterialButton btnLogin = (MaterialButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = (EditText) rootView.findViewById(id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = (BaseHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = (ImageView) rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      // This id comes from the Kakao auth library's R class rather than the app's. The lookup
      // succeeds only if the layout's line1 view carries that same id value.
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

      id = R.id.login_button;
      LoginButton loginButton = (LoginButton) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFindPassword;
      TextView tvFindPassword = (TextView) rootView.findViewById(id);
      if (tvFindPassword == null) {
        break missingId;
      }

      id = R.id.tv_go_sign_up;
      TextView tvGoSignUp = (TextView) rootView.findViewById(id);
      if (tvGoSignUp == null) {
        break missingId;
      }

      id = R.id.tv_text_first;
      TextView tvTextFirst = (TextView) rootView.findViewById(id);
      if (tvTextFirst == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityKakaoConnectLoginBinding((ConstraintLayout) rootView, btnLogin,
          etMobileNumber, etPassword, header, imgArrow, line1, line2, loginButton, tvDescription,
          tvFindPassword, tvGoSignUp, tvTextFirst);
    }
    // getResourceName gives a name of the form package:id/entry. For example, a layout without
    // btnLogin fails here naming btnLogin, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
