/*
 * Holds direct references to the views with ids in the activity_settings layout, so a settings
 * screen can reach them without repeated lookups. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or pass an already inflated view to bind
 * directly. bind resolves each child id in a fixed order and builds the binding only when all of
 * them are found. The first missing id ends the search and is reported by its resource name in a
 * NullPointerException. Every field is final, so one binding maps one view tree for its whole
 * life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

/**
 * Implements ViewBinding so that generic code can call getRoot without knowing the layout; the
 * class is final and keeps no state beyond the view references it is built with.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, kept as the layout's root; getRoot returns it, and
   * it is the view to attach or set as content.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The first view bind looks up, so a view tree lacking every required id is reported as missing
   * header.
   */
  @NonNull
  public final BaseHeader header;

  /**
   * Row containers for the settings entries; the matching title and toggle views are separate
   * fields, so click handling and content updates can target either the whole row or a single
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutAccountInfo;

  @NonNull
  public final ConstraintLayout layoutAgreeInfoTeamLeader;

  @NonNull
  public final ConstraintLayout layoutAgreeInfoTeamMember;

  @NonNull
  public final ConstraintLayout layoutAppVersion;

  @NonNull
  public final ConstraintLayout layoutAutoLogin;

  @NonNull
  public final ConstraintLayout layoutDeviceInfo;

  @NonNull
  public final ConstraintLayout layoutFingerPrintLogin;

  @NonNull
  public final ConstraintLayout layoutLogout;

  @NonNull
  public final ConstraintLayout layoutPush;

  /**
   * layoutTerm1 through layoutTerm8 are numbered rows paired by number with tvTerm1Title through
   * tvTerm8Title; adding a ninth needs a new field, constructor parameter, assignment and lookup
   * in bind, all kept in the same order as the others.
   */
  @NonNull
  public final ConstraintLayout layoutTerm1;

  @NonNull
  public final ConstraintLayout layoutTerm2;

  @NonNull
  public final ConstraintLayout layoutTerm3;

  @NonNull
  public final ConstraintLayout layoutTerm4;

  @NonNull
  public final ConstraintLayout layoutTerm5;

  @NonNull
  public final ConstraintLayout layoutTerm6;

  @NonNull
  public final ConstraintLayout layoutTerm7;

  @NonNull
  public final ConstraintLayout layoutTerm8;

  /**
   * Only the reference is exposed; no adapter or layout manager is set here, so the screen code
   * must configure both before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The switch fields are plain ImageView objects, which have no checked state of their own, so
   * any on or off value they show must be tracked by the calling code and reflected through the
   * image it sets.
   */
  @NonNull
  public final ImageView switchAgreeInfoTeamLeader;

  @NonNull
  public final ImageView switchAgreeInfoTeamMember;

  @NonNull
  public final ImageView switchAutoLogin;

  @NonNull
  public final ImageView switchFingerPrintLogin;

  @NonNull
  public final ImageView switchPush;

  /**
   * Title labels for the rows above; like every field they are non-null when the binding comes
   * from bind, because bind refuses to construct it if any lookup returns null.
   */
  @NonNull
  public final TextView tvAccountInfoTitle;

  @NonNull
  public final TextView tvAgreeInfoTeamLeaderTitle;

  @NonNull
  public final TextView tvAgreeInfoTeamMemberTitle;

  /**
   * tvAppVersion and tvAppVersionTitle are two distinct views, so the label and the value can be
   * set independently.
   */
  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionTitle;

  @NonNull
  public final TextView tvAutoLoginTitle;

  @NonNull
  public final TextView tvDeviceInfoTitle;

  @NonNull
  public final TextView tvFingerPrintLoginTitle;

  @NonNull
  public final TextView tvLogoutTitle;

  @NonNull
  public final TextView tvPushTitle;

  /**
   * Unlike every other field named with Title, this one has no layout or switch field of the same
   * name paired with it.
   */
  @NonNull
  public final TextView tvTeamAgreeTitle;

  @NonNull
  public final TextView tvTerm1Title;

  @NonNull
  public final TextView tvTerm2Title;

  @NonNull
  public final TextView tvTerm3Title;

  @NonNull
  public final TextView tvTerm4Title;

  @NonNull
  public final TextView tvTerm5Title;

  @NonNull
  public final TextView tvTerm6Title;

  @NonNull
  public final TextView tvTerm7Title;

  @NonNull
  public final TextView tvTerm8Title;

  /**
   * tvUpdate is the last view bind looks up, so it is reported as missing only after every other
   * lookup has succeeded.
   */
  @NonNull
  public final TextView tvUpdate;

  /**
   * Assigns the given views as they are, without checking for null or confirming that they belong
   * to rootView; bind is the path that ensures both, so direct callers take on those checks. The
   * parameter order matches bind's final call, and swapping two arguments of the same type would
   * compile and silently mislabel views.
   */
  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull BaseHeader header,
      @NonNull ConstraintLayout layoutAccountInfo,
      @NonNull ConstraintLayout layoutAgreeInfoTeamLeader,
      @NonNull ConstraintLayout layoutAgreeInfoTeamMember,
      @NonNull ConstraintLayout layoutAppVersion, @NonNull ConstraintLayout layoutAutoLogin,
      @NonNull ConstraintLayout layoutDeviceInfo,
      @NonNull ConstraintLayout layoutFingerPrintLogin, @NonNull ConstraintLayout layoutLogout,
      @NonNull ConstraintLayout layoutPush, @NonNull ConstraintLayout layoutTerm1,
      @NonNull ConstraintLayout layoutTerm2, @NonNull ConstraintLayout layoutTerm3,
      @NonNull ConstraintLayout layoutTerm4, @NonNull ConstraintLayout layoutTerm5,
      @NonNull ConstraintLayout layoutTerm6, @NonNull ConstraintLayout layoutTerm7,
      @NonNull ConstraintLayout layoutTerm8, @NonNull RecyclerView recyclerView,
      @NonNull ImageView switchAgreeInfoTeamLeader, @NonNull ImageView switchAgreeInfoTeamMember,
      @NonNull ImageView switchAutoLogin, @NonNull ImageView switchFingerPrintLogin,
      @NonNull ImageView switchPush, @NonNull TextView tvAccountInfoTitle,
      @NonNull TextView tvAgreeInfoTeamLeaderTitle, @NonNull TextView tvAgreeInfoTeamMemberTitle,
      @NonNull TextView tvAppVersion, @NonNull TextView tvAppVersionTitle,
      @NonNull TextView tvAutoLoginTitle, @NonNull TextView tvDeviceInfoTitle,
      @NonNull TextView tvFingerPrintLoginTitle, @NonNull TextView tvLogoutTitle,
      @NonNull TextView tvPushTitle, @NonNull TextView tvTeamAgreeTitle,
      @NonNull TextView tvTerm1Title, @NonNull TextView tvTerm2Title,
      @NonNull TextView tvTerm3Title, @NonNull TextView tvTerm4Title,
      @NonNull TextView tvTerm5Title, @NonNull TextView tvTerm6Title,
      @NonNull TextView tvTerm7Title, @NonNull TextView tvTerm8Title,
      @NonNull TextView tvUpdate) {
    // The assignments mirror the parameter list one to one; because the fields are final, these
    // are the only writes they ever receive.
    this.rootView = rootView;
    this.header = header;
    this.layoutAccountInfo = layoutAccountInfo;
    this.layoutAgreeInfoTeamLeader = layoutAgreeInfoTeamLeader;
    this.layoutAgreeInfoTeamMember = layoutAgreeInfoTeamMember;
    this.layoutAppVersion = layoutAppVersion;
    this.layoutAutoLogin = layoutAutoLogin;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutFingerPrintLogin = layoutFingerPrintLogin;
    this.layoutLogout = layoutLogout;
    this.layoutPush = layoutPush;
    this.layoutTerm1 = layoutTerm1;
    this.layoutTerm2 = layoutTerm2;
    this.layoutTerm3 = layoutTerm3;
    this.layoutTerm4 = layoutTerm4;
    this.layoutTerm5 = layoutTerm5;
    this.layoutTerm6 = layoutTerm6;
    this.layoutTerm7 = layoutTerm7;
    this.layoutTerm8 = layoutTerm8;
    this.recyclerView = recyclerView;
    this.switchAgreeInfoTeamLeader = switchAgreeInfoTeamLeader;
    this.switchAgreeInfoTeamMember = switchAgreeInfoTeamMember;
    this.switchAutoLogin = switchAutoLogin;
    this.switchFingerPrintLogin = switchFingerPrintLogin;
    this.switchPush = switchPush;
    this.tvAccountInfoTitle = tvAccountInfoTitle;
    this.tvAgreeInfoTeamLeaderTitle = tvAgreeInfoTeamLeaderTitle;
    this.tvAgreeInfoTeamMemberTitle = tvAgreeInfoTeamMemberTitle;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionTitle = tvAppVersionTitle;
    this.tvAutoLoginTitle = tvAutoLoginTitle;
    this.tvDeviceInfoTitle = tvDeviceInfoTitle;
    this.tvFingerPrintLoginTitle = tvFingerPrintLoginTitle;
    this.tvLogoutTitle = tvLogoutTitle;
    this.tvPushTitle = tvPushTitle;
    this.tvTeamAgreeTitle = tvTeamAgreeTitle;
    this.tvTerm1Title = tvTerm1Title;
    this.tvTerm2Title = tvTerm2Title;
    this.tvTerm3Title = tvTerm3Title;
    this.tvTerm4Title = tvTerm4Title;
    this.tvTerm5Title = tvTerm5Title;
    this.tvTerm6Title = tvTerm6Title;
    this.tvTerm7Title = tvTerm7Title;
    this.tvTerm8Title = tvTerm8Title;
    this.tvUpdate = tvUpdate;
  }

  /**
   * Returns the stored LinearLayout itself, narrowing ViewBinding's View return type so callers
   * get the concrete class without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to generate layout parameters from, so the root
   * element's own layout_ attributes from the XML are dropped until something attaches the view.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that works
    // without a parent, since true would reach parent.addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters for the root;
    // attaching is always false here and done separately, so root is the inflated layout root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException; the view is added before bind runs, so a missing id still leaves it
    // attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the required ids, not only one from inflate;
   * findViewById searches rootView and all its descendants, and if an id appears more than once
   * the first match found is taken.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump straight to the error code below with one
    // break, and the success path returns from inside it, so reaching the lines after the block
    // always means a lookup failed.
    missingId: {
      // Lookups run in the same order as the fields. For example, if layoutTerm3 is absent, header
      // through layoutTerm2 are found, id is set to R.id.layoutTerm3, the null check breaks out,
      // and the exception names layoutTerm3 even if later views such as tvUpdate are missing too.
      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutAccountInfo;
      ConstraintLayout layoutAccountInfo = rootView.findViewById(id);
      if (layoutAccountInfo == null) {
        break missingId;
      }

      id = R.id.layoutAgreeInfoTeamLeader;
      ConstraintLayout layoutAgreeInfoTeamLeader = rootView.findViewById(id);
      if (layoutAgreeInfoTeamLeader == null) {
        break missingId;
      }

      id = R.id.layoutAgreeInfoTeamMember;
      ConstraintLayout layoutAgreeInfoTeamMember = rootView.findViewById(id);
      if (layoutAgreeInfoTeamMember == null) {
        break missingId;
      }

      id = R.id.layoutAppVersion;
      ConstraintLayout layoutAppVersion = rootView.findViewById(id);
      if (layoutAppVersion == null) {
        break missingId;
      }

      id = R.id.layoutAutoLogin;
      ConstraintLayout layoutAutoLogin = rootView.findViewById(id);
      if (layoutAutoLogin == null) {
        break missingId;
      }

      id = R.id.layoutDeviceInfo;
      ConstraintLayout layoutDeviceInfo = rootView.findViewById(id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.layoutFingerPrintLogin;
      ConstraintLayout layoutFingerPrintLogin = rootView.findViewById(id);
      if (layoutFingerPrintLogin == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      ConstraintLayout layoutLogout = rootView.findViewById(id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layoutPush;
      ConstraintLayout layoutPush = rootView.findViewById(id);
      if (layoutPush == null) {
        break missingId;
      }

      id = R.id.layoutTerm1;
      ConstraintLayout layoutTerm1 = rootView.findViewById(id);
      if (layoutTerm1 == null) {
        break missingId;
      }

      id = R.id.layoutTerm2;
      ConstraintLayout layoutTerm2 = rootView.findViewById(id);
      if (layoutTerm2 == null) {
        break missingId;
      }

      id = R.id.layoutTerm3;
      ConstraintLayout layoutTerm3 = rootView.findViewById(id);
      if (layoutTerm3 == null) {
        break missingId;
      }

      id = R.id.layoutTerm4;
      ConstraintLayout layoutTerm4 = rootView.findViewById(id);
      if (layoutTerm4 == null) {
        break missingId;
      }

      id = R.id.layoutTerm5;
      ConstraintLayout layoutTerm5 = rootView.findViewById(id);
      if (layoutTerm5 == null) {
        break missingId;
      }

      id = R.id.layoutTerm6;
      ConstraintLayout layoutTerm6 = rootView.findViewById(id);
      if (layoutTerm6 == null) {
        break missingId;
      }

      id = R.id.layoutTerm7;
      ConstraintLayout layoutTerm7 = rootView.findViewById(id);
      if (layoutTerm7 == null) {
        break missingId;
      }

      id = R.id.layoutTerm8;
      ConstraintLayout layoutTerm8 = rootView.findViewById(id);
      if (layoutTerm8 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Each lookup declares the type it expects, and findViewById's generic result is cast at the
      // assignment, so a view with the right id but a different class throws ClassCastException
      // here rather than the missing-view error.
      id = R.id.switchAgreeInfoTeamLeader;
      ImageView switchAgreeInfoTeamLeader = rootView.findViewById(id);
      if (switchAgreeInfoTeamLeader == null) {
        break missingId;
      }

      id = R.id.switchAgreeInfoTeamMember;
      ImageView switchAgreeInfoTeamMember = rootView.findViewById(id);
      if (switchAgreeInfoTeamMember == null) {
        break missingId;
      }

      id = R.id.switchAutoLogin;
      ImageView switchAutoLogin = rootView.findViewById(id);
      if (switchAutoLogin == null) {
        break missingId;
      }

      id = R.id.switchFingerPrintLogin;
      ImageView switchFingerPrintLogin = rootView.findViewById(id);
      if (switchFingerPrintLogin == null) {
        break missingId;
      }

      id = R.id.switchPush;
      ImageView switchPush = rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tvAccountInfoTitle;
      TextView tvAccountInfoTitle = rootView.findViewById(id);
      if (tvAccountInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvAgreeInfoTeamLeaderTitle;
      TextView tvAgreeInfoTeamLeaderTitle = rootView.findViewById(id);
      if (tvAgreeInfoTeamLeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvAgreeInfoTeamMemberTitle;
      TextView tvAgreeInfoTeamMemberTitle = rootView.findViewById(id);
      if (tvAgreeInfoTeamMemberTitle == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAppVersionTitle;
      TextView tvAppVersionTitle = rootView.findViewById(id);
      if (tvAppVersionTitle == null) {
        break missingId;
      }

      id = R.id.tvAutoLoginTitle;
      TextView tvAutoLoginTitle = rootView.findViewById(id);
      if (tvAutoLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfoTitle;
      TextView tvDeviceInfoTitle = rootView.findViewById(id);
      if (tvDeviceInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvFingerPrintLoginTitle;
      TextView tvFingerPrintLoginTitle = rootView.findViewById(id);
      if (tvFingerPrintLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvLogoutTitle;
      TextView tvLogoutTitle = rootView.findViewById(id);
      if (tvLogoutTitle == null) {
        break missingId;
      }

      id = R.id.tvPushTitle;
      TextView tvPushTitle = rootView.findViewById(id);
      if (tvPushTitle == null) {
        break missingId;
      }

      id = R.id.tvTeamAgreeTitle;
      TextView tvTeamAgreeTitle = rootView.findViewById(id);
      if (tvTeamAgreeTitle == null) {
        break missingId;
      }

      id = R.id.tvTerm1Title;
      TextView tvTerm1Title = rootView.findViewById(id);
      if (tvTerm1Title == null) {
        break missingId;
      }

      id = R.id.tvTerm2Title;
      TextView tvTerm2Title = rootView.findViewById(id);
      if (tvTerm2Title == null) {
        break missingId;
      }

      id = R.id.tvTerm3Title;
      TextView tvTerm3Title = rootView.findViewById(id);
      if (tvTerm3Title == null) {
        break missingId;
      }

      id = R.id.tvTerm4Title;
      TextView tvTerm4Title = rootView.findViewById(id);
      if (tvTerm4Title == null) {
        break missingId;
      }

      id = R.id.tvTerm5Title;
      TextView tvTerm5Title = rootView.findViewById(id);
      if (tvTerm5Title == null) {
        break missingId;
      }

      id = R.id.tvTerm6Title;
      TextView tvTerm6Title = rootView.findViewById(id);
      if (tvTerm6Title == null) {
        break missingId;
      }

      id = R.id.tvTerm7Title;
      TextView tvTerm7Title = rootView.findViewById(id);
      if (tvTerm7Title == null) {
        break missingId;
      }

      id = R.id.tvTerm8Title;
      TextView tvTerm8Title = rootView.findViewById(id);
      if (tvTerm8Title == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast of rootView happens only after all 44 child lookups succeed, so a root that is
      // not a LinearLayout fails with ClassCastException here, not with the missing-view message.
      return new SettingsBinding((LinearLayout) rootView, header, layoutAccountInfo,
          layoutAgreeInfoTeamLeader, layoutAgreeInfoTeamMember, layoutAppVersion, layoutAutoLogin,
          layoutDeviceInfo, layoutFingerPrintLogin, layoutLogout, layoutPush, layoutTerm1,
          layoutTerm2, layoutTerm3, layoutTerm4, layoutTerm5, layoutTerm6, layoutTerm7, layoutTerm8,
          recyclerView, switchAgreeInfoTeamLeader, switchAgreeInfoTeamMember, switchAutoLogin,
          switchFingerPrintLogin, switchPush, tvAccountInfoTitle, tvAgreeInfoTeamLeaderTitle,
          tvAgreeInfoTeamMemberTitle, tvAppVersion, tvAppVersionTitle, tvAutoLoginTitle,
          tvDeviceInfoTitle, tvFingerPrintLoginTitle, tvLogoutTitle, tvPushTitle, tvTeamAgreeTitle,
          tvTerm1Title, tvTerm2Title, tvTerm3Title, tvTerm4Title, tvTerm5Title, tvTerm6Title,
          tvTerm7Title, tvTerm8Title, tvUpdate);
    }
    // getResourceName turns the numeric id back into a readable name of the form package:id/entry,
    // so the message names the view that was not found; it throws Resources.NotFoundException
    // instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException matches the NonNull contract on every field; no partial binding is
    // returned, so a caller catching it has no views to work with.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
