package com.calvira.downvideodownloaderer.view;

/**
 * DRM scheme data of a format. The streams read here carry none, so it holds nothing.
 */
public final class DrmInitData {
}
