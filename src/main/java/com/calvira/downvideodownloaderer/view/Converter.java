package com.calvira.downvideodownloaderer.view;

public interface Converter<T, R> {
}
