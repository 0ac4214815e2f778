/*
 * Rebuilds PNG images from a compact pack format and keeps them for lookup by index, with optional
 * recoloured variants and avatar variants per entry. unpack reads the pack header (shared palette,
 * shared transparency bytes, entry count and an offset table), then for each entry either parse
 * builds images or ignore skips the same bytes, so the stream stays aligned. readPNG reassembles
 * one PNG from packed header, palette and data fields, computing chunk CRCs with calc_crc. Palette
 * variants come from getPalettedImage, which edits a copy of the PNG's PLTE chunk and refreshes
 * its CRC. globalPal and tRNS are shared state that only live during unpack.
 */
package cn.alrinex.liaozhai.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class KImagePack {
	/**
	 * Shared palette and transparency bytes, written verbatim into every PNG whose header lacks
	 * the own-palette flag; set at the start of unpack and cleared at its end.
	 */
	private byte[] globalPal;
	private byte[] tRNS;
	/**
	 * Maps the entry index, as a decimal string, to an Image[] of palette variants; created when
	 * the first paletted entry is parsed.
	 */
	private Hashtable imgPal;
	/**
	 * Maps the entry index, as a decimal string, to an Image[] of avatar images; entries found
	 * here have images[index] cleared.
	 */
	private Hashtable imgAvatar;
	private int[] idxArea;

	/**
	 * Base images by index; a slot stays null for entries that were not requested or were stored
	 * only as palette variants.
	 */
	protected Image[] images;
	private String pakFile;

	/**
	 * Built lazily by CRC32, separately from crc_table, which the static block fills eagerly.
	 */
	static int[] CRC_TABLE = null;

	/**
	 * Walks the PNG chunks from byte 8, past the signature, skipping length plus 12 bytes (length,
	 * type and CRC fields) per chunk until the type reads PLTE. For a 48-byte PLTE chunk at offset
	 * 33, layout becomes {41, 89, 16}: data start, CRC position, entry count. Without a PLTE chunk
	 * the loop runs past the array and throws.
	 */
	private static final void analyze(byte[] data, int[] layout) {
		int offset = 8;
		while (data[offset + 4] != 'P' || data[offset + 5] != 'L'
				|| data[offset + 6] != 'T' || data[offset + 7] != 'E')
			offset += readInt(data, offset) + 8 + 4;
		int chunkLen = readInt(data, offset);
		layout[2] = chunkLen / 3;
		layout[0] = offset + 8;
		layout[1] = offset + 8 + chunkLen;
	}

	/**
	 * Recomputes the PLTE CRC over the type field and palette data, from layout[0]-4 to the data
	 * end, and stores it big-endian at layout[1]; needed after replaceColor, since the old CRC no
	 * longer matches the edited palette.
	 */
	private static final void fillData(byte[] data, int[] layout) {
		int checksum = CRC32(data, layout[0] - 4, layout[0] + layout[2] * 3);
		data[layout[1]] = (byte) ((checksum >> 24) & 0xFF);
		data[layout[1] + 1] = (byte) ((checksum >> 16) & 0xFF);
		data[layout[1] + 2] = (byte) ((checksum >> 8) & 0xFF);
		data[layout[1] + 3] = (byte) (checksum & 0xFF);
	}

	/**
	 * Colours are paired by position, so palettedColors needs at least as many entries as
	 * originalColors. A failing Image.createImage yields null; an exception from analyze is not
	 * caught here.
	 */
	public static final Image getPalettedImage(byte[] data,
			int[] originalColors, int[] palettedColors) {
		// first copy the array
		byte[] tempData = new byte[data.length];
		// The copy lets parse reuse one PNG for every palette variant without earlier replacements
		// leaking into later ones.
		System.arraycopy(data, 0, tempData, 0, data.length);

		Image img = null;
		int[] layout = new int[3];
		analyze(tempData, layout);
		for (int i = 0; i < originalColors.length; i++) {
			replaceColor(tempData, layout, originalColors[i], palettedColors[i]);
		}
		fillData(tempData, layout);
		try {
			img = Image.createImage(tempData, 0, data.length);
		} catch (Exception ex) {
		}
		return img;
	}

	// =========================================================================
	private static final int crc_table[];
	static {
		// Standard reflected CRC-32 table with polynomial 0xedb88320, the checksum PNG chunks
		// carry; the inner loop runs eight times, once per bit.
		crc_table = new int[256];
		int c;
		int k, n;
		for (n = 0; n < 256; n++) {
			c = n;
			for (k = 8; --k >= 0;)
				if ((c & 1) != 0)
					c = 0xedb88320 ^ (c >>> 1);
				else
					c = c >>> 1;
			crc_table[n] = c;
		}
	}
	/**
	 * Returns the CRC-32 of len bytes from off, starting from all ones and inverting at the end,
	 * as an unsigned value in a long; callers cast it back to int before writing it.
	 */
	private static long calc_crc(byte[] buf, int off, int len) {
		int c = 0xffffffff;
		while (--len >= 0)
			c = crc_table[(c ^ buf[off++]) & 0xff] ^ (c >>> 8);
		return (c ^ 0xffffffff) & 0xffffffffL;
	}
	/**
	 * Same checksum as calc_crc over the half-open range [start, end), building CRC_TABLE on first
	 * use. A null buf drops the table and returns 0, so the next call rebuilds it.
	 */
	public static final int CRC32(byte[] buf, int start, int end) {
		if (buf != null) {
			if (CRC_TABLE == null)
				createCrcTable();
			long c = 0xffffffffL;
			int i;
			for (i = start; i < end; i++)
				c = (CRC_TABLE[(int) ((c ^ buf[i]) & 0xff)] & 0xffffffffL) ^ (c >> 8);
			return (int) (c ^ 0xffffffff);
		} else {
			CRC_TABLE = null;
			return 0;
		}
	}
	private static final void createCrcTable() {
		int c;
		int k, n;
		CRC_TABLE = new int[256];
		for (n = 0; n < 256; n++) {
			c = n;
			for (k = 0; k < 8; k++)
				if ((c & 1) == 1) {
					c = (0xedb88320) ^ (c >>> 1);
				} else {
					c >>>= 1;
				}
			CRC_TABLE[n] = c;
		}
	}

	// =========================================================================

	private static final int readInt(byte[] data, int offset) {
		// Big-endian, the byte order of PNG chunk lengths.
		return ((data[offset] & 0xFF) << 24)
				| ((data[offset + 1] & 0xFF) << 16)
				| ((data[offset + 2] & 0xFF) << 8)
				| (data[offset + 3] & 0xFF);
	}

	/**
	 * Only the first palette entry equal to oldColor's RGB is rewritten before the loop stops;
	 * later duplicates keep the old colour, and a colour absent from the palette changes nothing.
	 * The top eight bits of both ints are ignored.
	 */
	private static final void replaceColor(byte[] data, int[] layout,
			int oldColor, int newColor) {
		byte rr = (byte) ((oldColor >> 16) & 0xFF);
		byte gg = (byte) ((oldColor >> 8) & 0xFF);
		byte bb = (byte) (oldColor & 0xFF);

		for (int i = 0, offset = layout[0]; i < layout[2]; ++i, offset += 3) {
			if (rr == data[offset] && gg == data[offset + 1]
					&& bb == data[offset + 2]) {
				data[offset] = (byte) ((newColor >> 16) & 0xFF);
				data[offset + 1] = (byte) ((newColor >> 8) & 0xFF);
				data[offset + 2] = (byte) (newColor & 0xFF);
				break;
			}
		}
	}

	public KImagePack() {
	}

	/**
	 * Decodes the whole pack at once; an error is printed and leaves images as far as unpack got.
	 */
	public KImagePack(byte[] data) {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			unpack(dis);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Only records the resource path; nothing loads until unpack() or unpack(int[]) runs.
	 */
	public KImagePack(String pakFile) {
		this.pakFile = pakFile;
	}

	/**
	 * Requires images to be set, since it reads images.length.
	 */
	public final void destroy() {
		for (int i = 0; i < images.length; i++)
			images[i] = null;
		images = null;
		imgPal = null;
		imgAvatar = null;
	}

	/**
	 * Falls back to entry 0 when the lookup throws, for example on an index outside images.
	 */
	public final Image get(int index) {
		Image asPal = null;
		try {
			asPal = getAsPal(index, 0);
		} catch (Exception ex) {
			asPal = getAsPal(0, 0);
		}
		return asPal;
	}

	/**
	 * A negative avatarIdx selects the first avatar. An out-of-range avatarIdx returns
	 * images[index], which parse sets to null for entries with avatars; entries without avatars
	 * return images[index] as usual.
	 */
	public final Image getAsAvatar(int index, int avatarIdx) {
		Image image = images[index];
		if (imgAvatar != null) {
			String key = String.valueOf(index);
			if (imgAvatar.containsKey(key)) {
				Object tmp = imgAvatar.get(key);
				if (tmp != null) {
					Image[] img = (Image[]) tmp;
					if (avatarIdx < 0)
						image = img[0];
					else if (avatarIdx >= 0 && avatarIdx < img.length)
						image = img[avatarIdx];
				}
			}
		}
		return image;
	}

	/**
	 * Paletted entries have no base image, so an out-of-range pal returns images[index], which
	 * stays null for them.
	 */
	public final Image getAsPal(int index, int pal) {
		if (images == null)
			return null;
		if (imgPal != null) {
			String key = String.valueOf(index);
			boolean hasPal = imgPal.containsKey(key);
			if (!hasPal)
				return images[index];

			Object tmp = imgPal.get(key);
			if (tmp != null) {
				Image[] img = (Image[]) tmp;
				return (pal < img.length && pal >= 0) ? img[pal] : images[index];
			}
		}
		return images[index];
	}

	/**
	 * Consumes exactly the bytes parse reads for one entry so the next entry starts in the right
	 * place: the PNG fields, colorCount source colours plus palCount palettes of colorCount
	 * four-byte ints, then the avatar PNGs. Counts are signed bytes, so a count above 127 reads as
	 * negative and that section is treated as empty.
	 */
	private final void ignore(DataInputStream dis, int index) throws Exception {
		readPNG(dis); // IHDR, PLTE, IDAT

		int palCount = dis.readByte();
		if (palCount > 0) { // PLTE
			int colorCount = dis.readByte();
			dis.skipBytes(colorCount * 4);
			dis.skipBytes(palCount * colorCount * 4);
		}

		int avatarCount = dis.readByte(); // Avatar
		if (avatarCount > 0) {
			for (int x = 0; x < avatarCount; x++) {
				readPNG(dis);
			}
		}
	}

	public int length() {
		return images != null ? images.length : 0;
	}

	/**
	 * Per-entry stream order: packed PNG, palette count, colour count, source colours, each
	 * palette's colours, avatar count, avatar PNGs. Exceptions are only printed, so unpack
	 * continues with the next entry from wherever reading stopped.
	 */
	private final void parse(DataInputStream dis, int index) {
		try {
			byte[] pngData = readPNG(dis);
			int palCount = dis.readByte();
			if (palCount > 0) {
				if (imgPal == null)
					imgPal = new Hashtable();
				int colorCount = dis.readByte();
				// Original Color Table
				int[] palSrc = new int[colorCount];
				int x;
				for (x = 0; x < palSrc.length; x++)
					palSrc[x] = dis.readInt();
				Image[] palImages = new Image[palCount];
				for (x = 0; x < palCount; x++) {
					int[] pal = new int[colorCount]; // Palette Color Table
					for (int s = 0; s < pal.length; s++)
						pal[s] = dis.readInt();
					// Each variant starts from the same pngData, with palette entries equal to
					// palSrc[s] swapped for pal[s].
					palImages[x] = getPalettedImage(pngData, palSrc, pal);
				}
				String key = "" + index;
				imgPal.put(key, palImages);
			} else {
				images[index] = Image.createImage(pngData, 0, pngData.length);
			}

			int avatarCount = dis.readByte();// Avatar
			if (avatarCount > 0) {
				// Avatar entries keep no base image; getAsAvatar serves them from imgAvatar.
				images[index] = null;
				if (imgAvatar == null)
					imgAvatar = new Hashtable();
				String key = String.valueOf(index);
				Image[] avatar = new Image[avatarCount];
				for (int x = 0; x < avatarCount; x++) {
					byte[] avatarData = readPNG(dis);
					avatar[x] = Image.createImage(avatarData, 0,
							avatarData.length);
				}
				imgAvatar.put(key, avatar);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The data length is an unsigned short, so at most 65535 bytes; the stored CRC is copied from
	 * the stream, not recomputed.
	 */
	private void readIDAT(DataInputStream dis, DataOutputStream dos)
			throws Exception {
		byte[] IDAT = new byte[dis.readUnsignedShort() + 4];
		dis.readFully(IDAT, 4, IDAT.length - 4);
		System.arraycopy(new byte[] {}, 0, IDAT, 0, 4);
		dos.writeInt(IDAT.length - 4);
		dos.write(IDAT);
		int CRC_IDAT = dis.readInt();
		dos.writeInt(CRC_IDAT);
	}

	/**
	 * Unpacks one 32-bit word: bit 0 selects the large form, bits 1-4 depth, 5-8 colour type, 9-11
	 * filter, bit 12 interlace, bit 13 own-palette flag. In the small form width and height take
	 * nine bits each (14-22 and 23-31, so at most 511); in the large form width takes 16 bits from
	 * bit 14 and height follows as a short. Returns the own-palette flag for readPLTE.
	 */
	private boolean readIHDR(DataInputStream dis, DataOutputStream out)
			throws Exception {
		int IHDR = dis.readInt();
		boolean big = (IHDR & 0x01) == 1 ? true : false;
		int DEPTH = IHDR >> 1 & 0x0F;
		int TYPE = IHDR >> 5 & 0x0F;
		int FILTER = IHDR >> 9 & 0x07;
		int SCANLEN = IHDR >> 12 & 0x01;
		boolean pal = (IHDR >> 13 & 0x01) == 1 ? true : false;

		int WIDTH, HEIGHT;
		if (!big) {
			WIDTH = (IHDR >> 14 & 0x1FF);
			HEIGHT = (IHDR >> 23 & 0x1FF);
		} else {
			WIDTH = (IHDR >> 14 & 0xFFFF);
			HEIGHT = dis.readShort();
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		dos.write(new byte[] {});
		dos.writeInt(WIDTH);
		dos.writeInt(HEIGHT);

		// Field order follows the PNG IHDR layout, with the compression method fixed at 0.
		dos.writeByte(DEPTH);
		dos.writeByte(TYPE);
		dos.writeByte(0);
		dos.writeByte(FILTER);
		dos.writeByte(SCANLEN);
		dos.flush();
		baos.flush();
		final byte[] header = baos.toByteArray();
		dos.close();
		baos.close();
		out.write(header);

		int CRC_IHDR = (int) calc_crc(header, 0, header.length);
		out.writeInt(CRC_IHDR);
		return pal;
	}

	/**
	 * Without the own-palette flag the pack's shared palette and transparency bytes are copied
	 * verbatim; with it, a PLTE and a tRNS section are read (lengths as a signed short and a
	 * signed byte), each written as length, a four-byte slot plus data, and a CRC over slot and
	 * data.
	 */
	private void readPLTE(boolean isSelfPal, DataInputStream dis,
			DataOutputStream dos) throws Exception {
		if (!isSelfPal) {
			if (globalPal != null)
				dos.write(globalPal);
			if (tRNS != null)
				dos.write(tRNS);
		} else {
			// PLTE
			byte[] PLTE_DATA = new byte[dis.readShort()];
			dis.readFully(PLTE_DATA);
			byte[] PLTE = new byte[PLTE_DATA.length + 4];
			System.arraycopy(new byte[] {}, 0, PLTE, 0, 4);
			System.arraycopy(PLTE_DATA, 0, PLTE, 4, PLTE_DATA.length);
			int CRC_PLTE = (int) calc_crc(PLTE, 0, PLTE.length);
			dos.writeInt(PLTE_DATA.length);
			dos.write(PLTE);
			dos.writeInt(CRC_PLTE);

			// tRNS
			byte[] tRNS_DATA = new byte[dis.readByte()];
			dis.readFully(tRNS_DATA);
			byte[] tRNS = new byte[tRNS_DATA.length + 4];
			System.arraycopy(new byte[] {}, 0, tRNS, 0, 4);
			System.arraycopy(tRNS_DATA, 0, tRNS, 4, tRNS_DATA.length);
			int CRC_tRNS = (int) calc_crc(tRNS, 0, tRNS.length);
			dos.writeInt(tRNS_DATA.length);
			dos.write(tRNS);
			dos.writeInt(CRC_tRNS);
		}
	}

	/**
	 * Emits a fixed 12-byte lead-in, then the IHDR, palette and data sections, then a fixed
	 * 12-byte trailer. The call order must match the pack's field order, since each step reads
	 * straight from dis.
	 */
	private byte[] readPNG(DataInputStream dis) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		byte[] signature = new byte[12];
		signature[0] = (byte) 0x89;
		signature[1] = (byte) 0x50;
		signature[2] = (byte) 0x4e;
		signature[3] = (byte) 0x47;
		signature[4] = (byte) 0x0d;
		signature[5] = (byte) 0x0a;
		signature[6] = (byte) 0x1a;
		signature[7] = (byte) 0x0a;
		signature[11] = (byte) 0x0d;
		dos.write(signature);

		boolean isSelfPal = readIHDR(dis, dos);
		readPLTE(isSelfPal, dis, dos);
		readIDAT(dis, dos);

		byte[] iend = new byte[12];
		iend[4] = 73;
		iend[5] = 69;
		iend[6] = 78;
		iend[7] = 68;
		iend[8] = (byte) 174;
		iend[9] = (byte) 66;
		iend[10] = (byte) 96;
		iend[11] = (byte) 130;
		dos.write(iend);

		dos.flush();
		baos.flush();
		final byte[] pngData = baos.toByteArray();
		dos.close();
		baos.close();
		return pngData;
	}

	public final void set(Image[] images) {
		this.images = images;
	}

	/**
	 * Indexes outside images are ignored.
	 */
	public final void set(int index, Image image) {
		if (index >= 0 && index < images.length)
			images[index] = image;
	}

	/**
	 * Cuts a horizontal strip into square cells, left to right; leftover width is dropped, so a
	 * strip 100 pixels wide with cellSize 32 gives three cells.
	 */
	public void split(Image image, int cellSize) {
		final int num = image.getWidth() / cellSize;
		images = new Image[num];
		for (int i = 0; i < images.length; i++) {
			images[i] = Image.createImage(cellSize, cellSize);
			KUtils.drawImage(images[i].getGraphics(), image, i * cellSize, 0,
					cellSize, cellSize, 0, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

	public final void unpack() {
		unpack((int[]) null);
	}

	public final void unpack(DataInputStream dis) throws Exception {
		unpack(dis, null);
	}

	/**
	 * Pack layout: shared palette and transparency bytes (each a short length, then bytes), a
	 * short entry count, one int per entry into idxArea, then the entries. query holds 1-based
	 * numbers: {1, 3} decodes entries 0 and 2, skips the rest with ignore and leaves their slots
	 * null; out-of-range numbers are dropped and a null query decodes all.
	 */
	public final void unpack(DataInputStream dis, int[] query) throws Exception {
		globalPal = new byte[dis.readShort()];
		dis.readFully(globalPal);

		tRNS = new byte[dis.readShort()];
		dis.readFully(tRNS);

		int imgCount = dis.readShort();
		images = new Image[imgCount];

		idxArea = new int[imgCount];
		int i;
		for (i = 0; i < imgCount; i++)
			idxArea[i] = dis.readInt();

		boolean[] flag = null;
		if (query != null) {
			flag = new boolean[imgCount];
			for (i = 0; i < query.length; i++) {
				int index = query[i] - 1;
				if (index >= 0 && index < flag.length)
					flag[index] = true;
			}
		}

		for (i = 0; i < imgCount; i++) {
			if (flag == null)
				parse(dis, i);
			else if (flag[i])
				parse(dis, i);
			else
				ignore(dis, i);
		}
		// The shared palette only matters while PNGs are rebuilt, so it is released once every
		// entry is read.
		globalPal = null;
		tRNS = null;
		idxArea = null;
	}

	public final void unpack(DataInputStream dis, int[] query, int[][] avatarRoot) throws Exception {
	}

	/**
	 * Loads pakFile from the classpath; a missing resource or bad data is printed rather than
	 * thrown, and exceptions from closing are swallowed.
	 */
	public final void unpack(int[] query) {
		InputStream is = null;
		DataInputStream dis = null;
		try {
			is = this.getClass().getResourceAsStream(pakFile);
			dis = new DataInputStream(is);
			unpack(dis, query);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				dis.close();
				is.close();
			} catch (Exception ex) {
			}
		}
	}
}
