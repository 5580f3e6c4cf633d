/*
 * Declares an empty class with no fields or methods.
 */
package com.calvira.downvideodownloaderer.view;

public class PlaceholderThree {}
