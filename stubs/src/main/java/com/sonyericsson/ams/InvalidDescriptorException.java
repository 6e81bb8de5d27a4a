/* Stand-in for the device's application manager API (com.sonyericsson.ams): the JAD to install cannot be read or is malformed. */
package com.sonyericsson.ams;

public class InvalidDescriptorException extends Exception {
	public InvalidDescriptorException(String message) {
		super(message);
	}
}
