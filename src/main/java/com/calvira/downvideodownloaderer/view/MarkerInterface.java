/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.calvira.downvideodownloaderer.view;

public interface MarkerInterface {}
