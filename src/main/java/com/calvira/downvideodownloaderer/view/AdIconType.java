/*
 * Icon kinds; AdIcons indexes its glyph array by ordinal, so this order matters.
 */
package com.calvira.downvideodownloaderer.view;

public enum AdIconType {
    REPORT_AD, HIDE_AD, BACK_ARROW, CROSS, AD_CHOICES_ICON
}
