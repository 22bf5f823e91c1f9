package com.renvorix.mimi.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for a list inside a scrolling page. RecyclerView's auto-measure
 * (on for LinearLayoutManager) already gives a wrap_content list the full height of all its items,
 * so nothing is overridden.
 */
public class FullLinearLayoutManager extends LinearLayoutManager {

    public FullLinearLayoutManager(Context context) {
        super(context);
    }
}
