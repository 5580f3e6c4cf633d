/*
 * A ViewHolder that keeps its item view typed as TagView, so binding needs no cast.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.recyclerview.widget.RecyclerView;

public class TagViewHolder extends RecyclerView.ViewHolder {
    public final TagView tagView;

    public TagViewHolder(TagView tagView) {
        super(tagView);
        this.tagView = tagView;
    }
}
