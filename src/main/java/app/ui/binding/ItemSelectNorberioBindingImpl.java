/*
 * Data binding for one selectable item row. It shows an exercise name in tvNorberio and makes
 * imgMark visible only when the item is selected. The constructor maps the view tree into five
 * slots and hands them to the superclass. It then calls invalidateAll, which marks everything
 * dirty and requests a rebind. Setters record what changed as bits in dirtyFlags. executeBindings
 * takes and clears those bits under a lock, then pushes the new values to the views. Of the three
 * variables, only data feeds any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bodykey.program.DetailResponse;

import com.bravimex.bodykeykorea.R;

public class ItemSelectNorberioBindingImpl extends ItemSelectNorberioBinding  {

    /**
     * sIncludes is null because the layout has no included layouts to map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids that carry no binding expression to fixed slots in the bindings array:
        // wrap_layout to slot 3 and imgNorberio to slot 4. Slots 0 to 2 are filled by mapBindings
        // from the layout's own tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wrap_layout, 3);
        sViewsWithIds.put(R.id.imgNorberio, 4);
    }
        /**
         * The RelativeLayout held in slot 0, the root of the row.
         */
        @NonNull
    public final RelativeLayout rootLayout;
    // runtime flag bitmask to know when to invalidate the dependency 
    public long dirtyFlags = -1;


    public ItemSelectNorberioBindingImpl( DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // 5 is the total slot count: slots 0 to 2 come from tagged views and slots 3 and 4 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemSelectNorberioBindingImpl(DataBindingComponent bindingComponent,
                                                            View root,
                                                            Object[] bindings) {
        // The argument order must match the superclass constructor. Slot 4 is imgNorberio and
        // slot 3 is wrap_layout.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[3]
        );
        // Tags used by mapBindings to locate bound views are cleared on imgMark, rootLayout and
        // tvNorberio once the views are in hand.
        this.imgMark.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvNorberio.setTag(null);
        setRootTag(root);
        // Called last so the first pass runs after every view reference above has been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, with every bit set, so this reports pending work until the
            // first executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidate-all bit. executeBindings tests it together with the data bit
            // 0x4 through the mask 0xc.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setData arriving after the
            // snapshot sets new bits and is handled on the next pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataExerciseName = null;
        DetailResponse.ExerciseItem data = mData;
        boolean dataIsSelected = false;
        int dataIsSelectedViewVISIBLEViewGONE = 0;

        // For example, after setData the flags are 0x4, and 0x4 & 0xc is non-zero, so the views
        // update. After invalidateAll the flags are 0x8, which also passes.
        if ((dirtyFlags & 0xcL) != 0) {



                // With null data, the name stays null and isSelected stays false, so the row ends
                // up with no text and imgMark GONE.
                if (data != null) {
                    // read data.ExerciseName
                    dataExerciseName = data.ExerciseName;
                    // read data.isSelected
                    dataIsSelected = data.isSelected;
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(dataIsSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read data.isSelected ? View.VISIBLE : View.GONE
                dataIsSelectedViewVISIBLEViewGONE = ((dataIsSelected) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // GONE, rather than INVISIBLE, means an unselected item's mark takes no space in the
            // layout.
            this.imgMark.setVisibility(dataIsSelectedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvNorberio, dataExerciseName);
        }
    }

    @Override
    public void setData(@Nullable DetailResponse.ExerciseItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Setting bit 0x4 makes the next executeBindings refresh both imgMark and tvNorberio.
            dirtyFlags |= 0x4L;
        }
        // 2 is the same variable id that setVariable routes to setData.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSeledted(int Seledted) {
        // Only the field is stored. No dirty bit is set and no rebind is requested, so this value
        // does not reach any view.
        this.mSeledted = Seledted;
    }
    @Override
    public void setUnselected(int Unselected) {
        this.mUnselected = Unselected;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 4 unbox the variable to int, so passing null for either throws
        // NullPointerException.
        if (3 == variableId) {
            setSeledted((Integer) variable);
        }
        else if (4 == variableId) {
            setUnselected((Integer) variable);
        }
        else if (2 == variableId) {
            setData((DetailResponse.ExerciseItem) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }
}
