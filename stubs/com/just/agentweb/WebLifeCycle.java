// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: ends an AgentWeb's web view.
package com.just.agentweb;

public interface WebLifeCycle {
    /**
     * Only onDestroy is declared here, whereas AgentWeb's WebLifeCycle also has onPause and
     * onResume.
     */
    void onDestroy();
}
