/*
 * Adds nothing to RecyclerView. Its three constructors pass through the code, XML-attribute and
 * style forms, so it can be created in code or declared in layouts.
 */
package com.brarania.app.gonggao;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The notice lists' RecyclerView; the adapter sets its LayoutManager.
 */
public class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
