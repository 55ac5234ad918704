/*
 * Compound view for one bar-graph result: a title, a value, a unit and a graph image. The
 * constructors that take attributes inflate layout_bar_graph into this view, cache the four child
 * views, then fill the title and unit from XML attributes. The setters later replace any of these
 * at runtime. Inflation must come before applyAttributes, because that method writes into
 * titleView and unitView.
 */
package com.bravimex.bodykeykorea.ui.inbody_weight_inbody;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CalendarStyleable;

import com.bravimex.bodykeykorea.R;

public class InBodyResultView extends ConstraintLayout {

    public TextView titleView;
    public TextView valueView;
    public TextView unitView;
    public ImageView graphImage;

    public InBodyResultView(Context context) {
        // Only the super call runs here, so all four child fields stay null and any setter called
        // on a view built this way throws NullPointerException.
        super(context);
    }

    public InBodyResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
        applyAttributes(context, attrs, 0);
    }

    public InBodyResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
        applyAttributes(context, attrs, defStyleAttr);
    }

    // Attribute 0 is the title text, attribute 1 the unit text.
    public final void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, CalendarStyleable.inbody_result_view, defStyleAttr, 0);
        // i is post-incremented, so the title reads index 0 and the unit reads index 1; reordering
        // the styleable array would swap them.
        int i = 0;
        titleView.setText(array.getString(i++));
        unitView.setText(array.getString(i++));
        // Returns the TypedArray to the framework for reuse, so no reads may follow.
        array.recycle();
    }

    public final void inflateViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as parent but without attaching gives root layout params suited to
        // this ConstraintLayout; addView then attaches it.
        View root = inflater.inflate(R.layout.layout_bar_graph, this, false);
        addView(root);

        titleView = root.findViewById(R.id.tvGraphTitle);
        valueView = root.findViewById(R.id.tvResultValue);
        unitView = root.findViewById(R.id.tvUnit);
        graphImage = root.findViewById(R.id.imgBarGraph);
    }

    public void setImageBitmap(Bitmap bitmap) {
        graphImage.setImageBitmap(bitmap);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Writes to unitView only and leaves titleView untouched.
     */
    public void setUnitOnTitle(String unit) {
        unitView.setText(unit);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
