/*
 * Binds layout_no_invite, a LinearLayout root with a single required TextView, tvNoTeamText.
 * inflate creates the tree and passes it to bind. bind returns the binding or throws if that text
 * view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class NoInviteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNoTeamText;

  public NoInviteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoTeamText) {
    this.rootView = rootView;
    this.tvNoTeamText = tvNoTeamText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. The explicit add requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInviteBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the only id that can reach the error path is tvNoTeamText. The root
    // must also be a LinearLayout, or the cast below throws ClassCastException.
    missingId: {
      id = R.id.tvNoTeamText;
      TextView tvNoTeamText = rootView.findViewById(id);
      if (tvNoTeamText == null) {
        break missingId;
      }

      return new NoInviteBinding((LinearLayout) rootView, tvNoTeamText);
    }
    // Builds a message such as one ending in ":id/tvNoTeamText" from the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
