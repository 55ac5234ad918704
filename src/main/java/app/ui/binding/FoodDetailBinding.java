/*
 * Binds the views of the activity_food_detail layout to final fields, so callers can use them
 * without repeating lookups. inflate builds the view tree from that layout, adds it to a parent if
 * asked, and hands the root to bind. bind looks up every required child id in a fixed order. If
 * all are found, it passes them to the constructor; otherwise it throws and names the first id
 * that was not found. The layout's root must be a ScrollView. After construction every field is
 * final and points into that one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds one reference for each of the 34 children looked up in bind, plus the root, which is taken
 * from the argument rather than found by id.
 */
public final class FoodDetailBinding implements ViewBinding {
  /**
   * The exact view passed to bind, narrowed to ScrollView there; getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * btnCase1 through btnCase8 are typed TextView, so only TextView methods are available on them,
   * despite the btn prefix.
   */
  @NonNull
  public final TextView btnCase1;

  @NonNull
  public final TextView btnCase2;

  @NonNull
  public final TextView btnCase3;

  @NonNull
  public final TextView btnCase4;

  @NonNull
  public final TextView btnCase5;

  @NonNull
  public final TextView btnCase6;

  @NonNull
  public final TextView btnCase7;

  @NonNull
  public final TextView btnCase8;

  /**
   * Typed MaterialButton, unlike the btnCase fields; if the layout's view with this id is any
   * other class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final CardView cardHappy;

  @NonNull
  public final CardView cardPic;

  /**
   * imgAct1 through imgAct8 are eight separate ImageViews, looked up one by one in numeric order
   * in bind.
   */
  @NonNull
  public final ImageView imgAct1;

  @NonNull
  public final ImageView imgAct2;

  @NonNull
  public final ImageView imgAct3;

  @NonNull
  public final ImageView imgAct4;

  @NonNull
  public final ImageView imgAct5;

  @NonNull
  public final ImageView imgAct6;

  @NonNull
  public final ImageView imgAct7;

  @NonNull
  public final ImageView imgAct8;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEditPic;

  @NonNull
  public final ImageView imgEditPicW;

  @NonNull
  public final ImageView imgEmptyPic;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView imgSatisfaction;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout must declare
   * the appcompat class or a subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorie2;

  @NonNull
  public final TextView tvCalorie3;

  @NonNull
  public final TextView tvEmptySatisfaction;

  @NonNull
  public final TextView tvSatisfaction;

  @NonNull
  public final TextView tvSatisfactionTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtPicGuide;

  public FoodDetailBinding(@NonNull ScrollView rootView, @NonNull TextView btnCase1,
      @NonNull TextView btnCase2, @NonNull TextView btnCase3, @NonNull TextView btnCase4,
      @NonNull TextView btnCase5, @NonNull TextView btnCase6, @NonNull TextView btnCase7,
      @NonNull TextView btnCase8, @NonNull MaterialButton btnFinish, @NonNull CardView cardHappy,
      @NonNull CardView cardPic, @NonNull ImageView imgAct1, @NonNull ImageView imgAct2,
      @NonNull ImageView imgAct3, @NonNull ImageView imgAct4, @NonNull ImageView imgAct5,
      @NonNull ImageView imgAct6, @NonNull ImageView imgAct7, @NonNull ImageView imgAct8,
      @NonNull ImageView imgBack, @NonNull ImageView imgEditPic, @NonNull ImageView imgEditPicW,
      @NonNull ImageView imgEmptyPic, @NonNull ImageView imgPic, @NonNull ImageView imgSatisfaction,
      @NonNull Toolbar toolbar, @NonNull TextView tvCalorie, @NonNull TextView tvCalorie2,
      @NonNull TextView tvCalorie3, @NonNull TextView tvEmptySatisfaction,
      @NonNull TextView tvSatisfaction, @NonNull TextView tvSatisfactionTitle,
      @NonNull TextView tvTime, @NonNull TextView txtPicGuide) {
    this.rootView = rootView;
    this.btnCase1 = btnCase1;
    this.btnCase2 = btnCase2;
    this.btnCase3 = btnCase3;
    this.btnCase4 = btnCase4;
    this.btnCase5 = btnCase5;
    this.btnCase6 = btnCase6;
    this.btnCase7 = btnCase7;
    this.btnCase8 = btnCase8;
    this.btnFinish = btnFinish;
    this.cardHappy = cardHappy;
    this.cardPic = cardPic;
    this.imgAct1 = imgAct1;
    this.imgAct2 = imgAct2;
    this.imgAct3 = imgAct3;
    this.imgAct4 = imgAct4;
    this.imgAct5 = imgAct5;
    this.imgAct6 = imgAct6;
    this.imgAct7 = imgAct7;
    this.imgAct8 = imgAct8;
    this.imgBack = imgBack;
    this.imgEditPic = imgEditPic;
    this.imgEditPicW = imgEditPicW;
    this.imgEmptyPic = imgEmptyPic;
    this.imgPic = imgPic;
    this.imgSatisfaction = imgSatisfaction;
    this.toolbar = toolbar;
    this.tvCalorie = tvCalorie;
    this.tvCalorie2 = tvCalorie2;
    this.tvCalorie3 = tvCalorie3;
    this.tvEmptySatisfaction = tvEmptySatisfaction;
    this.tvSatisfaction = tvSatisfaction;
    this.tvSatisfactionTitle = tvSatisfactionTitle;
    this.tvTime = tvTime;
    this.txtPicGuide = txtPicGuide;
  }

