/*
 * Holds typed references to the views of the item_main_food layout: a CardView root with
 * breakfast, lunch, dinner and extra-food sections (each a card, a ConstraintLayout, two images
 * and a label), plus count, calorie, comment, key and title texts, a guide button, a done image
 * and a nested GoalDoneBinding. Instances come from inflate, which inflates the layout and passes
 * its root to bind, or from bind called on an existing view. bind resolves every child by id and
 * hands them to the constructor, which only stores them. All fields are final, so a binding stays
 * tied to the views found when it was built.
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
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class FoodItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and as cardView, so the two fields
   * are one view.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardBreakfast;

  @NonNull
  public final CardView cardDinner;

  @NonNull
  public final CardView cardExtraFood;

  @NonNull
  public final CardView cardLunch;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clBreakfast;

  @NonNull
  public final ConstraintLayout clDinner;

  /**
   * Not a view but a binding built by GoalDoneBinding.bind from the child with id clDone; that
   * section's inner views are reached through its fields.
   */
  @NonNull
  public final GoalDoneBinding clDone;

  @NonNull
  public final ConstraintLayout clExtraFood;

  @NonNull
  public final ConstraintLayout clLunch;

  @NonNull
  public final ImageView imgBreakfast;

  @NonNull
  public final ImageView imgDinner;

  /**
   * Resolved by id imgDone directly from this root, independently of the clDone nested binding.
   */
  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgExtraFood;

  @NonNull
  public final ImageView imgLunch;

  @NonNull
  public final ImageView imgPicBreakfast;

  @NonNull
  public final ImageView imgPicDinner;

  @NonNull
  public final ImageView imgPicExtraFood;

  @NonNull
  public final ImageView imgPicLunch;

  @NonNull
  public final TextView tvBreakfast;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentFoodCount;

  @NonNull
  public final TextView tvDinner;

  @NonNull
  public final TextView tvExtraFood;

  @NonNull
  public final TextView tvFoodCount;

  @NonNull
  public final TextView tvFoodCountTotal;

  /**
   * Typed as MaterialButton despite its prefix; bind casts the view with id tvGuide to
   * MaterialButton, so the layout must declare that class or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton tvGuide;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvLunch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the arguments; it performs no lookup or null check, so an instance built here
   * directly skips the missing-view checks in bind. The argument order mirrors bind's return call,
   * which must pass each view in this exact position.
   */
  public FoodItemBinding(@NonNull CardView rootView, @NonNull CardView cardBreakfast,
      @NonNull CardView cardDinner, @NonNull CardView cardExtraFood, @NonNull CardView cardLunch,
      @NonNull CardView cardView, @NonNull ConstraintLayout clBreakfast,
      @NonNull ConstraintLayout clDinner, @NonNull GoalDoneBinding clDone,
      @NonNull ConstraintLayout clExtraFood, @NonNull ConstraintLayout clLunch,
      @NonNull ImageView imgBreakfast, @NonNull ImageView imgDinner, @NonNull ImageView imgDone,
      @NonNull ImageView imgExtraFood, @NonNull ImageView imgLunch, @NonNull ImageView imgPicBreakfast,
      @NonNull ImageView imgPicDinner, @NonNull ImageView imgPicExtraFood,
      @NonNull ImageView imgPicLunch, @NonNull TextView tvBreakfast, @NonNull TextView tvCalorie,
      @NonNull TextView tvComment, @NonNull TextView tvCommentFoodCount,
      @NonNull TextView tvDinner, @NonNull TextView tvExtraFood, @NonNull TextView tvFoodCount,
      @NonNull TextView tvFoodCountTotal, @NonNull MaterialButton tvGuide, @NonNull TextView tvKey,
      @NonNull TextView tvLunch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardBreakfast = cardBreakfast;
    this.cardDinner = cardDinner;
    this.cardExtraFood = cardExtraFood;
    this.cardLunch = cardLunch;
    this.cardView = cardView;
    this.clBreakfast = clBreakfast;
    this.clDinner = clDinner;
    this.clDone = clDone;
    this.clExtraFood = clExtraFood;
    this.clLunch = clLunch;
    this.imgBreakfast = imgBreakfast;
    this.imgDinner = imgDinner;
    this.imgDone = imgDone;
    this.imgExtraFood = imgExtraFood;
    this.imgLunch = imgLunch;
    this.imgPicBreakfast = imgPicBreakfast;
    this.imgPicDinner = imgPicDinner;
    this.imgPicExtraFood = imgPicExtraFood;
    this.imgPicLunch = imgPicLunch;
    this.tvBreakfast = tvBreakfast;
    this.tvCalorie = tvCalorie;
    this.tvComment = tvComment;
    this.tvCommentFoodCount = tvCommentFoodCount;
    this.tvDinner = tvDinner;
    this.tvExtraFood = tvExtraFood;
    this.tvFoodCount = tvFoodCount;
    this.tvFoodCountTotal = tvFoodCountTotal;
    this.tvGuide = tvGuide;
    this.tvKey = tvKey;
    this.tvLunch = tvLunch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the root CardView, which for an instance from bind is the view bind received.
    return rootView;
  }

  @NonNull
  public static FoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach inflates the layout detached, so layout attributes on its root
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches itself; passing parent only lets the inflater build the root's
    // layout params for it. Attaching through inflate's own flag would make it return the parent
    // instead of the new root, which bind needs.
    View root = inflater.inflate(R.layout.item_main_food, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root whether or not it was attached, so lookups and casts are the same
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static FoodItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each successful lookup falls through to the return at the end of the block; a break skips it
    // and lands on the throw below with id still set to the failing id. For example, if tvCalorie
    // is absent, the lookups up to tvBreakfast succeed, id is R.id.tvCalorie when the block
    // breaks, and the message names that resource.
    missingId: {
      id = R.id.cardBreakfast;
      // findViewById searches the root and its descendants; a view that exists under this id but
      // has another class fails the cast with ClassCastException instead of the missing-view
      // message.
      CardView cardBreakfast = (CardView) rootView.findViewById(id);
      if (cardBreakfast == null) {
        break missingId;
      }

      id = R.id.cardDinner;
      CardView cardDinner = (CardView) rootView.findViewById(id);
      if (cardDinner == null) {
        break missingId;
      }

      // This field uses the id card_extra_food, as imgExtraFood uses img_extra_food, while
      // clExtraFood and imgPicExtraFood use camelCase ids; a renamed layout id must be mirrored in
      // the matching lookup.
      id = R.id.card_extra_food;
      CardView cardExtraFood = (CardView) rootView.findViewById(id);
      if (cardExtraFood == null) {
        break missingId;
      }

      id = R.id.cardLunch;
      CardView cardLunch = (CardView) rootView.findViewById(id);
      if (cardLunch == null) {
        break missingId;
      }

      // No lookup for the root itself; the cast requires the root view to be a CardView, otherwise
      // bind throws ClassCastException before any later lookup runs.
      CardView cardView = (CardView) rootView;

      id = R.id.clBreakfast;
      ConstraintLayout clBreakfast = (ConstraintLayout) rootView.findViewById(id);
      if (clBreakfast == null) {
        break missingId;
      }

      id = R.id.clDinner;
      ConstraintLayout clDinner = (ConstraintLayout) rootView.findViewById(id);
      if (clDinner == null) {
        break missingId;
      }

      id = R.id.clDone;
      // clDone is found as a plain View and handed to GoalDoneBinding.bind, which builds the
      // nested binding from it. A failure inside that call propagates from there and is not
      // reported through missingId.
      View clDone = rootView.findViewById(id);
      if (clDone == null) {
        break missingId;
      }
      GoalDoneBinding binding_clDone = GoalDoneBinding.bind(clDone);

      id = R.id.clExtraFood;
      ConstraintLayout clExtraFood = (ConstraintLayout) rootView.findViewById(id);
      if (clExtraFood == null) {
        break missingId;
      }

      id = R.id.clLunch;
      ConstraintLayout clLunch = (ConstraintLayout) rootView.findViewById(id);
      if (clLunch == null) {
        break missingId;
      }

      id = R.id.imgBreakfast;
      ImageView imgBreakfast = (ImageView) rootView.findViewById(id);
      if (imgBreakfast == null) {
        break missingId;
      }

      id = R.id.imgDinner;
      ImageView imgDinner = (ImageView) rootView.findViewById(id);
      if (imgDinner == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = (ImageView) rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.img_extra_food;
      ImageView imgExtraFood = (ImageView) rootView.findViewById(id);
      if (imgExtraFood == null) {
        break missingId;
      }

      id = R.id.imgLunch;
      ImageView imgLunch = (ImageView) rootView.findViewById(id);
      if (imgLunch == null) {
        break missingId;
      }

      id = R.id.imgPicBreakfast;
      ImageView imgPicBreakfast = (ImageView) rootView.findViewById(id);
      if (imgPicBreakfast == null) {
        break missingId;
      }

      id = R.id.imgPicDinner;
      ImageView imgPicDinner = (ImageView) rootView.findViewById(id);
      if (imgPicDinner == null) {
        break missingId;
      }

      id = R.id.imgPicExtraFood;
      ImageView imgPicExtraFood = (ImageView) rootView.findViewById(id);
      if (imgPicExtraFood == null) {
        break missingId;
      }

      id = R.id.imgPicLunch;
      ImageView imgPicLunch = (ImageView) rootView.findViewById(id);
      if (imgPicLunch == null) {
        break missingId;
      }

      id = R.id.tvBreakfast;
      TextView tvBreakfast = (TextView) rootView.findViewById(id);
      if (tvBreakfast == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = (TextView) rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentFoodCount;
      TextView tvCommentFoodCount = (TextView) rootView.findViewById(id);
      if (tvCommentFoodCount == null) {
        break missingId;
      }

      id = R.id.tvDinner;
      TextView tvDinner = (TextView) rootView.findViewById(id);
      if (tvDinner == null) {
        break missingId;
      }

      id = R.id.tvExtraFood;
      TextView tvExtraFood = (TextView) rootView.findViewById(id);
      if (tvExtraFood == null) {
        break missingId;
      }

      id = R.id.tvFoodCount;
      TextView tvFoodCount = (TextView) rootView.findViewById(id);
      if (tvFoodCount == null) {
        break missingId;
      }

      id = R.id.tvFoodCountTotal;
      TextView tvFoodCountTotal = (TextView) rootView.findViewById(id);
      if (tvFoodCountTotal == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      MaterialButton tvGuide = (MaterialButton) rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = (TextView) rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvLunch;
      TextView tvLunch = (TextView) rootView.findViewById(id);
      if (tvLunch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is passed as both the rootView and
      // cardView arguments.
      return new FoodItemBinding((CardView) rootView, cardBreakfast, cardDinner, cardExtraFood,
          cardLunch, cardView, clBreakfast, clDinner, binding_clDone, clExtraFood, clLunch,
          imgBreakfast, imgDinner, imgDone, imgExtraFood, imgLunch, imgPicBreakfast, imgPicDinner,
          imgPicExtraFood, imgPicLunch, tvBreakfast, tvCalorie, tvComment, tvCommentFoodCount,
          tvDinner, tvExtraFood, tvFoodCount, tvFoodCountTotal, tvGuide, tvKey, tvLunch, tvTitle);
    }
    // Turns the numeric id left by the failing lookup into its full resource name, taken from the
    // root view's resources, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
