/* Stand-in for the device's application manager API (com.sonyericsson.ams): no installed suite has the application. */
package com.sonyericsson.ams;

public class NoSuchApplicationException extends Exception {
	public NoSuchApplicationException(String message) {
		super(message);
	}
}
