/*
 * Binds the views of the team-creation layout into final fields. The inflate methods inflate the
 * layout without attaching it, add the root to the parent themselves when asked, and then pass the
 * root to bind. bind looks up fourteen views by id inside a labelled block and builds the binding
 * only when every lookup succeeds. When one fails, it converts that view's id to its resource name
 * and throws NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * Holds the views of activity_make_team. Lookups run in field order, and the first missing view
 * ends the search and is the one reported.
 */
public final class ActivityMakeTeamBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout. getRoot returns it, and it is the view that
   * inflate may have added to a parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainerProgramType;

  @NonNull
  public final EditText etTeamExplain;

  @NonNull
  public final EditText etTeamName;

  @NonNull
  public final ImageView ivEditTeamImage;

  @NonNull
  public final ImageView ivTeamImage;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RadioButton rbBodyKeyM;

  @NonNull
  public final RadioButton rbBodykey;

  @NonNull
  public final RadioButton rbModeAlways;

  @NonNull
  public final RadioButton rbModeProgram;

  @NonNull
  public final TextView tvCheckDup;

  @NonNull
  public final TextView tvExplainCnt;

  @NonNull
  public final TextView tvMakeTeamButton;

  @NonNull
  public final TextView tvNickAlert;

  /**
   * Stores the views exactly as given, without lookups or null checks. bind is the path that
   * checks every view first.
   */
  public ActivityMakeTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainerProgramType,
      @NonNull EditText etTeamExplain,
      @NonNull EditText etTeamName,
      @NonNull ImageView ivEditTeamImage,
      @NonNull ImageView ivTeamImage,
      @NonNull LinearLayout llBack,
      @NonNull RadioButton rbBodyKeyM,
      @NonNull RadioButton rbBodykey,
      @NonNull RadioButton rbModeAlways,
      @NonNull RadioButton rbModeProgram,
      @NonNull TextView tvCheckDup,
      @NonNull TextView tvExplainCnt,
      @NonNull TextView tvMakeTeamButton,
      @NonNull TextView tvNickAlert) {
    this.rootView = rootView;
    this.clContainerProgramType = clContainerProgramType;
    this.etTeamExplain = etTeamExplain;
    this.etTeamName = etTeamName;
    this.ivEditTeamImage = ivEditTeamImage;
    this.ivTeamImage = ivTeamImage;
    this.llBack = llBack;
    this.rbBodyKeyM = rbBodyKeyM;
    this.rbBodykey = rbBodykey;
    this.rbModeAlways = rbModeAlways;
    this.rbModeProgram = rbModeProgram;
    this.tvCheckDup = tvCheckDup;
    this.tvExplainCnt = tvExplainCnt;
    this.tvMakeTeamButton = tvMakeTeamButton;
    this.tvNickAlert = tvNickAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without a parent's layout params
    // and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so inflate always returns the layout's own root rather than
    // the parent. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_make_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeTeamBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break the code below the block knows
    // which view was missing.
    int id;
    // A break from this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.clContainerProgramType;
      // findViewById searches rootView and its descendants. If a view with this id has a different
      // class, the assignment throws ClassCastException rather than reporting a missing view.
      ConstraintLayout clContainerProgramType = rootView.findViewById(id);
      if (clContainerProgramType == null) {
        break missingId;
      }

      id = R.id.etTeamExplain;
      EditText etTeamExplain = rootView.findViewById(id);
      if (etTeamExplain == null) {
        break missingId;
      }

      id = R.id.etTeamName;
      EditText etTeamName = rootView.findViewById(id);
      if (etTeamName == null) {
        break missingId;
      }

      id = R.id.ivEditTeamImage;
      ImageView ivEditTeamImage = rootView.findViewById(id);
      if (ivEditTeamImage == null) {
        break missingId;
      }

      id = R.id.ivTeamImage;
      ImageView ivTeamImage = rootView.findViewById(id);
      if (ivTeamImage == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rbBodyKeyM;
      RadioButton rbBodyKeyM = rootView.findViewById(id);
      if (rbBodyKeyM == null) {
        break missingId;
      }

      id = R.id.rbBodykey;
      RadioButton rbBodykey = rootView.findViewById(id);
      if (rbBodykey == null) {
        break missingId;
      }

      id = R.id.rbModeAlways;
      RadioButton rbModeAlways = rootView.findViewById(id);
      if (rbModeAlways == null) {
        break missingId;
      }

      id = R.id.rbModeProgram;
      RadioButton rbModeProgram = rootView.findViewById(id);
      if (rbModeProgram == null) {
        break missingId;
      }

      id = R.id.tvCheckDup;
      TextView tvCheckDup = rootView.findViewById(id);
      if (tvCheckDup == null) {
        break missingId;
      }

      id = R.id.tvExplainCnt;
      TextView tvExplainCnt = rootView.findViewById(id);
      if (tvExplainCnt == null) {
        break missingId;
      }

      id = R.id.tvMakeTeamButton;
      TextView tvMakeTeamButton = rootView.findViewById(id);
      if (tvMakeTeamButton == null) {
        break missingId;
      }

      id = R.id.tvNickAlert;
      TextView tvNickAlert = rootView.findViewById(id);
      if (tvNickAlert == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityMakeTeamBinding((ConstraintLayout) rootView, clContainerProgramType,
          etTeamExplain, etTeamName, ivEditTeamImage, ivTeamImage, llBack, rbBodyKeyM, rbBodykey,
          rbModeAlways, rbModeProgram, tvCheckDup, tvExplainCnt, tvMakeTeamButton, tvNickAlert);
    }
    // getResourceName gives the id's full name in package:type/entry form. For example, if
    // etTeamName is absent, id still holds R.id.etTeamName, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
