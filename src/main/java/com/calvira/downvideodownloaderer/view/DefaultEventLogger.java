package com.calvira.downvideodownloaderer.view;

import java.util.Map;

public interface DefaultEventLogger {
    void logImpression(String clientToken, Map<String, String> params);
}
