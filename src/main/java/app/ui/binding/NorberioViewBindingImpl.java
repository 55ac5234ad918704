/*
 * Implements a data binding for an exercise card. It shows either an empty-slot layout or a data
 * layout with the exercise title, depending on the bound DetailResponse.ExerciseItem. Views are
 * gathered once by mapBindings into a nine-slot array. setData and invalidateAll set bits in the
 * posRWX flag word and request a rebind. executeBindings reads and clears those bits under a lock,
 * then pushes visibility and text to the views when bit 2 or bit 4 was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bodykey.program.DetailResponse;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_pro_norberio.ProNorberioActivity;

public class NorberioViewBindingImpl extends NorberioViewBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding-array slots 4 through 8. Slots 0 through 3 are not listed, so
     * mapBindings finds them through their binding tags, which the constructor then clears.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tvTodayExerciseRec, 4);
        viewIdMap.put(R.id.imgNorberio, 5);
        viewIdMap.put(R.id.tvExerciseTime, 6);
        viewIdMap.put(R.id.tvPhotoAppend, 7);
        viewIdMap.put(R.id.ibDelete, 8);
    }

    /**
     * Dirty-flag bits: 2 marks data as changed and 4 marks a full invalidation. Zero means nothing
     * is pending. Every read and write happens under synchronized (this).
     */
    public long posRWX = -1L;
    public final CardView cardRoot;

    public NorberioViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 9 is the size of the bindings array, one slot for each index from 0 to 8 that the other
        // constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewIdMap));
    }

    public NorberioViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 passed to the superclass means no observable local fields are tracked, which is
        // why onFieldChange has nothing to handle.
        super(bindingComponent, view, 0, (ImageButton) bindings[8], (ImageView) bindings[5], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4]);
        this.layoutEmpty.setTag(null);
        this.layoutViewData.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvExerciseTitle.setTag(null);
        setRootTag(view);
        // Sets bit 4 so the first executeBindings pass applies the initial data, even before
        // setData is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.posRWX != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.posRWX = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long localFieldId;
        java.lang.String strPosRWX = null;
        int layoutEmptyPosRWX = 0;
        int layoutViewDataPosRWX = 0;
        synchronized (this) {
            localFieldId = this.posRWX;
            // Copies and clears the flags in one locked step. A setData that runs after this point
            // sets its bit again, so it is picked up by the next pass.
            this.posRWX = 0;
        }
        DetailResponse.ExerciseItem data = this.mData;
        // 6 covers bit 2 (data changed) and bit 4 (full invalidation). For example, after
        // invalidateAll the flags are 4, and 6 & 4 is 4, so the views are updated.
        if ((6 & localFieldId) != 0) {
            String strExerciseName = null;
            int exerciseId = 0;
            if (data != null) {
                strExerciseName = data.ExerciseName;
                exerciseId = data.ExerciseID;
            }
            // an ExerciseID of -1 marks an empty slot
            boolean hasData = exerciseId != -1;
            boolean boolEmpty = exerciseId == -1;
            if ((6 & localFieldId) != 0) {
                if (hasData) {
                    localFieldId |= 64;
                } else {
                    localFieldId |= 32;
                }
            }
            if ((6 & localFieldId) != 0) {
                if (boolEmpty) {
                    localFieldId |= 16;
                } else {
                    localFieldId |= 8;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. An ExerciseID of -1 hides the data layout,
            // while any other value shows it. Null data leaves exerciseId at 0, so the data layout
            // shows with a null title.
            layoutViewDataPosRWX = hasData ? 0 : 8;
            // layoutEmpty keeps its default of 0 (VISIBLE) only when the id is -1. With ExerciseID
            // 5, it becomes 8, so exactly one of the two layouts is visible.
            if (!boolEmpty) {
                layoutEmptyPosRWX = 8;
            }
            strPosRWX = strExerciseName;
        }
        if ((6 & localFieldId) != 0) {
            this.layoutEmpty.setVisibility(layoutEmptyPosRWX);
            this.layoutViewData.setVisibility(layoutViewDataPosRWX);
            TextViewBindingAdapter.setText(this.tvExerciseTitle, strPosRWX);
        }
    }

    @Override
    public void setAdapter(ProNorberioActivity adapter) {
        // Stores only. Unlike setData, it sets no flag and requests no rebind.
        this.mAdapter = adapter;
    }

    @Override
    public void setData(DetailResponse.ExerciseItem data) {
        this.mData = data;
        synchronized (this) {
            this.posRWX |= 2;
        }
        // Property id 2 matches the variable id that setVariable routes to setData.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 1 and 2 are recognised; any other id leaves the binding unchanged and
        // returns false.
        if (1 == variableId) {
            setAdapter((ProNorberioActivity) variable);
        } else if (2 == variableId) {
            setData((DetailResponse.ExerciseItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
