/*
 * Wraps the home training screen layout in typed references to its back image and YouTube player
 * view. The inflate overloads create the layout from its resource, attach it to a parent if asked,
 * and pass it to bind. bind looks each view up by id under the root and returns the binding, or
 * fails when a view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravimex.bodykeykorea.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityHomeTrainViewBinding implements androidx.viewbinding.ViewBinding {
  public final ImageView imgBack;

  public final YouTubePlayerView player;

  public final ConstraintLayout rootView;

  public ActivityHomeTrainViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull YouTubePlayerView player) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.player = player;
  }

  @NonNull
  public static ActivityHomeTrainViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit to the error path; id is set just
    // before each lookup, so it names the first missing view.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.player;
      YouTubePlayerView player = rootView.findViewById(R.id.player);
      if (player == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException.
      return new ActivityHomeTrainViewBinding((ConstraintLayout) rootView, imgBack, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityHomeTrainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeTrainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params, and is attached
    // below by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home_train_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
