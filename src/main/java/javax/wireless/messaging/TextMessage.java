/*
 * Holds the message text; geiContent returns null until setPayloadText is called.
 */
package javax.wireless.messaging;

public class TextMessage {
	private String content;

	public void setPayloadText(String content) {
		this.content = content;
	}

	public String geiContent() {
		return content;
	}
}
