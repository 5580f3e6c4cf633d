package com.calvira.downvideodownloaderer.view;

import java.util.Map;

public interface EventBusImpl {
    void send(String eventName, Map<String, String> params);
}
