/*
 * Binds a layout to a MealProteinItem so a title text and two done-mark images follow the item's
 * Title and Emoticon fields. setData or setVariable stores the item and sets a dirty bit,
 * requestRebind schedules a pass, and executeBindings reads and clears the bits under a lock
 * before writing the views. The constructor maps the view tree once and calls invalidateAll, so
 * the first pass runs even before any item is set. Bit 0x1 means the item changed and bit 0x2
 * means a full refresh; both lead to the same view updates.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravimex.bodykeykorea.R;

public class ViewMainProteinBindingImpl extends ViewMainProteinBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 10 of the eleven-slot bindings array; slots 0 to 3 are not in
     * this map and are filled by mapBindings from the root and the other views it walks.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_view_data, 4);
        sViewsWithIds.put(R.id.imgUnder, 5);
        sViewsWithIds.put(R.id.tvUnder, 6);
        sViewsWithIds.put(R.id.imgUpper, 7);
        sViewsWithIds.put(R.id.tvUpper, 8);
        sViewsWithIds.put(R.id.tvIntakeUpper, 9);
        sViewsWithIds.put(R.id.tvIntakeUnder, 10);
    }

    // views
    @NonNull
    public final FrameLayout rootLayout;

    public ViewMainProteinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array that the second constructor reads by
        // slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ViewMainProteinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        // Clears the tags these views carried for mapping, once their references are held in
        // fields.
        this.imgUnderDone.setTag(null);
        this.imgUpperDone.setTag(null);
        this.tvExerciseTitle.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the field's initial all-ones value with the full-refresh bit and requests a
        // pass, so the views reflect the still-null item.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whichever change set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every field-change notification is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setData arriving during the pass sets its bit
        // again and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataImageDoneVisible = 0;
        java.lang.String dataTitle = null;
        app.bodykey.program.DetailResponse.MealProteinItem data = this.mData;
        int dataImageUpperDoneVisible = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                if (data != null) {
                    dataTitle = data.Title;
                }
            // A null item gives emoticon 0, which hides both marks and leaves the title null.
            int dataEmoticon = data != null ? data.Emoticon : 0;
            // Emoticon 2 shows the lower check mark, emoticon 1 the upper one
            boolean dataEmoticonEquals2 = (dataEmoticon) == (2);
            boolean dataEmoticonEquals1 = (dataEmoticon) == (1);
            // 0 and 8 are View.VISIBLE and View.GONE; for example, emoticon 2 gives imgUnderDone 0
            // and imgUpperDone 8, and any value other than 1 or 2 hides both.
            dataImageDoneVisible = dataEmoticonEquals2 ? 0 : 8;
            if((dirtyFlags & 0x3L) != 0) {
                if(dataEmoticonEquals2) {
                        // These extra bits go only into the local copy to mark the branch taken;
                        // they never reach mDirtyFlags.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            dataImageUpperDoneVisible = dataEmoticonEquals1 ? 0 : 8;
            if((dirtyFlags & 0x3L) != 0) {
                if(dataEmoticonEquals1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgUnderDone.setVisibility(dataImageDoneVisible);
            this.imgUpperDone.setVisibility(dataImageUpperDoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExerciseTitle, dataTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setData(@Nullable app.bodykey.program.DetailResponse.MealProteinItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id setVariable accepts, so listeners on that variable see the
        // change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a MealProteinItem makes the cast throw; any other id returns false
        // so the caller knows this binding lacks that variable.
        if (2 == variableId) {
            setData((app.bodykey.program.DetailResponse.MealProteinItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }
}
