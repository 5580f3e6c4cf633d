/*
 * RecyclerView adapter that shows each string in the list as a TagView inside a TagViewHolder. The
 * framework overrides pass straight to the typed overloads named a. When binding, each item gets
 * horizontal margins of b, and the outermost edges get four times b.
 */
package com.facebook.ads.internal.view.g;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvira.downvideodownloaderer.view.TagView;
import com.calvira.downvideodownloaderer.view.TagViewHolder;

import java.util.List;

public class d extends RecyclerView.Adapter {
    /**
     * Read on every bind and count, so any change to it must be followed by an adapter notify
     * call.
     */
    public final List<String> a;
    public final int b;


    public d(List<String> items, int spacing) {

        this.a = items;
        this.b = spacing;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    public TagViewHolder a(ViewGroup parent, int viewType) {
        TagView itemView = new TagView(parent.getContext());
        return new TagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is built by a(parent, viewType).
        this.a((TagViewHolder) holder, position);
    }

    public void a(TagViewHolder holder, int position) {

        String item = a.get(position);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT);
        // first and last items get a wider outer margin
        lp.setMargins((position == 0 ? b * 4 : b), 0,
                (position >= getItemCount() - 1 ? b * 4 : b), 0);
        // Fresh params on each bind overwrite margins a recycled view kept from its earlier
        // position.
        holder.tagView.setLayoutParams(lp);
        holder.tagView.setText(item);


    }

    @Override
    public int getItemCount() {
        return a.size();
    }

}
