/*
 * Binds the fragment_signup_agreement layout to an immutable holder with sixteen required
 * children. These are two material buttons, two plain views, five TextInputEditText fields with
 * five matching TextInputLayout fields, and two guidelines. inflate creates the root and calls
 * bind. bind looks each id up in field order and builds the holder only when every lookup
 * succeeds. The first null lookup stops the sequence and throws a NullPointerException carrying
 * that view's resource name, so callers never see a partly bound screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignupAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Both divider fields are typed as plain View, so any widget class placed under these ids
   * satisfies the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerButton;

  /**
   * Each et field has a til field with the same suffix; the two are looked up and stored
   * independently, so either one can be missing and fail binding on its own.
   */
  @NonNull
  public final TextInputEditText etAllAgree;

  @NonNull
  public final TextInputEditText etPrivacyCollectMandatory;

  @NonNull
  public final TextInputEditText etSensitiveAgree;

  @NonNull
  public final TextInputEditText etSensitiveCollect;

  @NonNull
  public final TextInputEditText etTermsAgree;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind
   * throw even though it draws nothing.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final TextInputLayout tilAllAgree;

  @NonNull
  public final TextInputLayout tilPrivacyCollectMandatory;

  @NonNull
  public final TextInputLayout tilSensitiveAgree;

  @NonNull
  public final TextInputLayout tilSensitiveCollect;

  @NonNull
  public final TextInputLayout tilTermsAgree;

  public SignupAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnNext, @NonNull View divider,
      @NonNull View dividerButton, @NonNull TextInputEditText etAllAgree,
      @NonNull TextInputEditText etPrivacyCollectMandatory,
      @NonNull TextInputEditText etSensitiveAgree, @NonNull TextInputEditText etSensitiveCollect,
      @NonNull TextInputEditText etTermsAgree, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull TextInputLayout tilAllAgree,
      @NonNull TextInputLayout tilPrivacyCollectMandatory,
      @NonNull TextInputLayout tilSensitiveAgree, @NonNull TextInputLayout tilSensitiveCollect,
      @NonNull TextInputLayout tilTermsAgree) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.divider = divider;
    this.dividerButton = dividerButton;
    this.etAllAgree = etAllAgree;
    this.etPrivacyCollectMandatory = etPrivacyCollectMandatory;
    this.etSensitiveAgree = etSensitiveAgree;
    this.etSensitiveCollect = etSensitiveCollect;
    this.etTermsAgree = etTermsAgree;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.tilAllAgree = tilAllAgree;
    this.tilPrivacyCollectMandatory = tilPrivacyCollectMandatory;
    this.tilSensitiveAgree = tilSensitiveAgree;
    this.tilSensitiveCollect = tilSensitiveCollect;
    this.tilTermsAgree = tilTermsAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved, so the caller must give
    // the view layout params if it adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, because bind needs the layout's own root, not the parent.
    // Attachment is done afterwards with addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_signup_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupAgreementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run from btnClose to tilTermsAgree. If, for example, both etSensitiveAgree and
    // tilTermsAgree are absent, only etSensitiveAgree is reported, because the walk stops there.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerButton;
      View dividerButton = rootView.findViewById(id);
      if (dividerButton == null) {
        break missingId;
      }

      id = R.id.etAllAgree;
      TextInputEditText etAllAgree = rootView.findViewById(id);
      if (etAllAgree == null) {
        break missingId;
      }

      id = R.id.etPrivacyCollectMandatory;
      TextInputEditText etPrivacyCollectMandatory = rootView.findViewById(id);
      if (etPrivacyCollectMandatory == null) {
        break missingId;
      }

      id = R.id.etSensitiveAgree;
      TextInputEditText etSensitiveAgree = rootView.findViewById(id);
      if (etSensitiveAgree == null) {
        break missingId;
      }

      id = R.id.etSensitiveCollect;
      TextInputEditText etSensitiveCollect = rootView.findViewById(id);
      if (etSensitiveCollect == null) {
        break missingId;
      }

      id = R.id.etTermsAgree;
      TextInputEditText etTermsAgree = rootView.findViewById(id);
      if (etTermsAgree == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = rootView.findViewById(id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = rootView.findViewById(id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.tilAllAgree;
      TextInputLayout tilAllAgree = rootView.findViewById(id);
      if (tilAllAgree == null) {
        break missingId;
      }

      id = R.id.tilPrivacyCollectMandatory;
      TextInputLayout tilPrivacyCollectMandatory = rootView.findViewById(id);
      if (tilPrivacyCollectMandatory == null) {
        break missingId;
      }

      id = R.id.tilSensitiveAgree;
      TextInputLayout tilSensitiveAgree = rootView.findViewById(id);
      if (tilSensitiveAgree == null) {
        break missingId;
      }

      id = R.id.tilSensitiveCollect;
      TextInputLayout tilSensitiveCollect = rootView.findViewById(id);
      if (tilSensitiveCollect == null) {
        break missingId;
      }

      id = R.id.tilTermsAgree;
      TextInputLayout tilTermsAgree = rootView.findViewById(id);
      if (tilTermsAgree == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several neighbours share
      // a type, such as the five TextInputEditText fields, so swapping two would compile and
      // silently bind the wrong views.
      return new SignupAgreementBinding((ConstraintLayout) rootView, btnClose, btnNext, divider,
          dividerButton, etAllAgree, etPrivacyCollectMandatory, etSensitiveAgree,
          etSensitiveCollect, etTermsAgree, guideLeft, guideRight, tilAllAgree,
          tilPrivacyCollectMandatory, tilSensitiveAgree, tilSensitiveCollect, tilTermsAgree);
    }
    // id holds the last attempted lookup at this point, which is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
