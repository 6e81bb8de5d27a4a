/* Stand-in for the device's application manager API (com.sonyericsson.ams): the JAR to install cannot be read. */
package com.sonyericsson.ams;

public class InvalidResourceException extends Exception {
	public InvalidResourceException(String message) {
		super(message);
	}
}
