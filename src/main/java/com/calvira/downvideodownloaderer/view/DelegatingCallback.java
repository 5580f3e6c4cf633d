/*
 * Holds a RequestHandler as a ResultCallback, declaring no methods itself.
 */
package com.calvira.downvideodownloaderer.view;

public class DelegatingCallback implements ResultCallback {
	public final RequestHandler delegate;

	public DelegatingCallback(RequestHandler callback) {
		this.delegate = callback;
	}
}
