package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An HTTP page read as a game message (NET and WAP), and an SMS sent through Connector. */
@RunWith(AppRunner.class)
public class HttpSmsTest {
	@Test
	public void pagesArriveAsGameMessages() throws Exception {
		// Port 0 lets the system choose a free port, read back below for the URLs.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", ex -> {
			// The body echoes the request path, so each check shows which path was fetched.
			byte[] body = ("page " + ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		http.start();
		BlockingQueue<Message> got = new LinkedBlockingQueue<>();
		// Messages are only collected into the queue that the test thread polls.
		SocketServer game = new SocketServer(null) {
			@Override
			public void messageReceived(Message msg) {
				got.add(msg);
			}
		};
		String host = "127.0.0.1:" + http.getAddress().getPort();
		try {
			new ReadFormHttp("http://" + host + "/net", game, (short) 10600);
			// poll gives null after 20 seconds, so a missing page fails on the next line as a
			// NullPointerException.
			Message net = got.poll(20, TimeUnit.SECONDS);
			assertEquals(10600, net.getType());
			assertEquals("page /net", new String(net.getBytes(), StandardCharsets.UTF_8));
			// the WAP gateway is this machine for the test
			System.setProperty("wap.gateway", host);
			new ReadFormHttp("game.example", "/wap", game, (short) 10601);
			Message wap = got.poll(20, TimeUnit.SECONDS);
			assertEquals(10601, wap.getType());
			assertEquals("page /wap", new String(wap.getBytes(), StandardCharsets.UTF_8));
		} finally {
			// Runs even when an assertion fails, so the port is released.
			http.stop(0);
		}
	}

	@Test
	public void smsGoesToSmsManager() throws Exception {
		MessageConnection sms = (MessageConnection) Connector.open("sms://10086");
		TextMessage text = sms.newMessage(MessageConnection.TEXT_MESSAGE);
		text.setPayloadText("CXYE");
		sms.send(text);
		assertEquals("10086", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("CXYE", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}
}
