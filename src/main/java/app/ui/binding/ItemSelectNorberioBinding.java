/*
 * Every inflate overload ends in ViewDataBinding.inflateInternal with a fixed layout id and a
 * binding component, using DataBindingUtil's default when none is given. bind likewise passes a
 * component on to ViewDataBinding.bind. Getters read the m-prefixed fields directly, so they
 * report whatever was last stored there.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bodykey.program.DetailResponse;

import com.bravimex.bodykeykorea.R;

/**
 * Binding base for item_select_norberio. The setters are abstract, so the layout-specific
 * subclass decides what a new value updates.
 */
public abstract class ItemSelectNorberioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNorberio;

  @NonNull
  public final ImageView imgMark;

  @NonNull
  public final TextView tvNorberio;

  @NonNull
  public final ConstraintLayout wrapLayout;

  /**
   * getData returns this field as is; it holds null until something stores an item.
   */
  @Bindable
  public DetailResponse.ExerciseItem mData;

  /**
   * Like mUnselected, this int starts at 0 until it is assigned.
   */
  @Bindable
  public int mSeledted;

  @Bindable
  public int mUnselected;

  /**
   * The component, root and _localFieldCount go straight to ViewDataBinding, and the four views
   * are stored as given.
   */
  public ItemSelectNorberioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNorberio, ImageView imgMark, TextView tvNorberio,
      ConstraintLayout wrapLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNorberio = imgNorberio;
    this.imgMark = imgMark;
    this.tvNorberio = tvNorberio;
    this.wrapLayout = wrapLayout;
  }

  public abstract void setData(@Nullable DetailResponse.ExerciseItem data);

  @Nullable
  public DetailResponse.ExerciseItem getData() {
    return mData;
  }

  public abstract void setSeledted(int seledted);

  public int getSeledted() {
    return mSeledted;
  }

  public abstract void setUnselected(int unselected);

  public int getUnselected() {
    return mUnselected;
  }

  /**
   * Goes through the two-argument overload with the default component, so the result has no parent
   * and is not attached.
   */
  @NonNull
  public static ItemSelectNorberioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectNorberioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot reach inflateInternal unchanged; here the inflater itself attaches, not
   * a later addView.
   */
  @NonNull
  @Deprecated
  public static ItemSelectNorberioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectNorberioBinding>inflateInternal(inflater, R.layout.item_select_norberio, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSelectNorberioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectNorberioBinding>inflateInternal(inflater, R.layout.item_select_norberio, null, false, component);
  }

  @NonNull
  public static ItemSelectNorberioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectNorberioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_select_norberio.
    return (ItemSelectNorberioBinding)bind(component, view, R.layout.item_select_norberio);
  }
}
