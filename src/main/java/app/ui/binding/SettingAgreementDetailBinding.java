/*
 * Binds the views of a detail screen: a title, a close image, a button, a divider and a WebView,
 * all inside a ConstraintLayout root. Instances come from bind, either directly or through the
 * inflate methods. bind returns only once all five children are found, and otherwise throws with
 * the name of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class SettingAgreementDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnVersion;

  @NonNull
  public final View dividerDetail;

  @NonNull
  public final ImageView imgDetailClose;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final WebView webviewDetail;

  /**
   * Assigns the views as given; only bind checks that they exist.
   */
  public SettingAgreementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnVersion, @NonNull View dividerDetail, @NonNull ImageView imgDetailClose,
      @NonNull TextView tvDetailTitle, @NonNull WebView webviewDetail) {
    this.rootView = rootView;
    this.btnVersion = btnVersion;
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
  public static SettingAgreementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent-derived layout parameters; the caller attaches
    // getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAgreementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. The false
    // flag keeps the view detached until the optional addView.
    View root = inflater.inflate(R.layout.fragment_setting_agreement_detail, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAgreementDetailBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message
    int id;
    // The lookups run in the order btnVersion, dividerDetail, imgDetailClose, tvDetailTitle,
    // webviewDetail. If only tvDetailTitle and webviewDetail are missing, the break happens at
    // tvDetailTitle, and only that name appears in the exception.
    missingId: {
      id = R.id.btnVersion;
      Button btnVersion = rootView.findViewById(id);
      if (btnVersion == null) {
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

      // The root is cast after all five lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new SettingAgreementDetailBinding((ConstraintLayout) rootView, btnVersion,
          dividerDetail, imgDetailClose, tvDetailTitle, webviewDetail);
    }
    // Reached only by a break, so id always holds the ID of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
