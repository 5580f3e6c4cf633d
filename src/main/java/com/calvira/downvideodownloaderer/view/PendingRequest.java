/*
 * Holds a name, a label and a timestamp fixed at construction, plus a mutable completed flag that
 * starts false.
 */
package com.calvira.downvideodownloaderer.view;

public final class PendingRequest {
  public final String name;
  public final String label;
  public final long timestamp;
  public boolean completed;

  public PendingRequest(String name, String label, long timestamp) {
    this.name = name;
    this.label = label;
    this.timestamp = timestamp;
    this.completed = false;
  }
}
