/*
 * Declares an empty final class with no fields or methods.
 */
package com.calvira.downvideodownloaderer.view;

public final class ConstantsHolder {}
