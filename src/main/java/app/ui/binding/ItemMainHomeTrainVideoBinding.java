/*
 * Binds item_main_home_train_video, a card containing a nested video card, an included layout
 * wrapped in GoalDoneBinding, three images and several text views plus one button. inflate creates
 * the layout and calls bind. bind searches the ids in a fixed order and wraps the include as soon
 * as it is found. A null lookup jumps to a single throw that names the failed id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds item_main_home_train_video. All fourteen fields, including the nested GoalDoneBinding,
 * are non-null once bind returns.
 */
public final class ItemMainHomeTrainVideoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * A second CardView found by id inside the root; it is a separate object from rootView, which is
   * also a CardView.
   */
  @NonNull
  public final CardView cardVideo;

  /**
   * Holds the included layout's binding, not a view; its root and children are reached through
   * this object.
   */
  @NonNull
  public final GoalDoneBinding clDone;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvInstrumentList;

  /**
   * The lookup result is assigned to a MaterialButton, so a view of another class under this id
   * throws ClassCastException instead of reaching the missing-view path.
   */
  @NonNull
  public final MaterialButton tvInstruments;

  @NonNull
  public final TextView tvKeyAndCalorie;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Assigns each argument to its field as given, without any null or type checks.
   */
  public ItemMainHomeTrainVideoBinding(@NonNull CardView rootView, @NonNull CardView cardVideo,
      @NonNull GoalDoneBinding clDone, @NonNull View divider, @NonNull ImageView imgPlay,
      @NonNull ImageView imgStatus, @NonNull ImageView imgThumb, @NonNull TextView tvGuide,
      @NonNull TextView tvInstrumentList, @NonNull MaterialButton tvInstruments,
      @NonNull TextView tvKeyAndCalorie, @NonNull TextView tvPlayTime, @NonNull TextView tvStatus,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.cardVideo = cardVideo;
    this.clDone = clDone;
    this.divider = divider;
    this.imgPlay = imgPlay;
    this.imgStatus = imgStatus;
    this.imgThumb = imgThumb;
    this.tvGuide = tvGuide;
    this.tvInstrumentList = tvInstrumentList;
    this.tvInstruments = tvInstruments;
    this.tvKeyAndCalorie = tvKeyAndCalorie;
    this.tvPlayTime = tvPlayTime;
    this.tvStatus = tvStatus;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeTrainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeTrainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment is done explicitly below, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_home_train_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and unattached paths bind the same inflated root.
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeTrainVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // cardVideo is searched first. A missing cardVideo is reported even when other views are
      // also absent.
      id = R.id.cardVideo;
      CardView cardVideo = rootView.findViewById(id);
      if (cardVideo == null) {
        break missingId;
      }

      id = R.id.clDone;
      // The include is found as a plain View. GoalDoneBinding.bind then checks the included
      // children and throws its own exception for a missing inner view before divider and later
      // ids are examined.
      View clDone = rootView.findViewById(id);
      if (clDone == null) {
        break missingId;
      }
      GoalDoneBinding binding_clDone = GoalDoneBinding.bind(clDone);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.imgThumb;
      ImageView imgThumb = rootView.findViewById(id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvInstrumentList;
      TextView tvInstrumentList = rootView.findViewById(id);
      if (tvInstrumentList == null) {
        break missingId;
      }

      id = R.id.tvInstruments;
      MaterialButton tvInstruments = rootView.findViewById(id);
      if (tvInstruments == null) {
        break missingId;
      }

      id = R.id.tvKeyAndCalorie;
      TextView tvKeyAndCalorie = rootView.findViewById(id);
      if (tvKeyAndCalorie == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The root must be a CardView, or the cast throws
      // ClassCastException.
      return new ItemMainHomeTrainVideoBinding((CardView) rootView, cardVideo, binding_clDone,
          divider, imgPlay, imgStatus, imgThumb, tvGuide, tvInstrumentList, tvInstruments,
          tvKeyAndCalorie, tvPlayTime, tvStatus, tvVideoTitle);
    }
    // Reached only through a break. For example, if imgThumb is absent, id is R.id.imgThumb and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
