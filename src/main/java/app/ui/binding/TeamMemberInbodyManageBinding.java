/*
 * Wraps the views of the activity_team_member_inbody_manage layout, whose root is a
 * ConstraintLayout, in typed final fields. The inflate overloads build that layout and pass its
 * root to bind. bind looks up the close button, header layout, RecyclerView and title by id in
 * that order and either returns a full instance or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * R.layout.activity_team_member_inbody_manage
 */
public final class TeamMemberInbodyManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Only the reference is held; nothing in this class sets an adapter or other state on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  public TeamMemberInbodyManageBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton btnClose, @NonNull ConstraintLayout layoutHeader,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeamMemberInbodyManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMemberInbodyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root rather than
    // parent; parent must be non-null when attachToParent is true because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.activity_team_member_inbody_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMemberInbodyManageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The view with this id must be an ImageButton or subclass; another class throws
      // ClassCastException at this assignment instead of being reported as missing.
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a wrong root
      // class surfaces here as ClassCastException.
      return new TeamMemberInbodyManageBinding((ConstraintLayout) rootView, btnClose, layoutHeader,
          recyclerView, tvTitle);
    }
    // id still holds the first failed lookup, for example recyclerView when it alone is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
