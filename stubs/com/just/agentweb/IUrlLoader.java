// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: loads a url into an AgentWeb's web view.
package com.just.agentweb;

public interface IUrlLoader {
    /**
     * Only loadUrl is declared here, whereas AgentWeb's IUrlLoader also reloads, stops loading,
     * posts and loads data.
     */
    void loadUrl(String url);
}
