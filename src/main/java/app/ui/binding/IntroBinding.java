/*
 * Keeps typed references to the views of the intro screen layout: close, join, sign-up and login
 * buttons, five indicator views, two nested constraint layouts, several text views and a view
 * pager. inflate builds the tree and calls bind, which looks up each view by ID in a fixed order
 * and throws on the first one it cannot find. Only when every lookup succeeds does bind call the
 * constructor, so a returned binding never holds a null field. All references are final and fixed
 * for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.kakao.usermgmt.LoginButton;

public final class IntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnJoinKakao;

  @NonNull
  public final MaterialButton btnJoinNormal;

  @NonNull
  public final Button btnSignUp;

  /**
   * The five indicators are typed as plain View, so the layout may use any view class for them and
   * no cast can fail on these lookups.
   */
  @NonNull
  public final View indicator0;

  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final View indicator4;

  @NonNull
  public final ConstraintLayout layoutIndicator;

  @NonNull
  public final ConstraintLayout layoutJoin;

  /**
   * Bound from the ID login_button, which is snake_case unlike the other IDs in this layout;
   * renaming that layout ID means changing the lookup in bind, not this field.
   */
  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final TextView tvDirection1;

  @NonNull
  public final TextView tvDirection2;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginDirectionText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  public IntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnJoinKakao, @NonNull MaterialButton btnJoinNormal,
      @NonNull Button btnSignUp, @NonNull View indicator0, @NonNull View indicator1,
      @NonNull View indicator2, @NonNull View indicator3, @NonNull View indicator4,
      @NonNull ConstraintLayout layoutIndicator, @NonNull ConstraintLayout layoutJoin,
      @NonNull LoginButton loginButton, @NonNull TextView tvDirection1,
      @NonNull TextView tvDirection2, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginDirectionText, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnJoinKakao = btnJoinKakao;
    this.btnJoinNormal = btnJoinNormal;
    this.btnSignUp = btnSignUp;
    this.indicator0 = indicator0;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.layoutIndicator = layoutIndicator;
    this.layoutJoin = layoutJoin;
    this.loginButton = loginButton;
    this.tvDirection1 = tvDirection1;
    this.tvDirection2 = tvDirection2;
    this.tvLogin = tvLogin;
    this.tvLoginDirectionText = tvLoginDirectionText;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from XML get no LayoutParams until
    // the view is added somewhere; use the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; attachment is done by addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID into id before searching, so when a break leaves the labeled
    // block, id names the missing view. Example: if btnClose through btnSignUp are found but
    // indicator0 is not, id equals R.id.indicator0 and the message ends with that view's full
    // resource name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnJoinKakao;
      // findViewById is generic, so assigning its result to MaterialButton inserts a cast; a view
      // with this ID but of another class throws ClassCastException here instead of reaching the
      // null check.
      MaterialButton btnJoinKakao = rootView.findViewById(id);
      if (btnJoinKakao == null) {
        break missingId;
      }

      id = R.id.btnJoinNormal;
      MaterialButton btnJoinNormal = rootView.findViewById(id);
      if (btnJoinNormal == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.indicator0;
      View indicator0 = rootView.findViewById(id);
      if (indicator0 == null) {
        break missingId;
      }

      id = R.id.indicator1;
      View indicator1 = rootView.findViewById(id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      View indicator2 = rootView.findViewById(id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      View indicator3 = rootView.findViewById(id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.indicator4;
      View indicator4 = rootView.findViewById(id);
      if (indicator4 == null) {
        break missingId;
      }

      id = R.id.layoutIndicator;
      ConstraintLayout layoutIndicator = rootView.findViewById(id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layoutJoin;
      ConstraintLayout layoutJoin = rootView.findViewById(id);
      if (layoutJoin == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tvDirection1;
      TextView tvDirection1 = rootView.findViewById(id);
      if (tvDirection1 == null) {
        break missingId;
      }

      id = R.id.tvDirection2;
      TextView tvDirection2 = rootView.findViewById(id);
      if (tvDirection2 == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginDirectionText;
      TextView tvLoginDirectionText = rootView.findViewById(id);
      if (tvLoginDirectionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts a view whose root is that
      // class; any other root throws ClassCastException even if every child was found.
      return new IntroBinding((ConstraintLayout) rootView, btnClose, btnJoinKakao, btnJoinNormal,
          btnSignUp, indicator0, indicator1, indicator2, indicator3, indicator4, layoutIndicator,
          layoutJoin, loginButton, tvDirection1, tvDirection2, tvLogin, tvLoginDirectionText,
          tvTitle, viewPager);
    }
    // Resolves the numeric ID to its resource name for a readable message. The method throws
    // NullPointerException rather than returning null, so callers never receive a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
