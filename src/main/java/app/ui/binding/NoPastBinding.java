/*
 * Binds layout_no_past, a LinearLayout root holding one TextView found under the same id,
 * tvNoTeamText, that NoInviteBinding uses. inflate builds the tree and always calls bind. bind
 * returns the binding or throws when the view is missing.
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

public final class NoPastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNoTeamText;

  public NoPastBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoTeamText) {
    this.rootView = rootView;
    this.tvNoTeamText = tvNoTeamText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoPastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoPastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; a parent, if given, only provides LayoutParams. addView below
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_past, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoPastBinding bind(@NonNull View rootView) {
    int id;
    // tvNoTeamText is the only lookup, so it is the only id that can be reported. After it
    // succeeds, the root must be a LinearLayout, or the cast throws ClassCastException.
    missingId: {
      id = R.id.tvNoTeamText;
      TextView tvNoTeamText = rootView.findViewById(id);
      if (tvNoTeamText == null) {
        break missingId;
      }

      return new NoPastBinding((LinearLayout) rootView, tvNoTeamText);
    }
    // getResourceName converts the id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
