/*
 * Binds the special mission card layout, exposing its sections, texts, icons and a nested
 * done-state binding as final fields. bind walks a fixed list of ids under the root, storing each
 * view; the nested clDone section is wrapped by GoalDoneBinding.bind. The first id that finds no
 * view ends the walk with a NullPointerException naming that id. The inflate overloads build the
 * layout from its resource and feed it to bind, so both routes enforce the same required-view
 * rule.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravimex.bodykeykorea.R;

public final class ItemMainSpecialMissionBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Holds the same object as rootView, because bind casts the root itself to CardView for this
   * field.
   */
  public final CardView cardView;

  public final ConstraintLayout clBasic;

  /**
   * Kept as a nested binding rather than a raw view, so callers reach the done section's children
   * through it.
   */
  public final GoalDoneBinding clDone;

  public final ConstraintLayout clExtra;

  public final ConstraintLayout clExtraOver;

  /**
   * Typed as plain View, so any widget type under this id is accepted.
   */
  public final View divider;

  public final ImageView imgLink;

  public final ImageView imgPlay;

  public final CardView rootView;

  public final TextView tvDesc;

  public final TextView tvDescExtra;

  public final TextView tvGuideExtra;

  public final TextView tvGxOverDesc;

  public final TextView tvGxOverTitle;

  public final TextView tvGxOverTitle2;

  public final TextView tvKey;

  public final TextView tvKeyExtra;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final TextView tvTitleExtra;

  public final TextView tvVideoTitle;

  public ItemMainSpecialMissionBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clBasic, @NonNull GoalDoneBinding clDone,
      @NonNull ConstraintLayout clExtra, @NonNull ConstraintLayout clExtraOver,
      @NonNull View divider, @NonNull ImageView imgLink, @NonNull ImageView imgPlay,
      @NonNull TextView tvDesc, @NonNull TextView tvDescExtra, @NonNull TextView tvGuideExtra,
      @NonNull TextView tvGxOverDesc, @NonNull TextView tvGxOverTitle,
      @NonNull TextView tvGxOverTitle2, @NonNull TextView tvKey, @NonNull TextView tvKeyExtra,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTitleExtra,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clBasic = clBasic;
    this.clDone = clDone;
    this.clExtra = clExtra;
    this.clExtraOver = clExtraOver;
    this.divider = divider;
    this.imgLink = imgLink;
    this.imgPlay = imgPlay;
    this.tvDesc = tvDesc;
    this.tvDescExtra = tvDescExtra;
    this.tvGuideExtra = tvGuideExtra;
    this.tvGxOverDesc = tvGxOverDesc;
    this.tvGxOverTitle = tvGxOverTitle;
    this.tvGxOverTitle2 = tvGxOverTitle2;
    this.tvKey = tvKey;
    this.tvKeyExtra = tvKeyExtra;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleExtra = tvTitleExtra;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public static ItemMainSpecialMissionBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView throws ClassCastException
    // before any missing-id check.
    CardView cardView = (CardView) rootView;
    int id;
    // Each step stores its id in id before searching, then breaks out on null. Example: if tvKey
    // is absent, id holds R.id.tvKey at the break, and the views found before it are discarded.
    missingId: {
      id = R.id.clBasic;
      ConstraintLayout clBasic = rootView.findViewById(R.id.clBasic);
      if (clBasic == null) {
        break missingId;
      }

      id = R.id.clDone;
      // Looked up as a plain View because it is the root of a nested layout rather than a single
      // widget.
      View clDone = rootView.findViewById(R.id.clDone);
      if (clDone == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining ids are
      // checked.
      GoalDoneBinding binding_clDone = GoalDoneBinding.bind(clDone);

      id = R.id.clExtra;
      ConstraintLayout clExtra = rootView.findViewById(R.id.clExtra);
      if (clExtra == null) {
        break missingId;
      }

      id = R.id.clExtraOver;
      ConstraintLayout clExtraOver = rootView.findViewById(R.id.clExtraOver);
      if (clExtraOver == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgLink;
      ImageView imgLink = rootView.findViewById(R.id.imgLink);
      if (imgLink == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = rootView.findViewById(R.id.imgPlay);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescExtra;
      TextView tvDescExtra = rootView.findViewById(R.id.tvDescExtra);
      if (tvDescExtra == null) {
        break missingId;
      }

      id = R.id.tvGuideExtra;
      TextView tvGuideExtra = rootView.findViewById(R.id.tvGuideExtra);
      if (tvGuideExtra == null) {
        break missingId;
      }

      id = R.id.tvGxOverDesc;
      TextView tvGxOverDesc = rootView.findViewById(R.id.tvGxOverDesc);
      if (tvGxOverDesc == null) {
        break missingId;
      }

      id = R.id.tvGxOverTitle;
      TextView tvGxOverTitle = rootView.findViewById(R.id.tvGxOverTitle);
      if (tvGxOverTitle == null) {
        break missingId;
      }

      id = R.id.tvGxOverTitle2;
      TextView tvGxOverTitle2 = rootView.findViewById(R.id.tvGxOverTitle2);
      if (tvGxOverTitle2 == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = rootView.findViewById(R.id.tvKey);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvKeyExtra;
      TextView tvKeyExtra = rootView.findViewById(R.id.tvKeyExtra);
      if (tvKeyExtra == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleExtra;
      TextView tvTitleExtra = rootView.findViewById(R.id.tvTitleExtra);
      if (tvTitleExtra == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = rootView.findViewById(R.id.tvVideoTitle);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and cardView end up as the same
      // instance.
      return new ItemMainSpecialMissionBinding((CardView) rootView, cardView, clBasic,
          binding_clDone, clExtra, clExtraOver, divider, imgLink, imgPlay, tvDesc, tvDescExtra,
          tvGuideExtra, tvGxOverDesc, tvGxOverTitle, tvGxOverTitle2, tvKey, tvKeyExtra, tvTime,
          tvTitle, tvTitleExtra, tvVideoTitle);
    }
    // Resources.getResourceName turns the numeric id into its package:type/name form for a
    // readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMainSpecialMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSpecialMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the view is attached only once, by the addView below; a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_main_special_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated layout passes through bind, so a layout missing any required id fails here
    // too.
    return bind(root);
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }
}
