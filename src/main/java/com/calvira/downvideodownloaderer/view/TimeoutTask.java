/*
 * Runs when an ad request runs out of time. It cancels the request, then sends a REQUEST tracking
 * event carrying the timeout value with error "-1" and message "timeout", and finally closes the
 * request on the controller.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.Map;

public class TimeoutTask implements Runnable {
	public final AdRequestController owner;
	public final AdRequest request;
	public final long timeout;
	public final TrackingConfig sender;

	public TimeoutTask(AdRequestController controller, AdRequest request, long timeout, TrackingConfig sender) {
		this.owner = controller;
		this.request = request;
		this.timeout = timeout;
		this.sender = sender;
	}

	@Override
	public void run() {
		// The request is cancelled before tracking is sent, so a late response cannot finish the
		// request after the timeout.
		this.owner.cancel(this.request);
		Map data = AdRequestController.buildTrackingParams(owner, timeout);
		data.put("error", "-1");
		data.put("msg", "timeout");
		AdRequestController.sendTracking(owner, sender.getTrackingUrl(TrackingEventType.REQUEST), data);
		this.owner.finishRequest();
	}
}
