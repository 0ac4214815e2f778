/*
 * Queues outgoing packets and writes them oldest first on its own thread, adding each written
 * length to a static counter. addMsg appends a packet and wakes the writer; while the queue is
 * empty, the writer waits on this object until addMsg or stop notifies it.
 */
package cn.alrinex.pgup.client;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class OutPut implements Runnable {
	private DataOutputStream out = null;
	private Vector msgs = new Vector();
	private boolean runing = true;
	public static int sendSize = 0;

	public OutPut(DataOutputStream _out) {
		this.out = _out;
		new Thread(this).start();
	}

	public void addMsg(byte[] m) {
		msgs.addElement(m);
		synchronized (this) {
			this.notifyAll();
		}
	}

	public void run() {
		while (PGUPMidlet.isRuning && runing) {
			if (msgs.size() > 0) {
				byte[] msg = (byte[]) msgs.elementAt(0);
				msgs.removeElementAt(0);
				try {
					out.write(msg);
					out.flush();
					sendSize += msg.length;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				synchronized (this) {
					try {
						if (msgs.size() == 0 && runing) {
							wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		try {
			this.runing = false;
			synchronized (this) {
				this.notifyAll();
			}
		} catch (Exception e) {

		}

	}

}
