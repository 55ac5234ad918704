/*
 * Gives typed access to the views of fragment_signup_agreement_detail: a MaterialButton, a divider
 * View, an ImageView, a TextView and a WebView under a ConstraintLayout root. Callers either
 * inflate the layout, which then calls bind, or call bind on a view they already hold. bind looks
 * up the five children in a fixed order and builds the object only when all are found, so each
 * field is non-null for the binding's whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class SignupAgreementDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDetailAgree;

  @NonNull
  public final View dividerDetail;

  @NonNull
  public final ImageView imgDetailClose;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final WebView webviewDetail;

  /**
   * Stores the references as given, with no checks. bind is the path that makes sure they are
   * non-null and come from one root's tree.
   */
  public SignupAgreementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDetailAgree, @NonNull View dividerDetail,
      @NonNull ImageView imgDetailClose, @NonNull TextView tvDetailTitle,
      @NonNull WebView webviewDetail) {
    this.rootView = rootView;
    this.btnDetailAgree = btnDetailAgree;
    this.dividerDetail = dividerDetail;
    this.imgDetailClose = imgDetailClose;
    this.tvDetailTitle = tvDetailTitle;
    this.webviewDetail = webviewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupAgreementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that is valid
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupAgreementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching happens just below, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_signup_agreement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupAgreementDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing, only the earliest one
      // in this order is reported.
      id = R.id.btnDetailAgree;
      MaterialButton btnDetailAgree = rootView.findViewById(id);
      if (btnDetailAgree == null) {
        break missingId;
      }

      id = R.id.dividerDetail;
      View dividerDetail = rootView.findViewById(id);
      if (dividerDetail == null) {
        break missingId;
      }

      id = R.id.imgDetailClose;
      ImageView imgDetailClose = rootView.findViewById(id);
      if (imgDetailClose == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = rootView.findViewById(id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.webviewDetail;
      WebView webviewDetail = rootView.findViewById(id);
      if (webviewDetail == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new SignupAgreementDetailBinding((ConstraintLayout) rootView, btnDetailAgree,
          dividerDetail, imgDetailClose, tvDetailTitle, webviewDetail);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
