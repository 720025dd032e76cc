package com.galdetia.pocstar.common.biz.widget.step.adapter;

import android.view.View;

import com.galdetia.pocstar.common.biz.widget.step.StepView;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of a {@link StepView}: one view per item, in list order.
 */
public abstract class StepAdapter<T> {

    private final List<T> data;

    public StepAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getData(int position) {
        return data.get(position);
    }

    /**
     * Creates the content view of one step.
     */
    public abstract View getItem(StepView<T> stepView, int position, T item);
}
