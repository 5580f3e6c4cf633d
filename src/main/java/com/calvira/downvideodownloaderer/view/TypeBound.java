/*
 * Empty marker interface with a nested generic Factory bounded to TypeBound subtypes.
 */
package com.calvira.downvideodownloaderer.view;

public interface TypeBound {

    interface Factory<T extends TypeBound> {
    }

}
