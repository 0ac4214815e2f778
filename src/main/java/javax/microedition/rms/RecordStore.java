package javax.microedition.rms;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.midlet.MIDlet;

/**
 * A named list of byte records, kept in one file per store under files/rms in the app's own
 * storage. Every addRecord and setRecord rewrites the file before returning, so saved data
 * survives the process being killed. Record ids start at 1 and are never reused.
 *
 * The game saves from the UI thread, the game thread and the network path, so every method takes
 * the same class-wide lock.
 */
public class RecordStore {

	/**
	 * Stores that are open at least once, by name. Opening a name again returns the same instance.
	 */
	private static final Map<String, RecordStore> openStores = new HashMap<String, RecordStore>();

	private final String name;

	private final File file;

	private int openCount;

	private int nextId = 1;

	private final Map<Integer, byte[]> records = new LinkedHashMap<Integer, byte[]>();

	private RecordStore(String name, File file) {
		this.name = name;
		this.file = file;
	}

	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
			throws RecordStoreException {
		synchronized (RecordStore.class) {
			RecordStore rs = openStores.get(recordStoreName);
			if (rs == null) {
				Context context = MIDlet.shareContext();
				if (context == null) {
					throw new RecordStoreException("no context");
				}
				File dir = new File(context.getFilesDir(), "rms");
				rs = new RecordStore(recordStoreName, new File(dir, fileName(recordStoreName)));
				try {
					if (rs.file.exists()) {
						rs.load();
					} else if (createIfNecessary) {
						dir.mkdirs();
						rs.save();
					} else {
						throw new RecordStoreException("not found: " + recordStoreName);
					}
				} catch (IOException e) {
					throw new RecordStoreException(e.toString());
				}
				openStores.put(recordStoreName, rs);
			}
			rs.openCount++;
			return rs;
		}
	}

	/**
	 * Each open needs its own close. After the last one the store is dropped from memory; its file
	 * is already up to date.
	 */
	public void closeRecordStore() throws RecordStoreNotOpenException, RecordStoreException {
		synchronized (RecordStore.class) {
			checkOpen();
			if (--openCount == 0) {
				openStores.remove(name);
			}
		}
	}

	public int getNumRecords() throws RecordStoreNotOpenException {
		synchronized (RecordStore.class) {
			checkOpen();
			return records.size();
		}
	}

	/**
	 * Returns the new record's id; the first record of a new store gets 1.
	 */
	public int addRecord(byte[] data, int offset, int numBytes)
			throws RecordStoreNotOpenException, RecordStoreException {
		synchronized (RecordStore.class) {
			checkOpen();
			int id = nextId++;
			records.put(id, Arrays.copyOfRange(data, offset, offset + numBytes));
			try {
				save();
			} catch (IOException e) {
				records.remove(id);
				nextId--;
				throw new RecordStoreException(e.toString());
			}
			return id;
		}
	}

	/**
	 * Returns a copy, so changing it does not change the store. An empty record gives an empty
	 * array, not null.
	 */
	public byte[] getRecord(int recordId) throws RecordStoreNotOpenException, RecordStoreException {
		synchronized (RecordStore.class) {
			checkOpen();
			return record(recordId).clone();
		}
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws RecordStoreNotOpenException, RecordStoreException {
		synchronized (RecordStore.class) {
			checkOpen();
			byte[] old = record(recordId);
			records.put(recordId, Arrays.copyOfRange(newData, offset, offset + numBytes));
			try {
				save();
			} catch (IOException e) {
				records.put(recordId, old);
				throw new RecordStoreException(e.toString());
			}
		}
	}

	private void checkOpen() throws RecordStoreNotOpenException {
		if (openCount <= 0) {
			throw new RecordStoreNotOpenException(name);
		}
	}

	private byte[] record(int recordId) throws RecordStoreException {
		byte[] data = records.get(recordId);
		if (data == null) {
			throw new RecordStoreException("invalid record id " + recordId);
		}
		return data;
	}

	/**
	 * Hex of the name's UTF-8 bytes, so any store name is a safe file name.
	 */
	private static String fileName(String storeName) {
		StringBuilder sb = new StringBuilder();
		try {
			for (byte b : storeName.getBytes("UTF-8")) {
				sb.append(Character.forDigit((b >> 4) & 0xF, 16));
				sb.append(Character.forDigit(b & 0xF, 16));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	/**
	 * File layout: int nextId, int count, then count times (int id, int length, length bytes).
	 */
	private void load() throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			nextId = in.readInt();
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				int id = in.readInt();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				records.put(id, data);
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Writes a temporary file and renames it over the old one, so a kill mid-write leaves the
	 * previous contents.
	 */
	private void save() throws IOException {
		File tmp = new File(file.getPath() + ".tmp");
		DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)));
		try {
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (Map.Entry<Integer, byte[]> e : records.entrySet()) {
				out.writeInt(e.getKey());
				out.writeInt(e.getValue().length);
				out.write(e.getValue());
			}
		} finally {
			out.close();
		}
		if (!tmp.renameTo(file)) {
			throw new IOException("cannot replace " + file);
		}
	}
}
