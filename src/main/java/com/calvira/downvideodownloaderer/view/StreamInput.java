package com.calvira.downvideodownloaderer.view;

/**
 * The input a demuxer reads; DefaultStreamInput is the one implementation.
 */
public interface StreamInput {
}
