package app.models;

import android.view.View;

/**
 * A model shown as one view of type T, inflated from getDefaultLayout(). By default it spans the
 * whole row.
 */
public abstract class SingleViewModel<T extends View> {

    public abstract int getDefaultLayout();

    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
