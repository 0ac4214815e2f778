/*
 * Static helpers for a MIDP game client. They cover time and full-width digit formatting, bit
 * flags, sorting, rectangle hit tests, integer square root and random numbers, plus image work on
 * ARGB pixel arrays and byte-level PNG palette swapping. The palette path runs getPalettedImage,
 * then analyze, then replaceColor once per colour, then fillData (which calls CRC32, building
 * CRC_TABLE lazily), then Image.createImage, all on a private copy of the bytes. LoadImage for
 * ".p" files reads bytes un-XORed by toByteArray and wraps them in IHEAD and IEND before decoding.
 * CRC_TABLE and randomKey are static state shared by all callers with no synchronisation.
 */
package cn.alrinex.liaozhai.client;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class KUtils implements IConst {

	/**
	 * Built on the first CRC32 call; calling CRC32 with a null buffer drops it so the next call
	 * rebuilds it.
	 */
	private static int[] CRC_TABLE = null;
	/**
	 * Single shared generator used by getRandom.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * Holds the last value produced by getRandomKey; null until that method first runs.
	 */
	public static String randomKey = null;

	/**
	 * Formats milliseconds as HH:MM:SS, with hours not wrapped at 24: 3723000 gives "01:02:03" and
	 * 360000000 gives "100:00:00".
	 */
	public static String getTimeForMatString(int time) {
		return getZeroString(time / 3600000) + ":"
				+ getZeroString((time / 60000) % 60) + ":"
				+ getZeroString((time / 1000) % 60);
	}
	/**
	 * Pads only values below 10: 7 gives "07", 123 stays "123".
	 */
	private static String getZeroString(int time){
		return time<10? ("0" + time):(""+time);
	}

	/**
	 * Builds a full-width digit string without leading zeros, with negatives clamped to 0: 205
	 * splits into 2, 0, 5 and gives "２０５", 37 gives "３７". From 1000 up, "one" exceeds 9,
	 * getAllAngle returns null and that part becomes "", so 1234 yields "３４".
	 */
	public static String madeAllAngle(int lv) {
		String temp;
		if (lv <= 0)
			lv = 0;
		int one = lv / 100;
		int two = (lv % 100) / 10;
		int three = (lv % 100) % 10;

		String oneStr = getAllAngle(one);
		String twoStr = getAllAngle(two);
		String threeStr = getAllAngle(three);

		// two and three are always 0–9 here, so only oneStr can actually be null, and only when lv
		// is 1000 or more.
		if (lv >= 100) {
			if (oneStr == null) {
				oneStr = "";
			}
			if (twoStr == null) {
				twoStr = "";
			}
			if (threeStr == null) {
				threeStr = "";
			}
			temp = oneStr + twoStr + threeStr;
		}

		else if (lv < 100 && lv >= 10) {
			if (twoStr == null) {
				twoStr = "";
			}
			if (threeStr == null) {
				threeStr = "";
			}
			temp = twoStr + threeStr;
		}

		else {
			if (threeStr == null) {
				threeStr = "";
			}
			temp = threeStr;
		}
		return temp;
	}

	/**
	 * Any value outside 0–9 falls through every case and returns null, which madeAllAngle turns
	 * into "".
	 */
	public static String getAllAngle(int lev) {
		String temp = null;
		switch (lev) {
		case 0:
			temp = "０";
			break;
		case 1:
			temp = "１";
			break;
		case 2:
			temp = "２";
			break;
		case 3:
			temp = "３";
			break;
		case 4:
			temp = "４";
			break;
		case 5:
			temp = "５";
			break;
		case 6:
			temp = "６";
			break;
		case 7:
			temp = "７";
			break;
		case 8:
			temp = "８";
			break;
		case 9:
			temp = "９";
			break;
		}
		return temp;
	}

	// 查找PNG数据中的PLTE调色板块：para[0]为数据起点，para[1]为CRC位置，para[2]为颜色数
	private static final void analyze(byte[] data, int[] para) {
		// Starts past the 8-byte file signature. Each chunk is a 4-byte length, 4-byte type, data
		// and 4-byte CRC, so a non-matching chunk is skipped by its length plus 12. The loop has
		// no bound: if no chunk's type bytes match the tested values, indexing runs off the array
		// and throws.
		int offset = 8;
		while (data[offset + 4] != 80 || data[offset + 5] != 76
				|| data[offset + 6] != 84 || data[offset + 7] != 69) {
			offset += readInt(data, offset) + 8 + 4;
		}
		// A palette entry is 3 bytes, so a chunk of length 48 at offset 33 gives 16 colours, data
		// starting at 41 and the CRC at 89.
		int chunkLen = readInt(data, offset);
		para[2] = chunkLen / 3;
		para[0] = offset + 8;
		para[1] = offset + 8 + chunkLen;
	}

	/**
	 * 获取列表中比较值最小或最大的排列表
	 * 
	 * @param number
	 * @param type
	 *            1，获取较小值顺序，其他，获取较大值顺序
	 * @return 排序后的原数组，非降序排列or非升序排列
	 */
	public static int[] getDescNumber(int[] number, int type) {
		// A null or empty array is returned as is.
		if (number == null || number.length <= 0)
			return number;
		// In-place selection sort: each pass finds the smallest (type 1) or largest remaining
		// value and swaps it to position i. For {3,1,2} with type 1: pass 0 swaps 3 and 1, giving
		// {1,3,2}; pass 1 swaps 3 and 2, giving {1,2,3}.
		for (int i = 0; i < number.length; i++) {
			int index = i;
			for (int j = i + 1; j < number.length; j++) {
				if (type == 1) {
					if (number[index] > number[j])
						index = j;
				} else {
					if (number[index] < number[j])
						index = j;
				}
			}
			// The guard matters because an XOR swap of an element with itself would set it to
			// zero.
			if (index != i) {
				number[i] = number[i] ^ number[index];
				number[index] = number[i] ^ number[index];
				number[i] = number[i] ^ number[index];
			}
		}
		return number;
	}

	/**
	 * Also sets FONT, so text drawn afterwards on this Graphics uses it.
	 */
	public static final void clear(Graphics g, int color, int x, int y, int w,
			int h) {
		g.setFont(FONT);
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}

	/**
	 * 判断两个矩形区域是否相交
	 * 
	 * @param x1
	 * @param y1
	 * @param w1
	 * @param h1
	 * @param x2
	 * @param y2
	 * @param w2
	 * @param h2
	 * @return
	 */
	public static final boolean collide(int x1, int y1, int w1, int h1,
			int x2, int y2, int w2, int h2) {
		// Strict comparisons, so rectangles that only share an edge do not collide: (0,0,10,10)
		// against (10,0,5,5) fails at 0 > 0.
		return x1 > x2 - w1 && x1 < x2 + w2 && y1 > y2 - h1 && y1 < y2 + h2;
	}

	/**
	 * 判断指定坐标是否在指定的矩形区域
	 * 
	 * @param x
	 * @param y
	 * @param rx
	 * @param ry
	 * @param rw
	 * @param rh
	 * @return
	 */
	public static final boolean collide(int x, int y, int rx, int ry, int rw,
			int rh) {
		// Points on the border count as outside, unlike isInRect, which includes it.
		return x > rx && x < rx + rw && y > ry && y < ry + rh;
	}

	/**
	 * Covers buf[start] up to but not including buf[end]. A null buffer resets the table and
	 * returns 0.
	 */
	public static final int CRC32(byte[] buf, int start, int end) {
		if (buf == null) {
			CRC_TABLE = null;
			return 0;
		}
		if (CRC_TABLE == null) {
			createCrcTable();
		}
		// Starts from all ones and XORs with all ones at the end, the usual CRC-32 pre- and
		// post-conditioning.
		long c = 0xFFFFFFFFL;
		for (int i = start; i < end; i++) {
			// The shift binds tighter than the XOR, so this is table ^ (c >> 8). Table entries are
			// masked to 32 bits so the long never holds high bits; the final cast keeps the low
			// 32 bits.
			c = (CRC_TABLE[(int) ((buf[i] ^ c) & 0xFF)] & 0xFFFFFFFFL) ^ c >> 8;
		}
		return (int) (c ^ 0xFFFFFFFFL);
	}

	/**
	 * Each of the 256 entries is the byte value run through eight shift-and-conditional-XOR steps
	 * of the reflected algorithm, so CRC32 can process a whole byte per lookup.
	 */
	private static final void createCrcTable() {
		CRC_TABLE = new int[256];
		int c;
		for (int n = 0; n < 256; n++) {
			c = n;
			for (int k = 0; k < 8; k++) {
				if ((c & 1) == 1) {
					c = 0xEDB88320 ^ c >>> 1;
				} else {
					c >>>= 1;
				}
			}
			CRC_TABLE[n] = c;
		}
	}

	/**
	 * 绘制图像
	 * 
	 * @param _g
	 * @param img
	 * @param destX
	 * @param destY
	 * @param anchor
	 */
	public static final void drawImage(Graphics _g, Image img, int destX,
			int destY, int anchor) {
		// A null image is skipped silently, so images that failed to load simply draw nothing.
		if (img == null) {
			return;
		}
		_g.drawImage(img, destX, destY, anchor);
	}

	public static final void drawRotateBitmap(Graphics _g, Image image,
			int screenX, int screenY, int angle, float rote, int anthor) {
		
		_g.drawRotateBitmap(image, screenX, screenY, angle, rote ,anthor);
	}
	
	/**
	 * 绘制图像
	 * 
	 * @param _g
	 * @param img
	 * @param srcX
	 * @param srcY
	 * @param width
	 * @param height
	 * @param transform
	 *            @see Sprite.java
	 * @param destX
	 * @param destY
	 * @param anchor
	 */
	public static final void drawImage(Graphics _g, Image img, int srcX,
			int srcY, int width, int height, int transform, int destX,
			int destY, int anchor) {
		if (img == null) {
			return;
		}
		// An untransformed draw of the whole image uses plain drawImage; any sub-region or
		// transform goes through drawRegion.
		if (transform == 0 && srcX == 0 && srcY == 0
				&& width == img.getWidth() && height == img.getHeight()) {
			_g.drawImage(img, destX, destY, anchor);
		} else {
			_g.drawRegion(img, srcX, srcY, width, height, transform, destX,
					destY, anchor);
		}
	}

	/**
	 * 绘制数字
	 * 
	 * @param g
	 * @param imgNum
	 * @param number
	 * @param offsetX
	 * @param offsetY
	 * @param w
	 * @param anchor
	 * @return 绘制结束后占用的长度
	 */
	public static final int drawPicNum(Graphics g, Image imgNum, int number,
			int offsetX, int offsetY, int w, int anchor) {
		// A null digit strip draws nothing and reports zero width.
		if (imgNum == null) {
			return 0;
		}
		// Anchor 0 is treated as left-top.
		if (anchor == 0) {
			anchor = Graphics.LEFT | Graphics.TOP;
		}
		// imgNum is expected to be a strip of equal cells w wide, with digit d at x = w*d, and as
		// tall as the image.
		final int h = imgNum.getHeight();
		int len = 1;
		final int _iScore = Math.abs(number);

		{
			// Counts decimal digits of the absolute value: 0 gives 1 and 345 gives 3. The minus
			// sign is never drawn.
			int s = _iScore;
			while (s > 9) {
				s /= 10;
				len++;
			}
		}

		// The anchor is applied once to the whole number block; after that each digit is drawn
		// top-left inside it.
		offsetX = getAnchorX(offsetX, w * len, anchor);
		offsetY = getAnchorY(offsetY, h, anchor);
		int num;
		anchor = Graphics.LEFT | Graphics.TOP;
		// Digits come off the low end and are placed right to left. For 345, w=8, x=0: 5 at 16, 4
		// at 8, 3 at 0, returning 24. Math.abs on the remainder handles negatives, since % keeps
		// the sign.
		for (int i = 0; i < len; i++) {
			num = Math.abs(number % 10);
			number /= 10;
			drawImage(g, imgNum, w * num, 0, w, h, 0,
					offsetX + (len - 1 - i) * w, offsetY, anchor);
		}
		return len * w;
	}

	/**
	 * Only the exact anchor values listed shift x, by half or all of the width; any other value,
	 * including other combinations of flags, returns x unchanged. Anchor 40 with w=24 moves x left
	 * by 24.
	 */
	public static int getAnchorX(int x, int w, int anchor) {
		switch (anchor) {
		case 3:
		case 9:
		case 17:
			x -= w / 2;
			break;
		case 40:
		case 48:
			x -= w;
			break;
		}
		return x;
	}

	/**
	 * Same scheme vertically: 9, 12 and 40 subtract the full height, 3 subtracts half, and every
	 * other value leaves y unchanged.
	 */
	public static int getAnchorY(int y, int h, int anchor) {
		switch (anchor) {
		case 9:
		case 12:
		case 40:
			y -= h;
			break;
		case 3:
			y -= h / 2;
			break;
		}
		return y;
	}

	// 重新计算PLTE块的CRC校验值
	private static final void fillData(byte[] data, int[] para) {
		// The checksum covers the 4 type bytes before para[0] plus the palette data, and is
		// written big-endian into the 4 bytes at para[1]. It must run after every replaceColor
		// call, or the stored CRC no longer matches.
		int checksum = CRC32(data, para[0] - 4, para[0] + para[2] * 3);
		data[para[1]] = (byte) (checksum >> 24 & 0xFF);
		data[para[1] + 1] = (byte) (checksum >> 16 & 0xFF);
		data[para[1] + 2] = (byte) (checksum >> 8 & 0xFF);
		data[para[1] + 3] = (byte) (checksum & 0xFF);
	}

	/**
	 * 查找指定的颜色所在位置
	 * 
	 * @param nColor
	 * @param nColorArr
	 * @return 如果没有找到返回-1
	 */
	public static final int findColorIndex(int nColor, int[] nColorArr) {

		// Linear scan that returns the first matching index; a null array throws.
		int nLen = nColorArr.length;

		int nIndex = -1;
		for (int i = 0; i < nLen; i++) {

			if (nColor == nColorArr[i]) {

				nIndex = i;

				break;
			}
		}

		return nIndex;
	}

	/**
	 * Components are not masked, so each must be 0–255 or its bits spill into its neighbour:
	 * (255,16,32,48) gives 0xFF102030.
	 */
	public static int getARGB(int A, int R, int G, int B) {
		final int tmp = A << 24 | R << 16 | G << 8 | B;
		return tmp;
	}

	/**
	 * 获取放大n倍的图像
	 * 
	 * @param image
	 * @param n
	 * @return
	 */
	public static Image getBigImage(Image image, int n) {
		// Nearest-neighbour enlargement: each source pixel fills an n×n block of the output.
		int[] raw = new int[image.getWidth() * image.getHeight()];
		image.getRGB(raw, 0, image.getWidth(), 0, 0, image.getWidth(), image
				.getHeight());
		int[] raw2 = new int[image.getWidth() * image.getHeight() * n * n];

		for (int j = 0; j < image.getHeight(); j++)
			for (int i = 0; i < image.getWidth(); i++) {
				// index is the block's top-left in the output, whose row stride is width*n; o
				// picks the row inside the block. With width 2 and n=3, pixel (1,0) has index 3
				// and fills 3–5, 9–11 and 15–17.
				int index = j * n * (image.getWidth() * n) + i * n;
				for (int o = 0; o < n; o++) {
					for (int k = 0; k < n; k++) {
						raw2[image.getWidth() * n * o + index + k] = raw[image
								.getWidth()
								* j + i];
					}
				}
			}

		return Image.createRGBImage(raw2, image.getWidth() * n, image
				.getHeight()
				* n, true);
	}

	/**
	 * 返回第n个布尔量是否为true
	 * 
	 * @param pare
	 * @param index
	 * @return
	 */
	public static boolean getBoolean(long pare, int index) {
		// Bit 0 is the lowest. Java masks a long shift count to 6 bits, so index 64 tests bit 0
		// again.
		return ((1l << index) & pare) != 0;
	}

	/**
	 * 返回第n个布尔量是否为true
	 * 
	 * @param pare
	 * @param index
	 * @return
	 */
	public static boolean getBoolean(int pare, int index) {
		// An int shift count is masked to 5 bits, so index 32 tests bit 0.
		return ((1 << index) & pare) != 0;
	}

	public static String[] getString(Vector str) {
		// Each element is cast, so any non-String element throws ClassCastException.
		String[] tmp = new String[str.size()];
		for (int i = 0; i < str.size(); i++) {
			tmp[i] = (String) str.elementAt(i);
		}
		return tmp;
	}

	public static DataInputStream getBytesToDis(byte[] data) {

		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		return dis;

	}

	/**
	 * 计算两点之间的距离
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	public static final int getDistance(int x1, int y1, int x2, int y2) {
		// Euclidean distance rounded down by the integer sqrt below; the squared sum is computed
		// in int.
		return sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2)
				* Math.abs(y1 - y2));
	}

	private static final int getFlipPosX(Image img, int srcX, int srcY,
			int width, int height, int transform, int destX, int destY) {
		switch (transform) {
		case 1:
			destX = destX - srcX;
			break;
		case 2:
			destX = destX - (img.getWidth() - (srcX + width));
			break;
		case 3:
			destX = destX - (img.getWidth() - (srcX + width));
			break;
		case 4:
			destX = destX - srcY;
			break;
		case 5:
			destX = destX - (img.getHeight() - (srcY + height));
			break;
		case 6:
			destX = destX - srcY;
			break;
		case 7:
			destX = destX - (img.getHeight() - (srcY + height));
			break;
		default:
			destX = destX - srcX;
			break;
		}
		return destX;
	}

	private static final int getFlipPosY(Image src, int srcX, int srcY,
			int width, int height, int transform, int destX, int destY) {
		switch (transform) {
		case 1:
			destY = destY - (src.getHeight() - (srcY + height));
			break;
		case 2:
			destY = destY - srcY;
			break;
		case 3:
			destY = destY - (src.getHeight() - (srcY + height));
			break;
		case 4:
			destY = destY - srcX;
			break;
		case 5:
			destY = destY - srcX;
			break;
		case 6:
			destY = destY - (src.getWidth() - (srcX + width));
			break;
		case 7:
			destY = destY - (src.getWidth() - (srcX + width));
			break;
		default:
			destY = destY - srcY;
			break;
		}
		return destY;
	}

	// 将按键码转换为按键位标志
	protected static final int GetKey(int keyCode, int keyActionCode) {

		int key;
		// keyCode values 0–11 each map to their own single bit, from 2 up to 4096 (bit keyCode+1),
		// so 3 gives 16. Any other code falls through to the action-code table and then to two
		// grouped flags; everything unmatched yields 0. Every result is a single bit, so results
		// can be ORed into one mask.
		switch (keyCode) {
		case 0:
			key = 2;
			break;
		case 1:
			key = 4;
			break;
		case 2:
			key = 8;
			break;
		case 3:
			key = 16;
			break;
		case 4:
			key = 32;
			break;
		case 5:
			key = 64;
			break;
		case 6:
			key = 128;
			break;
		case 7:
			key = 256;
			break;
		case 8:
			key = 512;
			break;
		case 9:
			key = 1024;
			break;
		case 10:
			key = 2048;
			break;
		case 11:
			key = 4096;
			break;
		default:
			switch (keyActionCode) {
			case 12:
				key = 8192;
				break;
			case 13:
				key = 65536;
				break;
			case 14:
				key = 32768;
				break;
			case 15:
				key = 131072;
				break;
			case 16:
				key = 16384;
				break;
			default:
				// Reached only when keyActionCode is none of 12–16; five listed codes each
				// collapse onto one of two flags, so any of them yields the same bit.
				switch (keyCode) {
				case -203:
				case -22:
				case -11:
				case -7:
				case 22:
					key = 524288;
					break;
				case -202:
				case -21:
				case -10:
				case -6:
				case 21:
					key = 262144;
					break;
				default:
					key = 0;
				}
			}

		}

		return key;
	}

	private static final int getManipulation(int transform) {
		switch (transform) {
		}
		return 0;
	}

	/**
	 * Opaque pure white and opaque pure black become fully transparent; every other pixel is kept.
	 */
	public static Image getNewImage(Image image) {
		int[] raw = new int[image.getWidth() * image.getHeight()];
		image.getRGB(raw, 0, image.getWidth(), 0, 0, image.getWidth(), image
				.getHeight());
		for (int i = 0; i < raw.length; i++) {
			if (raw[i] == 0xffffffff || raw[i] == 0xff000000) {
				raw[i] = 0x00000000;
			}
		}
		return Image.createRGBImage(raw, image.getWidth(), image.getHeight(),
				true);
	}

	/**
	 * The low byte of each image2 pixel becomes an alpha mask: image1's alpha is ANDed with it, so
	 * source alpha 0xFF and mask byte 0x80 give 0x80. For aph from 6 to 249, aph is then ORed into
	 * the alpha bits. The loop runs over image1's pixel count, so image2 needs at least as many
	 * pixels.
	 */
	public static Image getNewImage(Image image1, Image image2, int aph) {
		int[] raw1 = new int[image1.getWidth() * image1.getHeight()];
		int[] raw2 = new int[image2.getWidth() * image2.getHeight()];
		image1.getRGB(raw1, 0, image1.getWidth(), 0, 0, image1.getWidth(),
				image1.getHeight());
		image2.getRGB(raw2, 0, image2.getWidth(), 0, 0, image2.getWidth(),
				image2.getHeight());
		for (int i = 0; i < raw1.length; i++) {
			raw2[i] = raw2[i] & 0xff;
			raw2[i] = raw2[i] << 24;
			raw2[i] = raw2[i] | 0x00ffffff;
			raw1[i] = raw1[i] & raw2[i];
			if (aph < 250 && aph > 5) {
				raw1[i] = raw1[i] | (aph << 24);
			}
		}
		return Image.createRGBImage(raw1, image1.getWidth(),
				image1.getHeight(), true);
	}

	/**
	 * A getRGB failure is printed and srcRGB stays all zero, which yields a fully transparent
	 * image.
	 */
	public static Image createAlphaImage(Image srcImage, int alphaValue) {

		int w = srcImage.getWidth();
		int h = srcImage.getHeight();
		int len = w * h;

		int[] srcRGB = new int[len];
		int[] dscRGB = new int[len];

		try {
			srcImage.getRGB(srcRGB, 0, w, 0, 0, w, h);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		for (int i = 0; i < len; i++) {
			// Fully transparent pixels stay as they are; every other pixel's alpha is replaced by
			// alphaValue, which is not masked and so should be 0–255.
			if ((srcRGB[i] & 0xFF000000) == 0) {
				dscRGB[i] = srcRGB[i];
			} else {
				dscRGB[i] = (alphaValue << 24) | (srcRGB[i] & 0xFFFFFF);
			}
		}
		return Image.createRGBImage(dscRGB, w, h, true);
	}

	/**
	 * Only pixels with nonzero alpha change: opaque pure white is first cleared to 0, then the
	 * bits of color are removed. With color 0x00FF0000, 0xFF336699 becomes 0xFF006699.
	 */
	public static Image getNewImage(Image image, int color) {
		int[] raw = new int[image.getWidth() * image.getHeight()];
		image.getRGB(raw, 0, image.getWidth(), 0, 0, image.getWidth(), image
				.getHeight());
		for (int i = 0; i < raw.length; i++) {
			if (((raw[i]) & 0xff000000) != 0) {
				if (raw[i] == 0xffffffff) {
					raw[i] = 0x00000000;
				}
				raw[i] = ((raw[i]) & ~color);
			}
		}
		return Image.createRGBImage(raw, image.getWidth(), image.getHeight(),
				true);
	}

	/**
	 * alpha is a percentage clamped to 0–100. Any exception during processing returns null.
	 */
	public static Image getAlphaImage(Image img, int alpha) {
		if (img == null) {
			return null;
		} else {
			if (alpha < 0) {
				alpha = 0;
			}
			Image image = null;
			try {
				if (alpha > 100) {
					alpha = 100;
				}
				int w = img.getWidth();
				int h = img.getHeight();

				int[] rgb = new int[w * h];
				img.getRGB(rgb, 0, w, 0, 0, w, h);

				// Scales each nonzero alpha by the percentage: 255 at 50 gives 127. Fully
				// transparent pixels are skipped.
				for (int i = 0; i < rgb.length; i++) {
					if (((rgb[i] >> 24) & 0x000000ff) != 0) {
						int a = (rgb[i] >> 24) & 0x000000ff;
						rgb[i] &= 0x00ffffff;
						rgb[i] |= (a * alpha / 100) << 24;
					}
				}
				return (Image.createRGBImage(rgb, w, h, true));
			} catch (Exception e) {
			}
			return image;
		}
	}

	/**
	 * color1[j] and color2[j] are paired by index; a non-transparent pixel equal to color1[j] in
	 * all four ARGB bytes becomes color2[j], and only the first match applies.
	 */
	public static Image getNewImage(Image image, int[] color1, int[] color2,
			int aph) {
		int[] raw = new int[image.getWidth() * image.getHeight()];
		image.getRGB(raw, 0, image.getWidth(), 0, 0, image.getWidth(), image
				.getHeight());

		for (int i = 0; i < raw.length; i++) {

			if (((raw[i]) & 0xff000000) != 0) {

				for (int j = 0; j < color1.length; j++) {
					if (raw[i] == color1[j]) {
						raw[i] = color2[j];
						break;
					}
				}
			}
		}
		return Image.createRGBImage(raw, image.getWidth(), image.getHeight(),
				true);
	}

	public static final Image getPalettedImage(byte[] data,
			int[] originalColors, int[] palettedColors) {
		// Works on a copy so the caller's bytes are not changed. The arrays of colours are paired
		// by index, so palettedColors must be at least as long as originalColors. A failed decode
		// returns null.
		byte[] tempData = new byte[data.length];
		System.arraycopy(data, 0, tempData, 0, data.length);

		Image img = null;
		final int[] parameter = new int[3];
		analyze(tempData, parameter);

		// Each call changes only the first palette entry whose RGB matches.
		for (int i = 0; i < originalColors.length; i++) {
			replaceColor(tempData, parameter, originalColors[i],
					palettedColors[i]);
		}
		fillData(tempData, parameter);
		try {
			img = Image.createImage(tempData, 0, data.length);
		} catch (Exception err) {

		}
		return img;
	}

	public static Image alphaImage(Image srcImage, int alpha) {
		int imgW = srcImage.getWidth();
		int imgH = srcImage.getHeight();
		final int length = imgW * imgH;
		int[] srcARGBimg = new int[length];
		srcImage.getRGB(srcARGBimg, 0, imgW, 0, 0, imgW, imgH);

		// Converts the percentage to 0–255 and builds an AND mask: 50 gives 127 and mask
		// 0x7FFFFFFF. Because this is a bitwise AND, alpha 0xFF becomes 0x7F but alpha 0x80
		// becomes 0. 100 gives 255, which keeps every pixel.
		final int tmp = (alpha * 255 / 100) << 24 | 0x00ffffff;

		for (int i = 0; i < srcARGBimg.length; i++) {
			srcARGBimg[i] &= tmp;
		}

		return Image.createRGBImage(srcARGBimg, imgW, imgH, true);
	}

	/**
	 * 获取介于min到max之间的一个随机数
	 * 
	 * @param min
	 * @param max
	 * @return
	 */
	public static final int getRandom(int min, int max) {
		// The non-negative value is split into max-min+1 equal buckets. For 1..6, the bucket size
		// is 2147483647/6+1 = 357913942, so the quotient is 0–5 and the result is 1–6.
		return Math.abs(RANDOM.nextInt())
				/ (Integer.MAX_VALUE / ((max - min) + 1) + 1) + min;
	}

	/**
	 * Builds 30 characters from the current time: each is 32 plus (t/i) mod 94, so every character
	 * is 32–125. Two calls within the same millisecond return the same key.
	 */
	public static String getRandomKey() {
		StringBuffer str = new StringBuffer();
		long t = System.currentTimeMillis();
		for (int i = 1; i <= 30; i++) {
			char c = (char) (32L + (long) (t / (long) i) % 94L);
			str.append(c);
		}
		randomKey = str.toString();
		return randomKey;
	}

	/**
	 * 获取缩小n倍的图像
	 * 
	 * @param image
	 * @param n
	 * @return
	 */
	public static Image getSmallImage(Image image, int n) {
		int[] raw = new int[image.getWidth() * image.getHeight()];
		image.getRGB(raw, 0, image.getWidth(), 0, 0, image.getWidth(), image
				.getHeight());
		// Keeps the top-left pixel of each n×n block and drops the remainders: 10×7 at n=3 gives
		// 3×2.
		int w = image.getWidth() / n;
		int h = image.getHeight() / n;
		int[] raw2 = new int[w * h];

		for (int j = 0; j < h; j++)
			for (int i = 0; i < w; i++) {
				raw2[j * w + i] = raw[j * n * image.getWidth() + i * n];
			}
		return Image.createRGBImage(raw2, w, h, true);
	}

	public static Image getStringImage(String str, int color) {
		Image image = Image.createImage(FONT.stringWidth(str), FONT_HEIGHT);
		return getNewImage(image);
	}

	public static final boolean isInRect(final int x0, final int y0,
			final int x, final int y, final int w, final int h) {
		// Inclusive on all four edges, unlike the strict collide.
		return x0 >= x && x0 <= x + w && y0 >= y && y0 <= y + h;
	}

	/**
	 * 是否运行在模拟器上
	 * 
	 * @return
	 */
	public static boolean isRunOnSimulator() {
		// Starts as true. It is cleared only if a class lookup fails, total memory is not exactly
		// 8,000,000 and the platform property is not "j2me"; if both classes load, the result
		// stays true.
		boolean onSimulator = true;
		try {
			Class.forName("emulator.Emulator");
			Class.forName("com.sprintpcs.util.System");
		} catch (Exception e) {
			if (Runtime.getRuntime().totalMemory() != (8 * 1000 * 1000)
					&& !System.getProperty("microedition.platform").equals(
							"j2me")) {
				onSimulator = false;
			}
		}
		return onSimulator;
	}

	/**
	 * Returns 1 only for widths 129–176 and heights 161–220, otherwise 0: 176×208 gives 1 and
	 * 240×320 gives 0.
	 */
	public static int isSeniorResolution(int screenWidth, int screenHight) {
		boolean isSenior = false;
		// 如果屏幕的分辨率大于 176 * 220 则不可用
		if (screenWidth > 176 && screenHight > 220) {
			isSenior = false;
		}

		// 屏幕的分辨率须大于128*160且不超过176*220
		if (screenWidth <= 176 && screenWidth > 128 && screenHight <= 220
				&& screenHight > 160) {
			isSenior = true;
		}

		if (isSenior) {
			return 1;
		} else {
			return 0;
		}

	}

	/**
	 * Null or undecodable data is caught, printed and returns null.
	 */
	public static final Image LoadImage(byte[] data) {
		Image image = null;
		try {
			image = Image.createImage(data, 0, data.length);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return image;
	}

	/**
	 * 动态加载图像<br>
	 * 开头的(/)会被去掉<br>
	 * 必须以(.png)或(.p)结尾，否则返回null<br>
	 * 以(.p)方式加载的图像必须是XOR加密过的图像，且需要去除头部和尾部<br>
	 * eg:<p>
	 * Image image=LoadImage("/res/logo.png")<br>
	 * ...image=LoadImage("/res/logo.p")</p>
	 * 
	 * @param file
	 * @return
	 */
	public static final Image LoadImage(String file) {
		try {
			// Strips the leading slash, so later lookups use the relative path.
			if (file.startsWith("/")) {
				file = file.substring(1, file.length());
			}
			if (file.endsWith(".png")) {
				return Image.createImage(file);
			} else if (file.endsWith(".p")) {
				boolean xor = true;
				try {
					byte[] data = toByteArray(MIDlet.shareContext()
							.getAssets().open(file), xor);
					final int length = data.length;
					final byte[] copyData = new byte[length + 20];
					System.arraycopy(IHEAD, 0, copyData, 0, IHEAD.length);
					System.arraycopy(data, 0, copyData, 8, length);
					System.arraycopy(IEND, 0, copyData, copyData.length - 12,
							IEND.length);
					return Image.createImage(copyData, 0, length + 20);
				} catch (Exception e) {
					if (!file.endsWith(".png")) {
						return Image.createImage(file + ".png");
					} else {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	// 读取输入流的全部数据，encrypt为true时每个字节与15异或
	public static byte[] toByteArray(InputStream in, boolean encrypt) {
		// The array is sized from available(), and the read loop relies on that being the full
		// remaining length. XOR with 15 flips the low four bits, so applying it twice restores the
		// bytes. A null stream returns null.
		byte b[] = null;
		try {
			int c;
			if (in != null) {
				int i = 0;
				b = new byte[in.available()];
				for (;(c = in.read()) != -1;)
					b[i++] = encrypt ? (byte) (c ^ 15) : (byte) c;
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public static byte[] read(String filePath) {
		InputStream is = null;
		byte[] bs = null;
		try {
			is = new Object().getClass().getResourceAsStream(filePath);
			if (is != null) {
				int size = is.available();
				byte[] buff = new byte[size];
				is.read(buff);
				bs = buff;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		return bs;
	}

	/**
	 * Big-endian: bytes 00 00 00 30 give 48.
	 */
	private static final int readInt(byte[] data, int offset) {
		return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16
				| (data[offset + 2] & 0xFF) << 8 | (data[offset + 3] & 0xFF);
	}

	/**
	 * 使数组中的所有元素都相同
	 * 
	 * @param status
	 * @param pare
	 */
	public static void resetStatus(short[] status, short pare) {
		for (int i = 0; i < status.length; i++) {
			status[i] = pare;
		}
	}

	private static final void replaceColor(byte[] data, int[] para,
			int oldColor, int newColor) {
		// Only RGB is compared; oldColor's alpha is ignored. The loop stops at the first match, so
		// any duplicate palette entries are left unchanged.
		byte rr = (byte) (oldColor >> 16 & 0xFF);
		byte gg = (byte) (oldColor >> 8 & 0xFF);
		byte bb = (byte) (oldColor & 0xFF);
		for (int i = 0, offset = para[0]; i < para[2]; i++, offset += 3) {
			if (rr == data[offset] && gg == data[offset + 1]
					&& bb == data[offset + 2]) {
				data[offset] = (byte) (newColor >> 16 & 0xFF);
				data[offset + 1] = (byte) (newColor >> 8 & 0xFF);
				data[offset + 2] = (byte) (newColor & 0xFF);
				break;
			}
		}
	}

	/**
	 * Creates the store if it is missing. Any failure, such as an absent record id, returns null,
	 * and the store is closed in every case.
	 */
	public static byte[] RMSread(int mapNum, String rmsName) {
		byte[] record = null;
		RecordStore s = null;
		try {
			s = RecordStore.openRecordStore(rmsName, true);
			record = s.getRecord(mapNum);
		} catch (Exception e) {
		} finally {
			if (s != null) {
				try {
					s.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}
		return record;
	}

	/**
	 * Returns the new record id, or -1 on any failure.
	 */
	public static int RMSsave(byte[] data, String rmsName) {
		int result = -1;
		try {
			RecordStore s = RecordStore.openRecordStore(rmsName, true);
			result = s.addRecord(data, 0, data.length);
			if (s != null)
				s.closeRecordStore();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 设置第n个布尔量
	 * 
	 * @param pare
	 * @param index
	 * @param state
	 * @return
	 */
	public static long setBoolean(long pare, int index, boolean state) {
		// With pare 0b0101: index 1 set to true gives 0b0111, and index 2 set to false gives
		// 0b0001.
		return (state) ? (pare | (1l << index)) : (pare & (~(1l << index)));
	}

	/**
	 * Each setX returns one decimal digit of Score: for 1234567, setHundered takes 4567, then 567,
	 * and returns 5. Negative scores give 0.
	 */
	public static int setHundered(int Score) {
		return Score < 100 ? 0 : Score % 10000 % 1000 / 100;
	}

	/**
	 * Returns everything from the ten-thousands digit up, not a single digit: 1234567 gives 123.
	 */
	public static int setMillion(int Score) {
		return Score < 10000 ? 0 : Score / 10000;
	}

	public static int setOne(int Score) {
		return Score < 0 ? 0 : Score % 10000 % 1000 % 100 % 10;
	}

	public static int setTen(int Score) {
		return Score < 10 ? 0 : Score % 10000 % 1000 % 100 / 10;
	}

	public static int setThousand(int Score) {
		return Score < 1000 ? 0 : Score % 10000 / 1000;
	}

	/**
	 * Bitwise integer square root that subtracts candidate powers of four from the top down. For
	 * 10, it subtracts 4 at k=4 (g becomes 4), then 5 at k=1 (g is halved to 2, then becomes 3),
	 * and returns 3.
	 */
	public static final int sqrt(int value) {
		int tmp;
		int g = 0;
		for (int k = 1 << 20; k != 0; k >>= 2) {
			tmp = g + k;
			g >>= 1;
			if (tmp <= value) {
				value -= tmp;
				g += k;
			}
		}
		return g;
	}

	/**
	 * These 8 bytes are copied to the start of the buffer that LoadImage builds for ".p" files.
	 */
	static byte[] IHEAD = new byte[] { (byte) 0x89, 0x50, 0x4e, 0x47, 0x0d,
			0x0a, 0x1a, 0x0a };
	/**
	 * These 12 bytes are copied to the last 12 positions of that buffer.
	 */
	static byte[] IEND = new byte[] { 0, 0, 0, 0, 0x49, 0x45, 0x4e, 0x44,
			(byte) 0xae, 0x42, 0x60, (byte) 0x82 };
}
