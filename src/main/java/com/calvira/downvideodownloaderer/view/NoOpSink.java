package com.calvira.downvideodownloaderer.view;

/**
 * A no-op implementation of {@link Sink}.
 */
public final class NoOpSink implements Sink {}
