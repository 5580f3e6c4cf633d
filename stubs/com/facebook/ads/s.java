// Stand-in for the Facebook Audience Network SDK's media cache flags, com.facebook.ads.s.
package com.facebook.ads;

public enum s {
    NONE, ICON, IMAGE, VIDEO, ALL
}
