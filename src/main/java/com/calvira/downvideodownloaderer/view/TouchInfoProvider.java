/*
 * One method that returns touch data as string keys and string values.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.Map;

public interface TouchInfoProvider {
    Map<String, String> getTouchData();
}
