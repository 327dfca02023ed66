/*
 * Supplies the shared plumbing for the notice lists: onBindViewHolder hands each position to the
 * holder's own onBindView. Subclasses still provide onCreateViewHolder and getItemCount. The
 * adapter keeps the RecyclerView it is attached to, which holders use both as the inflation parent
 * and as the first argument of item clicks.
 */
package com.brarania.app.gonggao;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base for the notice lists. Holders inflate their own layout and bind themselves; a row tap goes
 * to the OnItemClickListener. A RecyclerView without a LayoutManager gets a vertical one.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> implements ResourcesAction {

    private final Context mContext;
    /**
     * Set on attach and cleared on detach, so it is null whenever the adapter is not in a
     * RecyclerView.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * An inner class so each holder can reach the adapter's context, RecyclerView and click
     * listener.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(int layoutId) {
            // Pager pages are built without a RecyclerView, so the parent may be null.
            this(LayoutInflater.from(mContext).inflate(layoutId, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, so a tap anywhere on it reaches onClick.
            itemView.setOnClickListener(this);
        }

        public abstract void onBindView(int position);

        /**
         * Searches only this row's views and returns the caller's view type, so no cast is needed.
         */
        public final <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row has no place in the current layout, for example during
            // removal; such taps are dropped.
            int position = getLayoutPosition();
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(mRecyclerView, v, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
