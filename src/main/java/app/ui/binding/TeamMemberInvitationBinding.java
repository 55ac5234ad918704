/*
 * Binds the views of an invitation screen under a LinearLayout root: a close button, two photo
 * images, two step containers, agree and reject texts, header, title, description and team name
 * texts, and a WebView. bind resolves these fourteen children in a fixed order. It builds the
 * binding only when every one is present, and otherwise throws with the resource name of the first
 * one that is absent. Both inflate methods pass through bind, so instances they return have passed
 * the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class TeamMemberInvitationBinding implements ViewBinding {
  /**
   * The LinearLayout that bind searched; getRoot returns it with that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoB;

  /**
   * Both step containers are required. A layout lacking either one fails in bind, whichever step
   * is meant to be shown.
   */
  @NonNull
  public final LinearLayout llStepA;

  @NonNull
  public final LinearLayout llStepB;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvStepBTitle;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamNameB;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Stores the views unchecked. Only instances built through bind are known to have every view
   * present.
   */
  public TeamMemberInvitationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivPhotoB, @NonNull LinearLayout llStepA,
      @NonNull LinearLayout llStepB, @NonNull TextView tvAgree, @NonNull TextView tvDescription,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvReject, @NonNull TextView tvStepBTitle,
      @NonNull TextView tvTeamName, @NonNull TextView tvTeamNameB, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ivPhoto = ivPhoto;
    this.ivPhotoB = ivPhotoB;
    this.llStepA = llStepA;
    this.llStepB = llStepB;
    this.tvAgree = tvAgree;
    this.tvDescription = tvDescription;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvReject = tvReject;
    this.tvStepBTitle = tvStepBTitle;
    this.tvTeamName = tvTeamName;
    this.tvTeamNameB = tvTeamNameB;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMemberInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters; the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMemberInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater size layout parameters for that
    // parent. Attachment happens only in the addView below.
    View root = inflater.inflate(R.layout.activity_team_member_invitation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding check runs after attachment, so a missing view throws with the root already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static TeamMemberInvitationBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message
    int id;
    // Each failed lookup breaks out with id set to the view just searched. The checks stop there,
    // so later views are never looked up. For example, if ivPhotoB and webView are both missing,
    // id equals the ivPhotoB ID at the break, and that name alone is reported.
    missingId: {
      id = R.id.ibClose;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoB;
      ImageView ivPhotoB = rootView.findViewById(id);
      if (ivPhotoB == null) {
        break missingId;
      }

      id = R.id.llStepA;
      LinearLayout llStepA = rootView.findViewById(id);
      if (llStepA == null) {
        break missingId;
      }

      id = R.id.llStepB;
      LinearLayout llStepB = rootView.findViewById(id);
      if (llStepB == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = rootView.findViewById(id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvStepBTitle;
      TextView tvStepBTitle = rootView.findViewById(id);
      if (tvStepBTitle == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tvTeamNameB;
      TextView tvTeamNameB = rootView.findViewById(id);
      if (tvTeamNameB == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView is the last lookup, so its absence is reported only when all thirteen earlier
      // views were found.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new TeamMemberInvitationBinding((LinearLayout) rootView, ibClose, ivPhoto, ivPhotoB,
          llStepA, llStepB, tvAgree, tvDescription, tvHeaderTitle, tvReject, tvStepBTitle,
          tvTeamName, tvTeamNameB, tvTitle, webView);
    }
    // getResourceName converts the integer ID into a name of the form package:id/entry for the
    // message of the NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
