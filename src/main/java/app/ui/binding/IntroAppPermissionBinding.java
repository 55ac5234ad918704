/*
 * Maps the 23 views of the activity_intro_app_permission layout onto final fields under a
 * ConstraintLayout root: two Buttons, two plain Views, two Guidelines, four ImageViews and
 * thirteen TextViews. inflate creates the tree and delegates to bind, which checks each id in turn
 * and builds the binding only once all 23 are present. The fields never change after construction,
 * so the binding stays tied to the one view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class IntroAppPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnReject;

  /**
   * Declared as plain View, so only base View members such as visibility or background are
   * reachable through it, and a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Guideline extends View, which is why findViewById can return it like any other child even
   * though it only serves as a positioning reference inside ConstraintLayout.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView imgAgreeAll;

  @NonNull
  public final ImageView imgAgreeCam;

  @NonNull
  public final ImageView imgAgreeGps;

  @NonNull
  public final ImageView imgAgreeStorage;

  @NonNull
  public final TextView tvAgreeAll;

  @NonNull
  public final TextView tvAgreeCam;

  @NonNull
  public final TextView tvAgreeCamGuide;

  @NonNull
  public final TextView tvAgreeGps;

  @NonNull
  public final TextView tvAgreeGpsGuide;

  @NonNull
  public final TextView tvAgreeStorage;

  @NonNull
  public final TextView tvAgreeStorageGuide;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvPostGuideComment;

  @NonNull
  public final TextView tvPostGuideDesc;

  @NonNull
  public final TextView tvPostGuideTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleGuide;

  /**
   * Takes the views in the same order as the fields, and bind passes them positionally, so adding
   * or reordering a field means changing both parameter lists together.
   */
  public IntroAppPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnReject, @NonNull View divider1, @NonNull View divider2,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView imgAgreeAll,
      @NonNull ImageView imgAgreeCam, @NonNull ImageView imgAgreeGps,
      @NonNull ImageView imgAgreeStorage, @NonNull TextView tvAgreeAll,
      @NonNull TextView tvAgreeCam, @NonNull TextView tvAgreeCamGuide,
      @NonNull TextView tvAgreeGps, @NonNull TextView tvAgreeGpsGuide,
      @NonNull TextView tvAgreeStorage, @NonNull TextView tvAgreeStorageGuide,
      @NonNull TextView tvListTitle, @NonNull TextView tvPostGuideComment,
      @NonNull TextView tvPostGuideDesc, @NonNull TextView tvPostGuideTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleGuide) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnReject = btnReject;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imgAgreeAll = imgAgreeAll;
    this.imgAgreeCam = imgAgreeCam;
    this.imgAgreeGps = imgAgreeGps;
    this.imgAgreeStorage = imgAgreeStorage;
    this.tvAgreeAll = tvAgreeAll;
    this.tvAgreeCam = tvAgreeCam;
    this.tvAgreeCamGuide = tvAgreeCamGuide;
    this.tvAgreeGps = tvAgreeGps;
    this.tvAgreeGpsGuide = tvAgreeGpsGuide;
    this.tvAgreeStorage = tvAgreeStorage;
    this.tvAgreeStorageGuide = tvAgreeStorageGuide;
    this.tvListTitle = tvListTitle;
    this.tvPostGuideComment = tvPostGuideComment;
    this.tvPostGuideDesc = tvPostGuideDesc;
    this.tvPostGuideTitle = tvPostGuideTitle;
    this.tvTitle = tvTitle;
    this.tvTitleGuide = tvTitleGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the root then carries no layout params
    // from its XML until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated here decides which ids bind must find, so renaming a view in that
    // layout without updating bind makes every inflate call throw.
    View root = inflater.inflate(R.layout.activity_intro_app_permission, parent, false);
    // Attaching is done by hand after inflation so the method can still return the layout root.
    // parent.addView then uses the layout params the inflater built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroAppPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every failed lookup: each null check breaks out
    // with id still set to the view just searched, and only a complete pass reaches the return
    // inside.
    missingId: {
      id = R.id.btnAgree;
      // findViewById searches rootView and its descendants. The result is cast to the local's type
      // on assignment, so a view with this id but another class raises ClassCastException instead
      // of reaching the null check.
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      // A missing guideline is treated exactly like a missing visible view and aborts the whole
      // binding.
      id = R.id.guideEnd;
      Guideline guideEnd = rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.imgAgreeAll;
      ImageView imgAgreeAll = rootView.findViewById(id);
      if (imgAgreeAll == null) {
        break missingId;
      }

      id = R.id.imgAgreeCam;
      ImageView imgAgreeCam = rootView.findViewById(id);
      if (imgAgreeCam == null) {
        break missingId;
      }

      id = R.id.imgAgreeGps;
      ImageView imgAgreeGps = rootView.findViewById(id);
      if (imgAgreeGps == null) {
        break missingId;
      }

      id = R.id.imgAgreeStorage;
      ImageView imgAgreeStorage = rootView.findViewById(id);
      if (imgAgreeStorage == null) {
        break missingId;
      }

      id = R.id.tvAgreeAll;
      TextView tvAgreeAll = rootView.findViewById(id);
      if (tvAgreeAll == null) {
        break missingId;
      }

      id = R.id.tvAgreeCam;
      TextView tvAgreeCam = rootView.findViewById(id);
      if (tvAgreeCam == null) {
        break missingId;
      }

      id = R.id.tvAgreeCamGuide;
      TextView tvAgreeCamGuide = rootView.findViewById(id);
      if (tvAgreeCamGuide == null) {
        break missingId;
      }

      id = R.id.tvAgreeGps;
      TextView tvAgreeGps = rootView.findViewById(id);
      if (tvAgreeGps == null) {
        break missingId;
      }

      id = R.id.tvAgreeGpsGuide;
      TextView tvAgreeGpsGuide = rootView.findViewById(id);
      if (tvAgreeGpsGuide == null) {
        break missingId;
      }

      id = R.id.tvAgreeStorage;
      TextView tvAgreeStorage = rootView.findViewById(id);
      if (tvAgreeStorage == null) {
        break missingId;
      }

      id = R.id.tvAgreeStorageGuide;
      TextView tvAgreeStorageGuide = rootView.findViewById(id);
      if (tvAgreeStorageGuide == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = rootView.findViewById(id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tvPostGuideComment;
      TextView tvPostGuideComment = rootView.findViewById(id);
      if (tvPostGuideComment == null) {
        break missingId;
      }

      id = R.id.tvPostGuideDesc;
      TextView tvPostGuideDesc = rootView.findViewById(id);
      if (tvPostGuideDesc == null) {
        break missingId;
      }

      id = R.id.tvPostGuideTitle;
      TextView tvPostGuideTitle = rootView.findViewById(id);
      if (tvPostGuideTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleGuide;
      TextView tvTitleGuide = rootView.findViewById(id);
      if (tvTitleGuide == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is checked only here, after all 23 lookups succeed, so a
      // layout whose root is another type fails at this point.
      return new IntroAppPermissionBinding((ConstraintLayout) rootView, btnAgree, btnReject,
          divider1, divider2, guideEnd, guideStart, imgAgreeAll, imgAgreeCam, imgAgreeGps,
          imgAgreeStorage, tvAgreeAll, tvAgreeCam, tvAgreeCamGuide, tvAgreeGps, tvAgreeGpsGuide,
          tvAgreeStorage, tvAgreeStorageGuide, tvListTitle, tvPostGuideComment, tvPostGuideDesc,
          tvPostGuideTitle, tvTitle, tvTitleGuide);
    }
    // getResourceName turns the int into its package:type/entry form for the message. If id is not
    // a known resource, it throws Resources.NotFoundException before the NullPointerException is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