  /**
   * Meets the ViewBinding contract with a covariant return type, so callers get the ScrollView
   * type without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params, so the layout_ attributes on the
   * layout's root element are dropped.
   */
  @NonNull
  public static FoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root instead of parent; parent is still
    // used to build layout params from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_food_detail, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, lets root itself, and not the parent, reach bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains these ids, either freshly inflated or already on screen;
   * findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static FoodDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; the return inside
    // it runs only when all 34 lookups succeed.
    missingId: {
      // Lookup order decides which id is reported. For example, if both imgAct3 and tvTime are
      // missing, id still holds imgAct3's id at the break, so that is the id named in the error.
      id = R.id.btnCase1;
      TextView btnCase1 = rootView.findViewById(id);
      if (btnCase1 == null) {
        break missingId;
      }

      id = R.id.btnCase2;
      TextView btnCase2 = rootView.findViewById(id);
      if (btnCase2 == null) {
        break missingId;
      }

      id = R.id.btnCase3;
      TextView btnCase3 = rootView.findViewById(id);
      if (btnCase3 == null) {
        break missingId;
      }

      id = R.id.btnCase4;
      TextView btnCase4 = rootView.findViewById(id);
      if (btnCase4 == null) {
        break missingId;
      }

      id = R.id.btnCase5;
      TextView btnCase5 = rootView.findViewById(id);
      if (btnCase5 == null) {
        break missingId;
      }

      id = R.id.btnCase6;
      TextView btnCase6 = rootView.findViewById(id);
      if (btnCase6 == null) {
        break missingId;
      }

      id = R.id.btnCase7;
      TextView btnCase7 = rootView.findViewById(id);
      if (btnCase7 == null) {
        break missingId;
      }

      id = R.id.btnCase8;
      TextView btnCase8 = rootView.findViewById(id);
      if (btnCase8 == null) {
        break missingId;
      }

      // findViewById is generic, so a view of the wrong class fails here with ClassCastException,
      // not with the missing-view error.
      id = R.id.btnFinish;
      MaterialButton btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.cardHappy;
      CardView cardHappy = rootView.findViewById(id);
      if (cardHappy == null) {
        break missingId;
      }

      id = R.id.cardPic;
      CardView cardPic = rootView.findViewById(id);
      if (cardPic == null) {
        break missingId;
      }

      id = R.id.imgAct1;
      ImageView imgAct1 = rootView.findViewById(id);
      if (imgAct1 == null) {
        break missingId;
      }

      id = R.id.imgAct2;
      ImageView imgAct2 = rootView.findViewById(id);
      if (imgAct2 == null) {
        break missingId;
      }

      id = R.id.imgAct3;
      ImageView imgAct3 = rootView.findViewById(id);
      if (imgAct3 == null) {
        break missingId;
      }

      id = R.id.imgAct4;
      ImageView imgAct4 = rootView.findViewById(id);
      if (imgAct4 == null) {
        break missingId;
      }

      id = R.id.imgAct5;
      ImageView imgAct5 = rootView.findViewById(id);
      if (imgAct5 == null) {
        break missingId;
      }

      id = R.id.imgAct6;
      ImageView imgAct6 = rootView.findViewById(id);
      if (imgAct6 == null) {
        break missingId;
      }

      id = R.id.imgAct7;
      ImageView imgAct7 = rootView.findViewById(id);
      if (imgAct7 == null) {
        break missingId;
      }

      id = R.id.imgAct8;
      ImageView imgAct8 = rootView.findViewById(id);
      if (imgAct8 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgEditPic;
      ImageView imgEditPic = rootView.findViewById(id);
      if (imgEditPic == null) {
        break missingId;
      }

      id = R.id.imgEditPicW;
      ImageView imgEditPicW = rootView.findViewById(id);
      if (imgEditPicW == null) {
        break missingId;
      }

      id = R.id.imgEmptyPic;
      ImageView imgEmptyPic = rootView.findViewById(id);
      if (imgEmptyPic == null) {
        break missingId;
      }

      id = R.id.imgPic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.imgSatisfaction;
      ImageView imgSatisfaction = rootView.findViewById(id);
      if (imgSatisfaction == null) {
        break missingId;
      }

      // The result is assigned to androidx.appcompat.widget.Toolbar, so a platform Toolbar in the
      // layout would fail here.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvCalorie2;
      TextView tvCalorie2 = rootView.findViewById(id);
      if (tvCalorie2 == null) {
        break missingId;
      }

      id = R.id.tvCalorie3;
      TextView tvCalorie3 = rootView.findViewById(id);
      if (tvCalorie3 == null) {
        break missingId;
      }

      id = R.id.tvEmptySatisfaction;
      TextView tvEmptySatisfaction = rootView.findViewById(id);
      if (tvEmptySatisfaction == null) {
        break missingId;
      }

      id = R.id.tvSatisfaction;
      TextView tvSatisfaction = rootView.findViewById(id);
      if (tvSatisfaction == null) {
        break missingId;
      }

      id = R.id.tvSatisfactionTitle;
      TextView tvSatisfactionTitle = rootView.findViewById(id);
      if (tvSatisfactionTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txtPicGuide;
      TextView txtPicGuide = rootView.findViewById(id);
      if (txtPicGuide == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup has passed, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new FoodDetailBinding((ScrollView) rootView, btnCase1, btnCase2, btnCase3, btnCase4,
          btnCase5, btnCase6, btnCase7, btnCase8, btnFinish, cardHappy, cardPic, imgAct1, imgAct2,
          imgAct3, imgAct4, imgAct5, imgAct6, imgAct7, imgAct8, imgBack, imgEditPic, imgEditPicW,
          imgEmptyPic, imgPic, imgSatisfaction, toolbar, tvCalorie, tvCalorie2, tvCalorie3,
          tvEmptySatisfaction, tvSatisfaction, tvSatisfactionTitle, tvTime, txtPicGuide);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
