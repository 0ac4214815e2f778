/*
 * Checks the Message wire format both ways. The first test writes typed fields into a Message and
 * sends its bytes over a loopback socket, where Input parses them and hands each frame to the
 * overridden messageReceived. The test then reads the fields back in the same order. The second
 * test checks the exact bytes of one frame, and how reset and clean change reading and the body.
 */
package cn.alrinex.pgup.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.alrinex.liaozhai.client.IMessageType;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class MessageTest {

	@Test
	public void framesReadBackThroughInput() throws Exception {
		Message m = new Message(IMessageType.PLAYER_LOGIN);
		m.putByte((byte) -5);
		m.putShort((short) -300);
		m.putInt(123456789);
		m.putLong(-1L << 40);
		m.putBoolean(true);
		m.putString("中ξ|01");
		m.putString(null);
		m.putBytes(new byte[] { 1, 2, 3 });
		m.putInt(7);
		BlockingQueue<Message> got = new LinkedBlockingQueue<>();
		InetAddress lo = InetAddress.getLoopbackAddress();
		// Port 0 lets the system pick a free port, and the backlog of 1 is enough for the one
		// client socket, which accept pairs with the server-side socket s.
		try (ServerSocket ss = new ServerSocket(0, 1, lo); Socket c = new Socket(lo, ss.getLocalPort());
				Socket s = ss.accept()) {
			// This flag is set while the reader runs and cleared in finally, so it does not stay
			// set for later tests.
			PGUPMidlet.isRuning = true;
			new Input(new DataInputStream(s.getInputStream()), new SocketServer(null) {
				@Override
				public void messageReceived(Message msg) {
					got.add(msg);
				}
			});
			OutputStream out = c.getOutputStream();
			out.write(m.getDataBytes());
			out.write(new Message(IMessageType.HEAT_BEAT).getDataBytes());
			out.flush();
			Message r = got.poll(5, TimeUnit.SECONDS);
			assertEquals(IMessageType.PLAYER_LOGIN, r.getType());
			assertEquals(-5, r.getByte());
			assertEquals(-300, r.getShort());
			assertEquals(123456789, r.getInt());
			assertEquals(-1L << 40, r.getLong());
			assertEquals(true, r.getBoolean());
			assertEquals("中ξ|01", r.getString());
			// The null string was written and comes back as the empty string.
			assertEquals("", r.getString());
			assertArrayEquals(new byte[] { 1, 2, 3 }, r.getBytes());
			assertEquals(7, r.getInt());
			// past the end: defaults, no exception
			assertEquals(0, r.getInt());
			assertEquals("", r.getString());
			assertNull(r.getBytes());
			// The heartbeat frame sent after the first message comes through the same reader and
			// is reported with type 65533.
			assertEquals(65533, got.poll(5, TimeUnit.SECONDS).getType());
		} finally {
			PGUPMidlet.isRuning = false;
		}
	}

	@Test
	public void resetRereadsAndCleanDropsTheBody() {
		Message m = new Message(10051);
		m.putShort((short) 825);
		// The frame is a two-byte length of 6 that counts itself, then type 10051 as 0x2743, then
		// 825 as 0x0339 (3 × 256 + 57).
		assertArrayEquals(new byte[] { 0, 6, 0x27, 0x43, 0x03, 0x39 }, m.getDataBytes());
		assertEquals(825, m.getShort());
		// Reading 825 a second time after reset shows that reset rewinds the read position.
		m.reset();
		assertEquals(825, m.getShort());
		// After clean, the frame keeps only its length and type, so the length becomes 4.
		m.clean();
		assertArrayEquals(new byte[] { 0, 4, 0x27, 0x43 }, m.getDataBytes());
	}
}
