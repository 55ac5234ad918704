/*
 * Exposes the views of the activity_team_manage layout as typed, final fields. Either inflate
 * overload inflates the layout and hands it to bind. bind looks up thirty-seven child views by id
 * in the same order as the fields, stopping at the first absent one with a NullPointerException
 * that names it. Only after every lookup succeeds is the root cast to ConstraintLayout and the
 * constructor run. The object keeps nothing but these references, so typed text, radio selection
 * and list contents live in the views themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class TeamManageBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and never looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three ConstraintLayout containers are children found by id, distinct from rootView even
   * though they share its type.
   */
  @NonNull
  public final ConstraintLayout clContainerInformation;

  @NonNull
  public final ConstraintLayout clContainerMode;

  @NonNull
  public final ConstraintLayout clContainerProgramType;

  @NonNull
  public final CardView cvMemberList;

  /**
   * Both EditText fields keep the typed text in the view itself. This class neither reads nor
   * clears it.
   */
  @NonNull
  public final EditText etTeamExplain;

  @NonNull
  public final EditText etTeamName;

  @NonNull
  public final ImageButton ibToggle;

  /**
   * ivDotA and ivDotB are held as plain View, so ImageView methods need a cast by the caller.
   */
  @NonNull
  public final View ivDotA;

  @NonNull
  public final View ivDotB;

  @NonNull
  public final ImageView ivEditTeamImage;

  @NonNull
  public final ImageView ivTeamImage;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llContainerCaution;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTeamExplain;

  /**
   * The four RadioButtons are bound one by one. Any mutual exclusion among them comes from their
   * parents in the layout, not from this class.
   */
  @NonNull
  public final RadioButton rbBodyKeyM;

  @NonNull
  public final RadioButton rbBodykey;

  @NonNull
  public final RadioButton rbModeAlways;

  @NonNull
  public final RadioButton rbModeProgram;

  /**
   * The only list view here. Its adapter and layout manager must be set by the caller before it
   * shows any items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCautionText;

  @NonNull
  public final TextView tvCheckDup;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvExplain1;

  @NonNull
  public final TextView tvExplain2;

  @NonNull
  public final TextView tvExplain3;

  @NonNull
  public final TextView tvExplainCnt;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvMemberCnt;

  @NonNull
  public final TextView tvNickAlert;

  /**
   * tvSave, like tvExit and tvCheckDup, is a TextView rather than a button, so any click handling
   * must be attached with View listeners.
   */
  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectModeText;

  @NonNull
  public final TextView tvSelectProgramText;

  @NonNull
  public final TextView tvTeamExplainText;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamNameText;

  /**
   * Copies thirty-eight references into final fields without checks. The argument order must match
   * the parameter list exactly. Many neighbours share a type, so a swapped pair of TextViews would
   * compile and bind the wrong views.
   */
  public TeamManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainerInformation,
      @NonNull ConstraintLayout clContainerMode, @NonNull ConstraintLayout clContainerProgramType,
      @NonNull CardView cvMemberList, @NonNull EditText etTeamExplain,
      @NonNull EditText etTeamName, @NonNull ImageButton ibToggle, @NonNull View ivDotA,
      @NonNull View ivDotB, @NonNull ImageView ivEditTeamImage, @NonNull ImageView ivTeamImage,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llContainerCaution,
      @NonNull LinearLayout llPhoto, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llTeamExplain, @NonNull RadioButton rbBodyKeyM,
      @NonNull RadioButton rbBodykey, @NonNull RadioButton rbModeAlways,
      @NonNull RadioButton rbModeProgram, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCautionText, @NonNull TextView tvCheckDup, @NonNull TextView tvExit,
      @NonNull TextView tvExplain1, @NonNull TextView tvExplain2, @NonNull TextView tvExplain3,
      @NonNull TextView tvExplainCnt, @NonNull TextView tvInvite, @NonNull TextView tvMemberCnt,
      @NonNull TextView tvNickAlert, @NonNull TextView tvSave,
      @NonNull TextView tvSelectModeText, @NonNull TextView tvSelectProgramText,
      @NonNull TextView tvTeamExplainText, @NonNull TextView tvTeamName,
      @NonNull TextView tvTeamNameText) {
    this.rootView = rootView;
    this.clContainerInformation = clContainerInformation;
    this.clContainerMode = clContainerMode;
    this.clContainerProgramType = clContainerProgramType;
    this.cvMemberList = cvMemberList;
    this.etTeamExplain = etTeamExplain;
    this.etTeamName = etTeamName;
    this.ibToggle = ibToggle;
    this.ivDotA = ivDotA;
    this.ivDotB = ivDotB;
    this.ivEditTeamImage = ivEditTeamImage;
    this.ivTeamImage = ivTeamImage;
    this.llBack = llBack;
    this.llContainerCaution = llContainerCaution;
    this.llPhoto = llPhoto;
    this.llShare = llShare;
    this.llTeamExplain = llTeamExplain;
    this.rbBodyKeyM = rbBodyKeyM;
    this.rbBodykey = rbBodykey;
    this.rbModeAlways = rbModeAlways;
    this.rbModeProgram = rbModeProgram;
    this.recyclerView = recyclerView;
    this.tvCautionText = tvCautionText;
    this.tvCheckDup = tvCheckDup;
    this.tvExit = tvExit;
    this.tvExplain1 = tvExplain1;
    this.tvExplain2 = tvExplain2;
    this.tvExplain3 = tvExplain3;
    this.tvExplainCnt = tvExplainCnt;
    this.tvInvite = tvInvite;
    this.tvMemberCnt = tvMemberCnt;
    this.tvNickAlert = tvNickAlert;
    this.tvSave = tvSave;
    this.tvSelectModeText = tvSelectModeText;
    this.tvSelectProgramText = tvSelectProgramText;
    this.tvTeamExplainText = tvTeamExplainText;
    this.tvTeamName = tvTeamName;
    this.tvTeamNameText = tvTeamNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static TeamManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs.
    // parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_team_manage, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a failed lookup leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static TeamManageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's resource id.
    int id;
    missingId: {
      // rootView itself is not type-checked until the final cast, so a wrong root type is reported
      // only after all thirty-seven ids are found.
      id = R.id.clContainerInformation;
      // findViewById is generic, so a view of another type under this id throws ClassCastException
      // on assignment instead of being reported as missing.
      ConstraintLayout clContainerInformation = rootView.findViewById(id);
      if (clContainerInformation == null) {
        break missingId;
      }

      id = R.id.clContainerMode;
      ConstraintLayout clContainerMode = rootView.findViewById(id);
      if (clContainerMode == null) {
        break missingId;
      }

      id = R.id.clContainerProgramType;
      ConstraintLayout clContainerProgramType = rootView.findViewById(id);
      if (clContainerProgramType == null) {
        break missingId;
      }

      id = R.id.cvMemberList;
      CardView cvMemberList = rootView.findViewById(id);
      if (cvMemberList == null) {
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

      id = R.id.ibToggle;
      ImageButton ibToggle = rootView.findViewById(id);
      if (ibToggle == null) {
        break missingId;
      }

      id = R.id.ivDotA;
      // Assigned to View, so any view type under this id is accepted here.
      View ivDotA = rootView.findViewById(id);
      if (ivDotA == null) {
        break missingId;
      }

      id = R.id.ivDotB;
      View ivDotB = rootView.findViewById(id);
      if (ivDotB == null) {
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

      id = R.id.llContainerCaution;
      LinearLayout llContainerCaution = rootView.findViewById(id);
      if (llContainerCaution == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = rootView.findViewById(id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llTeamExplain;
      LinearLayout llTeamExplain = rootView.findViewById(id);
      if (llTeamExplain == null) {
        break missingId;
      }

      id = R.id.rbBodyKeyM;
      // rbBodyKeyM and rbBodykey differ only in letter case. They are distinct R ids, and each is
      // checked on its own.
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

      id = R.id.recyclerView;
      // findViewById returns the first descendant carrying this id, so a nested layout reusing the
      // same id could be matched instead.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCautionText;
      TextView tvCautionText = rootView.findViewById(id);
      if (tvCautionText == null) {
        break missingId;
      }

      id = R.id.tvCheckDup;
      TextView tvCheckDup = rootView.findViewById(id);
      if (tvCheckDup == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvExplain1;
      TextView tvExplain1 = rootView.findViewById(id);
      if (tvExplain1 == null) {
        break missingId;
      }

      id = R.id.tvExplain2;
      TextView tvExplain2 = rootView.findViewById(id);
      if (tvExplain2 == null) {
        break missingId;
      }

      id = R.id.tvExplain3;
      TextView tvExplain3 = rootView.findViewById(id);
      if (tvExplain3 == null) {
        break missingId;
      }

      id = R.id.tvExplainCnt;
      // Checked after tvExplain3, so a missing tvExplain3 stops the block before this view is
      // looked at.
      TextView tvExplainCnt = rootView.findViewById(id);
      if (tvExplainCnt == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvMemberCnt;
      TextView tvMemberCnt = rootView.findViewById(id);
      if (tvMemberCnt == null) {
        break missingId;
      }

      id = R.id.tvNickAlert;
      TextView tvNickAlert = rootView.findViewById(id);
      if (tvNickAlert == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSelectModeText;
      TextView tvSelectModeText = rootView.findViewById(id);
      if (tvSelectModeText == null) {
        break missingId;
      }

      id = R.id.tvSelectProgramText;
      TextView tvSelectProgramText = rootView.findViewById(id);
      if (tvSelectProgramText == null) {
        break missingId;
      }

      id = R.id.tvTeamExplainText;
      TextView tvTeamExplainText = rootView.findViewById(id);
      if (tvTeamExplainText == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tvTeamNameText;
      // Last lookup. Getting past it means all thirty-seven children exist.
      TextView tvTeamNameText = rootView.findViewById(id);
      if (tvTeamNameText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is here, after the lookups. A root of another type with every id
      // present fails with ClassCastException, not with the missing-view message.
      return new TeamManageBinding((ConstraintLayout) rootView, clContainerInformation,
          clContainerMode, clContainerProgramType, cvMemberList, etTeamExplain, etTeamName,
          ibToggle, ivDotA, ivDotB, ivEditTeamImage, ivTeamImage, llBack, llContainerCaution,
          llPhoto, llShare, llTeamExplain, rbBodyKeyM, rbBodykey, rbModeAlways, rbModeProgram,
          recyclerView, tvCautionText, tvCheckDup, tvExit, tvExplain1, tvExplain2, tvExplain3,
          tvExplainCnt, tvInvite, tvMemberCnt, tvNickAlert, tvSave, tvSelectModeText,
          tvSelectProgramText, tvTeamExplainText, tvTeamName, tvTeamNameText);
    }
    // For example, a layout that holds every view before etTeamName but not that one leaves id at
    // R.id.etTeamName. getResourceName turns it into the package-qualified name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it reaches inflate callers with no declared throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
