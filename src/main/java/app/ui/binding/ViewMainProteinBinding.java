/*
 * Declares the data-binding class for the main protein view, holding typed references to its
 * images, texts and container plus a MealProteinItem data slot. A concrete subclass must supply
 * setData; getData reads back the mData field. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component to their deprecated twins. Those twins hand layout
 * creation and view lookup to ViewDataBinding with the view_main_protein layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bodykey.program.DetailResponse.MealProteinItem;
import com.bravimex.bodykeykorea.R;

public abstract class ViewMainProteinBinding extends ViewDataBinding {
  public final ImageView imgUnder;

  public final ImageView imgUnderDone;

  public final ImageView imgUpper;

  public final ImageView imgUpperDone;

  public final ConstraintLayout layoutViewData;

  /**
   * getData only reads this field, so it returns null until something assigns it.
   */
  public MealProteinItem mData;

  public final TextView tvExerciseTitle;

  public final TextView tvIntakeUnder;

  public final TextView tvIntakeUpper;

  public final TextView tvUnder;

  public final TextView tvUpper;

  /**
   * The binding component, root view and local field count go straight to ViewDataBinding; this
   * class only keeps the view references.
   */
  public ViewMainProteinBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView imgUnder, @NonNull ImageView imgUnderDone,
      @NonNull ImageView imgUpper, @NonNull ImageView imgUpperDone,
      @NonNull ConstraintLayout layoutViewData, @NonNull TextView tvExerciseTitle,
      @NonNull TextView tvIntakeUnder, @NonNull TextView tvIntakeUpper, @NonNull TextView tvUnder,
      @NonNull TextView tvUpper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUnder = imgUnder;
    this.imgUnderDone = imgUnderDone;
    this.imgUpper = imgUpper;
    this.imgUpperDone = imgUpperDone;
    this.layoutViewData = layoutViewData;
    this.tvExerciseTitle = tvExerciseTitle;
    this.tvIntakeUnder = tvIntakeUnder;
    this.tvIntakeUpper = tvIntakeUpper;
    this.tvUnder = tvUnder;
    this.tvUpper = tvUpper;
  }

  /**
   * Left abstract so the concrete binding decides how the item reaches the views.
   */
  public abstract void setData(@Nullable MealProteinItem data);

  @Nullable
  public MealProteinItem getData() {
    return mData;
  }

  @NonNull
  public static ViewMainProteinBinding inflate(@NonNull LayoutInflater inflater) {
    // Each non-deprecated overload delegates to its deprecated twin with
    // androidx.databinding.DataBindingUtil.getDefaultComponent(), so both routes share one inflation path.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMainProteinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // This overload never attaches: it passes a null parent and false, so the returned root has no
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_main_protein, null, false, component);
  }

  @NonNull
  public static ViewMainProteinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMainProteinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @NonNull Object component) {
    // inflateInternal receives parent and attachToParent unchanged, so attaching follows the
    // LayoutInflater rules rather than an addView call here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_main_protein, parent, attachToParent, component);
  }

  @NonNull
  public static ViewMainProteinBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMainProteinBinding bind(@NonNull View view, @NonNull Object component) {
    // ViewDataBinding.bind resolves a binding for this view and layout id, and the cast narrows
    // its generic result to this type.
    return (ViewMainProteinBinding) ViewDataBinding.bind(component, view, R.layout.view_main_protein);
  }
}
