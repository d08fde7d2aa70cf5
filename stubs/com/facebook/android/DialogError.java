/*
 * Stand-in (stubs/) for a failed Facebook dialog.
 */
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String pMessage) {
		super(pMessage);
	}
}
