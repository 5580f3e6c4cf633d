/*
 * Mutable holder for one click URL, null until it is assigned.
 */
package com.calvira.downvideodownloaderer.view;

public class AdLinkData {
    public String clickUrl;
}
