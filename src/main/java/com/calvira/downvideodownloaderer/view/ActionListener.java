/*
 * Empty interface with no methods, so it declares no contract.
 */
package com.calvira.downvideodownloaderer.view;

public interface ActionListener {}
