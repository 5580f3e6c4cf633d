/*
 * Tile model for a multi-type adapter; getItemType returns the stored type so that each tile gets
 * the layout for its kind.
 */
package com.calvira.downvideodownloaderer.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A tile of the home grid: type 1 is a saved site, 2 the "add" tile, 3 a promoted tile.
 */
public class ShortcutItem implements MultiItemEntity {
    public String title;
    public String url;
    public int type;

    public ShortcutItem(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    /**
     * Title and url stay null for tiles built with this constructor.
     */
    public ShortcutItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
