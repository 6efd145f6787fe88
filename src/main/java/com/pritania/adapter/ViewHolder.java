/*
 * Reuses a row's inflated view: get builds a holder only for a fresh row and tags the view with
 * it, and for a recycled row it takes that holder back from the tag. getView caches each
 * findViewById result by id, so a lookup runs once per row.
 */
package com.pritania.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for CommonAdapter: caches the row's views by id and knows the row's current
 * position.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int itemPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row is recycled.
        convertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
        // Set on every bind, since a recycled holder may have shown another position before.
        holder.itemPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if the requested type does not match the view, the error shows where the
        // caller assigns the result.
        return (T) view;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    View getConvertView() {
        return convertView;
    }
}
