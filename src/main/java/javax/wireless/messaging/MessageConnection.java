/*
 * Sends text messages by SMS to the number given at construction. newMessage supplies a
 * TextMessage for the caller to fill, and send passes its text to the default SmsManager with no
 * sent or delivery callbacks.
 */
package javax.wireless.messaging;

import android.telephony.gsm.SmsManager;

import java.io.IOException;

import javax.microedition.io.Connection;

public class MessageConnection extends Connection {
	public final static int TEXT_MESSAGE = 1;
	public String no;

	public MessageConnection(String no) {
		this.no = no;
	}

	public TextMessage newMessage(int type) {
		if (type == TEXT_MESSAGE) {
			return new TextMessage();
		} else {
			return null;
		}
	}

	@Override
	public void setTimeout(boolean flag) throws IOException {

	}

	@Override
	public void setMode(int mode) throws IOException {

	}

	public void send(TextMessage msg) {
		SmsManager manager = SmsManager.getDefault();

		manager.sendTextMessage(no, null, msg.geiContent(), null, null);
	}
}
