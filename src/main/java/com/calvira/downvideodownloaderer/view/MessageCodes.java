/*
 * Collects integer codes whose values match the digits in their names, grouped by thousands and
 * hundreds.
 */
package com.calvira.downvideodownloaderer.view;

public final class MessageCodes {

    /**
     * The fields are static but not final, so they are not compile-time constants: they cannot
     * serve as switch case labels, and any code may reassign them, changing what later comparisons
     * see.
     */
    public static int CODE_1001 = 1001;
    public static int CODE_1002 = 1002;
    public static int CODE_1003 = 1003;
    public static int CODE_1004 = 1004;
    public static int CODE_1005 = 1005;
    public static int CODE_1006 = 1006;
    /**
     * Numbers are not consecutive, 1007 and 1202 have no field, so the next value in a group
     * cannot be inferred from its neighbours.
     */
    public static int CODE_1008 = 1008;
    public static int CODE_1009 = 1009;
    public static int CODE_1010 = 1010;
    public static int CODE_1011 = 1011;
    public static int CODE_1012 = 1012;
    public static int CODE_1013 = 1013;
    public static int CODE_1014 = 1014;
    public static int CODE_1015 = 1015;
    public static int CODE_1016 = 1016;
    public static int CODE_1017 = 1017;
    public static int CODE_1018 = 1018;

    public static int CODE_1101 = 1101;

    public static int CODE_1201 = 1201;

    public static int CODE_1203 = 1203;
    public static int CODE_1204 = 1204;

    public static int CODE_1301 = 1301;
    public static int CODE_1302 = 1302;
    public static int CODE_1303 = 1303;
    public static int CODE_1304 = 1304;
    public static int CODE_1306 = 1306;
    public static int CODE_1307 = 1307;
    /**
     * Declared after 1307 but holding 1305; declaration order has no effect on the values.
     */
    public static int CODE_1305 = 1305;

    public static int CODE_1501 = 1501;
    public static int CODE_1502 = 1502;

    public static int CODE_1601 = 1601;
    public static int CODE_1602 = 1602;

    public static int CODE_1701 = 1701;

    public static int CODE_1801 = 1801;
    public static int CODE_1802 = 1802;
    public static int CODE_1803 = 1803;
    public static int CODE_1804 = 1804;
    public static int CODE_1805 = 1805;

    public static int CODE_2001 = 2001;

    public static int CODE_2101 = 2101;
    public static int CODE_2102 = 2102;
    public static int CODE_2103 = 2103;
    public static int CODE_2104 = 2104;

    public static int CODE_2203 = 2203;
    public static int CODE_2204 = 2204;

    public static int CODE_2303 = 2303;
    public static int CODE_2304 = 2304;
    public static int CODE_2305 = 2305;
    public static int CODE_2306 = 2306;
    public static int CODE_2307 = 2307;
    public static int CODE_2308 = 2308;

}
