/*
 * An interface with no methods; it places no demands on implementers.
 */
package com.calvira.downvideodownloaderer.view;

public interface Sink {
}
