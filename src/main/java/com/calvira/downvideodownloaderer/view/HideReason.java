/*
 * Holds a hide reason's id and its description, both set once in the constructor.
 */
package com.calvira.downvideodownloaderer.view;

public class HideReason {
    public final String id;
    public final String description;

    public HideReason(String id, String description) {
        this.id = id;
        this.description = description;
    }
}
