/*
 * Stand-in (stubs/) for an error that Facebook answers with.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String pMessage) {
		super(pMessage);
	}
}
