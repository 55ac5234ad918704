/*
 * A SingleViewModel over a Space, with one fixed layout id and a span size of zero whatever the
 * arguments.
 */
package app.models;

import android.widget.Space;

import app.resources.LayoutIds;

public class EmptyViewModel extends SingleViewModel<Space> {

    @Override
    public int getDefaultLayout() {
        return LayoutIds.view_holder_empty_view;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return 0;
    }
}
