/*
 * Binds the activity_membership_withdrawal layout to final fields: a ConstraintLayout root with 18
 * children, including a button, a checkbox, a header view, a nested ConstraintLayout and several
 * plain Views and TextViews. inflate builds the tree from that layout, adds it to a parent if
 * asked, and passes the root to bind. bind looks up each child id in the order the fields are
 * declared. If all are found it calls the constructor; otherwise it throws naming the first id not
 * found. Once built, the binding never changes, and all fields point into the one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

/**
 * Holds 18 child references plus the root; the constructor and bind list them in the same order.
 */
public final class MembershipWithdrawalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnWithDrawal;

  @NonNull
  public final CheckBox chkAgree;

  /**
   * Typed BaseHeader, so the view with this id must be that class or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgTitle;

  /**
   * A nested ConstraintLayout, separate from rootView; lookups start at rootView but still reach
   * views inside it, because findViewById searches all descendants.
   */
  @NonNull
  public final ConstraintLayout layoutRemainKey;

  /**
   * line1 and point1 through point3 are typed as plain View, so only View methods such as
   * visibility and background are available on them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  /**
   * tvDummy1 through tvDummy3 are required like every other field: if any is missing from the
   * layout, bind throws.
   */
  @NonNull
  public final TextView tvDummy1;

  @NonNull
  public final TextView tvDummy2;

  @NonNull
  public final TextView tvDummy3;

  @NonNull
  public final TextView tvRemainKey;

  @NonNull
  public final TextView tvTextGuide1;

  @NonNull
  public final TextView tvTextGuide2;

  @NonNull
  public final TextView tvTextGuide3;

  @NonNull
  public final TextView tvTextRemain;

  @NonNull
  public final TextView tvTextTitle;

  public MembershipWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWithDrawal, @NonNull CheckBox chkAgree, @NonNull BaseHeader header,
      @NonNull ImageView imgTitle, @NonNull ConstraintLayout layoutRemainKey, @NonNull View line1,
      @NonNull View point1, @NonNull View point2, @NonNull View point3, @NonNull TextView tvDummy1,
      @NonNull TextView tvDummy2, @NonNull TextView tvDummy3, @NonNull TextView tvRemainKey,
      @NonNull TextView tvTextGuide1, @NonNull TextView tvTextGuide2,
      @NonNull TextView tvTextGuide3, @NonNull TextView tvTextRemain,
      @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.btnWithDrawal = btnWithDrawal;
    this.chkAgree = chkAgree;
    this.header = header;
    this.imgTitle = imgTitle;
    this.layoutRemainKey = layoutRemainKey;
    this.line1 = line1;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.tvDummy1 = tvDummy1;
    this.tvDummy2 = tvDummy2;
    this.tvDummy3 = tvDummy3;
    this.tvRemainKey = tvRemainKey;
    this.tvTextGuide1 = tvTextGuide1;
    this.tvTextGuide2 = tvTextGuide2;
    this.tvTextGuide3 = tvTextGuide3;
    this.tvTextRemain = tvTextRemain;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element of
   * activity_membership_withdrawal have nothing to apply to and are dropped.
   */
  @NonNull
  public static MembershipWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static MembershipWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.activity_membership_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembershipWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Any failed lookup breaks to the throw after this block; the return inside runs only when all
    // 18 views were found.
    missingId: {
      id = R.id.btnWithDrawal;
      Button btnWithDrawal = rootView.findViewById(id);
      if (btnWithDrawal == null) {
        break missingId;
      }

      id = R.id.chkAgree;
      CheckBox chkAgree = rootView.findViewById(id);
      if (chkAgree == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.layoutRemainKey;
      ConstraintLayout layoutRemainKey = rootView.findViewById(id);
      if (layoutRemainKey == null) {
        break missingId;
      }

      // This id comes from a dependency's R class, not the app's; findViewById matches only the
      // integer, so the lookup depends on that constant equalling the id given to line1 in this
      // layout.
      id = com.kakao.auth.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      // point1 through point3 are looked up as plain View, so any widget class in the layout
      // passes, as long as the id exists.
      id = R.id.point1;
      View point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      View point3 = rootView.findViewById(id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.tvDummy1;
      TextView tvDummy1 = rootView.findViewById(id);
      if (tvDummy1 == null) {
        break missingId;
      }

      id = R.id.tvDummy2;
      TextView tvDummy2 = rootView.findViewById(id);
      if (tvDummy2 == null) {
        break missingId;
      }

      id = R.id.tvDummy3;
      TextView tvDummy3 = rootView.findViewById(id);
      if (tvDummy3 == null) {
        break missingId;
      }

      id = R.id.tvRemainKey;
      TextView tvRemainKey = rootView.findViewById(id);
      if (tvRemainKey == null) {
        break missingId;
      }

      id = R.id.tvTextGuide1;
      TextView tvTextGuide1 = rootView.findViewById(id);
      if (tvTextGuide1 == null) {
        break missingId;
      }

      id = R.id.tvTextGuide2;
      TextView tvTextGuide2 = rootView.findViewById(id);
      if (tvTextGuide2 == null) {
        break missingId;
      }

      id = R.id.tvTextGuide3;
      TextView tvTextGuide3 = rootView.findViewById(id);
      if (tvTextGuide3 == null) {
        break missingId;
      }

      id = R.id.tvTextRemain;
      TextView tvTextRemain = rootView.findViewById(id);
      if (tvTextRemain == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = rootView.findViewById(id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new MembershipWithdrawalBinding((ConstraintLayout) rootView, btnWithDrawal, chkAgree,
          header, imgTitle, layoutRemainKey, line1, point1, point2, point3, tvDummy1, tvDummy2,
          tvDummy3, tvRemainKey, tvTextGuide1, tvTextGuide2, tvTextGuide3, tvTextRemain,
          tvTextTitle);
    }
    // id is the first id whose lookup returned null; getResourceName gives its package:id/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
