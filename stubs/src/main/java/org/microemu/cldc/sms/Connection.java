/*
 * Stand-in for the phone network's SMS service (WMA "sms://" connections). MicroEmulator's
 * Connector looks for org.microemu.cldc.sms.Connection; this one shadows the do-nothing class of
 * microemu-jsr-120. It makes text messages; send writes each message's address and text to the
 * file named by the system property sms.outbox (appended, one "address<TAB>text" line per
 * message), or to standard output when none is set; receive returns one text message holding
 * what the file named by the system property sms.inbox holds, and removes the file (the message
 * has left the inbox).
 */
package org.microemu.cldc.sms;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation {

	private String address;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
		Connection c = new Connection();
		c.address = name;
		return c;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	public Message newMessage(String type, String address) {
		Text m = new Text();
		m.address = address;
		return m;
	}

	public int numberOfSegments(Message message) {
		return 1;
	}

	public void send(Message message) throws IOException {
		String line = message.getAddress() + "\t" + ((TextMessage) message).getPayloadText();
		String outbox = System.getProperty("sms.outbox");
		if (outbox == null) {
			System.out.println("SMS " + line);
			return;
		}
		PrintStream out = new PrintStream(new FileOutputStream(outbox, true), true, "UTF-8");
		out.println(line);
		out.close();
	}

	public Message receive() throws IOException {
		String inbox = System.getProperty("sms.inbox");
		if (inbox == null) {
			throw new IOException("no sms.inbox set");
		}
		InputStream in = new FileInputStream(inbox);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1; b = in.read()) {
			bytes.write(b);
		}
		in.close();
		new File(inbox).delete();
		Text m = new Text();
		m.address = address;
		m.text = new String(bytes.toByteArray(), "UTF-8");
		return m;
	}

	public void setMessageListener(MessageListener listener) {
	}

	public void close() {
	}

	static class Text implements TextMessage {
		String address, text;
		final Date time = new Date();

		public String getAddress() { return address; }
		public void setAddress(String a) { address = a; }
		public Date getTimestamp() { return time; }
		public String getPayloadText() { return text; }
		public void setPayloadText(String t) { text = t; }
	}
}
