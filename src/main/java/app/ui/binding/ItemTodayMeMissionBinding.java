/*
 * Binds the item_today_me_mission layout: a CardView root holding an icon, a progress bar and two
 * text views. inflate creates the tree and passes its root to bind. bind returns a binding only
 * when all four children are found, and otherwise throws a NullPointerException with the missing
 * id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * Every field is non-null after construction through bind, so callers can set the icon, progress
 * and texts without null checks.
 */
public final class ItemTodayMeMissionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ProgressBar prog;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public ItemTodayMeMissionBinding(@NonNull CardView rootView, @NonNull ImageView imgIcon,
      @NonNull ProgressBar prog, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.prog = prog;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMeMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMeMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CardView root itself. parent only supplies
    // layout params unless attachToParent adds it explicitly.
    View root = inflater.inflate(R.layout.item_today_me_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMeMissionBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first view not found, leaving id set to that view's id for the error
    // below.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.prog;
      ProgressBar prog = (ProgressBar) rootView.findViewById(id);
      if (prog == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CardView; any other top-level view type makes this cast throw
      // ClassCastException.
      return new ItemTodayMeMissionBinding((CardView) rootView, imgIcon, prog, tvDesc, tvTitle);
    }
    // The thrown message names only the first missing id in lookup order: imgIcon, prog, tvDesc,
    // tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
