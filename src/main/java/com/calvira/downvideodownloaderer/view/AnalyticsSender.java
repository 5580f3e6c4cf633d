package com.calvira.downvideodownloaderer.view;

import java.util.Map;

public interface AnalyticsSender {
    void logViewability(String impressionId, Map<String, String> params);
}
