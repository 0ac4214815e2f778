/*
 * Runs a reader thread that turns the socket's byte stream into Message objects and passes each to
 * the SocketServer. Each frame starts with an unsigned 16-bit size and a 16-bit type, and types in
 * the listed set carry one extra flag byte before the payload. The static counter totals received
 * frame sizes, and a read failure while still running stops the network and asks the view to
 * restart.
 */
package cn.alrinex.pgup.client;

import cn.alrinex.liaozhai.client.GameView;

import java.io.DataInputStream;
import java.io.IOException;

public class Input implements Runnable {
	private DataInputStream in;
	public static int getSize = 0;
	private short type = 0;
	private int size = 0;
	private boolean runing = true;
	private boolean isGzip = false;
	private SocketServer server = null;

	/**
	 * Types whose frames carry an extra flag byte after the type; a flag value of 1 marks the
	 * payload as gzip.
	 */
	private final short[] zipMsgType = { 20815, 20709, 20710, 20717, 20409, 20412, 20714, 20101, 20201, 21001, 20911,
			20407, 20724, 20413, 20414, 20801, 20802, 20803, 20805, 20807, 20816, 20424, 20439, 20810, 20812,

			20818, 20425, 20814, 10919, 20920, 20901, 20907, 20203,

			20204, 20206, 20446, 20456, 20104, 21008, 21009, 20915, 20912, 20208, 20461, 20462,

			20469, 22001, 20475, 20719, 20477, 20483, 20918, 21016,

			21017, 20210, 20122, 21031, 20215, 20124, 20127, 20125, 22006, 23002, 21039, 21040, 20131, 20822 };

	public Input(DataInputStream _in, SocketServer _server) {
		this.in = _in;
		this.server = _server;
		new Thread(this).start();
	}
	int reSize = 0;
	public void run() {

		try {
			while (PGUPMidlet.isRuning && this.runing && (size = in.readShort()) != -1) {
				// readShort is signed, so the mask maps it to 0..65535; for example, a raw -32768
				// becomes 32768.
				size = (0xffff & size);

				type = in.readShort();
				GameView.print("收到消息Type: " + type + ",size:  " + size);
				isGzip = false;
				byte[] data = null;
				// 压缩类消息带有一个额外的压缩标志字节
				for (int i = 0; i < zipMsgType.length; i++) {
					if (type == zipMsgType[i]) {
						isGzip = in.readByte() == 1;
						if (size < 5) {
							throw new IOException("invalid message size: " + size);
						}
						// size counts the whole frame: 2 size bytes, 2 type bytes and here 1 flag
						// byte, so a size of 20 leaves 15 payload bytes.
						data = new byte[size - 5];
						break;
					}
				}
				if (data == null) {
					if (size < 4) {
						throw new IOException("invalid message size: " + size);
					}
					data = new byte[size - 4];
				}
				// read may return fewer bytes than asked for, so the rest are filled one byte at a
				// time.
				if ((reSize = in.read(data)) != data.length) {
					while (reSize < data.length) {
						data[reSize++] = in.readByte();
					}
				}
				Message msg = new Message(this.type, data);
				msg.isGzip = isGzip;
				server.messageReceived(msg);
				getSize += size;
				Thread.sleep(5);
			}
		} catch (Exception IOErr) {
			IOErr.printStackTrace();
			if (PGUPMidlet.isRuning && runing) {
				server.stopNetwork(true);
				GameView.isRestart = true;
			}
		}
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		this.runing = false;
		GameView.print("input----------------------------->stop");
	}

	
}
