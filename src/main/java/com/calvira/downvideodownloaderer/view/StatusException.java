/*
 * An exception whose message is built from a Status: status.e, then ": ", then status.f, with an
 * empty string when status.f is null. For example, e = 7 with a null f gives the message "7: ".
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {

  public StatusException(@NonNull Status status) {
    super(buildMessage(status));
  }

  private static String buildMessage(Status status) {
    int code = status.e;
    String statusMessage = "";
    if (status.f != null) {
      statusMessage = status.f;
    }

    StringBuilder builder = new StringBuilder(TextUtil.lengthPlus(statusMessage, 13));
    builder.append(code).append(": ").append(statusMessage);
    return builder.toString();
  }
}
