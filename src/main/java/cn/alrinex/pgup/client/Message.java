package cn.alrinex.pgup.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One network message: a type and a body. Puts append to the body and gets read it from a
 * separate cursor, with DataInput/DataOutput encoding (big-endian, strings as writeUTF). Reading
 * past the end gives 0, false, "" or null and leaves the cursor at the end.
 */
public class Message {
	private static final byte[] EMPTY = new byte[0];

	/** Set by Input from the frame's flag byte. Nothing acts on it. */
	public boolean isGzip;

	// Kept unsigned (0..65535), so HEAT_BEAT 65533 stays 65533 when Input passes a short.
	private int type;
	private byte[] buf;
	private int len = 0;
	private int pos = 0;

	public Message(int type) {
		this(type, 32);
	}

	/** size is only the starting capacity of the body. */
	public Message(int type, int size) {
		this.type = type & 0xFFFF;
		this.buf = size > 0 ? new byte[size] : EMPTY;
	}

	/** A received message. The array becomes the body without a copy. */
	public Message(short type, byte[] data) {
		this.type = type & 0xFFFF;
		this.buf = data == null ? EMPTY : data;
		this.len = this.buf.length;
	}

	public int getType() {
		return type;
	}

	/**
	 * The whole frame as Input reads it: u16 length including the 4-byte header, u16 type, body.
	 * The message itself is not changed.
	 */
	public byte[] getDataBytes() {
		int frameLen = len + 4;
		// 0xFFFF would read as -1 on the other side and end its reader.
		if (frameLen > 0xFFFE) {
			throw new IllegalStateException("message too long: " + frameLen);
		}
		byte[] frame = new byte[frameLen];
		frame[0] = (byte) (frameLen >> 8);
		frame[1] = (byte) frameLen;
		frame[2] = (byte) (type >> 8);
		frame[3] = (byte) type;
		System.arraycopy(buf, 0, frame, 4, len);
		return frame;
	}

	/** Moves the read cursor back to the start. The body is kept. */
	public void reset() {
		pos = 0;
	}

	/** Drops the body. */
	public void clean() {
		buf = EMPTY;
		len = 0;
		pos = 0;
	}

	// ---------------------------------------------------------------- write

	private void ensure(int n) {
		if (len + n > buf.length) {
			byte[] nb = new byte[Math.max(buf.length * 2, len + n)];
			System.arraycopy(buf, 0, nb, 0, len);
			buf = nb;
		}
	}

	public void putByte(byte b) {
		ensure(1);
		buf[len++] = b;
	}

	public void putBoolean(boolean b) {
		putByte((byte) (b ? 1 : 0));
	}

	public void putShort(short s) {
		ensure(2);
		buf[len++] = (byte) (s >> 8);
		buf[len++] = (byte) s;
	}

	public void putInt(int v) {
		ensure(4);
		for (int shift = 24; shift >= 0; shift -= 8) {
			buf[len++] = (byte) (v >> shift);
		}
	}

	public void putLong(long v) {
		ensure(8);
		for (int shift = 56; shift >= 0; shift -= 8) {
			buf[len++] = (byte) (v >> shift);
		}
	}

	/** As DataOutputStream.writeUTF. null is written as "". */
	public void putString(String s) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			new DataOutputStream(bout).writeUTF(s == null ? "" : s);
		} catch (IOException e) {
			// only a string over 65535 encoded bytes gets here
			throw new IllegalArgumentException(e.getMessage());
		}
		append(bout.toByteArray());
	}

	/** An int length, then the bytes. null is written as length 0. */
	public void putBytes(byte[] b) {
		if (b == null) {
			b = EMPTY;
		}
		putInt(b.length);
		append(b);
	}

	private void append(byte[] b) {
		ensure(b.length);
		System.arraycopy(b, 0, buf, len, b.length);
		len += b.length;
	}

	// ---------------------------------------------------------------- read

	/** True if n more bytes can be read; otherwise the cursor goes to the end. */
	private boolean has(int n) {
		if (n >= 0 && len - pos >= n) {
			return true;
		}
		pos = len;
		return false;
	}

	public byte getByte() {
		if (!has(1)) {
			return 0;
		}
		return buf[pos++];
	}

	public boolean getBoolean() {
		return getByte() != 0;
	}

	public short getShort() {
		if (!has(2)) {
			return 0;
		}
		int v = ((buf[pos] & 0xFF) << 8) | (buf[pos + 1] & 0xFF);
		pos += 2;
		return (short) v;
	}

	public int getInt() {
		if (!has(4)) {
			return 0;
		}
		int v = 0;
		for (int i = 0; i < 4; i++) {
			v = (v << 8) | (buf[pos++] & 0xFF);
		}
		return v;
	}

	public long getLong() {
		if (!has(8)) {
			return 0;
		}
		long v = 0;
		for (int i = 0; i < 8; i++) {
			v = (v << 8) | (buf[pos++] & 0xFF);
		}
		return v;
	}

	/** As DataInputStream.readUTF. Never null. */
	public String getString() {
		if (!has(2)) {
			return "";
		}
		int n = ((buf[pos] & 0xFF) << 8) | (buf[pos + 1] & 0xFF);
		if (len - pos - 2 < n) {
			pos = len;
			return "";
		}
		String s;
		try {
			s = new DataInputStream(new ByteArrayInputStream(buf, pos, n + 2)).readUTF();
		} catch (IOException e) {
			s = "";
		}
		pos += n + 2;
		return s;
	}

	/** An int length, then that many bytes, as a new array. null if the length is bad. */
	public byte[] getBytes() {
		if (!has(4)) {
			return null;
		}
		int n = getInt();
		if (!has(n)) {
			return null;
		}
		byte[] b = new byte[n];
		System.arraycopy(buf, pos, b, 0, n);
		pos += n;
		return b;
	}
}
