/*
 * Static helpers for the runtime: logging under two tags, random numbers from one shared Random,
 * heap usage, splitting on literal text, counting text lines, bit flags in an int, filled pixel
 * buffers and centring.
 */
package javax.microedition.utils;

import android.util.Log;

import java.util.Random;
import java.util.Vector;

public class Utils {
	private static Random random = new Random();

	public static void print(String text) {
		Log.i("DEBUG", text);
		Log.i("//System.out", text);
	}


	public static boolean getBooleanRandom() {
		int rand = random.nextInt();
		// abs(rand) % 10 lies in 0..9 and only 6..9 pass, so true comes up about four times in
		// ten.
		return (Math.abs(rand) % 10) > 5;
	}

	public static int getRandom(final int start, final int end) {
		int rand = random.nextInt();
		// For start 3 and end 7 the modulus is 5, giving 0..4, and adding 3 gives 3..7 inclusive.
		rand = Math.abs(rand) % ((end - start) + 1) + start;
		// Math.abs(Integer.MIN_VALUE) stays negative, which can push the value below start; the
		// clamps bring it back into range.
		if (rand > end)
			rand = end;
		if (rand < start)
			rand = start;
		return rand;
	}

	/**
	 * Same as getRandom(start, end); the third argument is ignored.
	 */
	public static int getRandom(final int start, final int end, final int left) {
		int rand = getRandom(start, end);
		return rand;
	}

	public static int getUsedMem() {
		long allMem = Runtime.getRuntime().totalMemory();
		long freeMem = Runtime.getRuntime().freeMemory();
		// Heap in use in kilobytes, rounded down: 3,500,000 bytes gives 3417.
		return (int) ((allMem - freeMem) / 1024);
	}

	public static String[] split(String original, char ch) {
		return split(original, String.valueOf(ch));
	}

	/**
	 * Matches the separator as literal text, not as a regular expression. "a,,b" with "," gives a,
	 * empty, b, and a trailing separator adds a trailing empty string. Text without the separator
	 * comes back as one element; null or empty input returns null.
	 */
	public static String[] split(String original, String regex) {
		String strings[] = null;
		if (original == null || original.length() <= 0) {
			return strings;
		}

		int offset = 0;
		int length = regex.length();
		Vector vector = new Vector();
		int index = original.indexOf(regex, 0);
		int total = original.length();

		if (index < 0) {
			vector.addElement(original);
		} else {
			do {
				vector.addElement(original.substring(offset, index));
				offset = index + length;
				index = original.indexOf(regex, offset);
			} while (index != -1);

			vector.addElement(original.substring(offset, total));
		}

		int limit = vector.size();
		strings = new String[limit];
		for (int i = 0; i < limit; i++) {
			strings[i] = (String) vector.elementAt(i);
		}
		System.gc();

		return strings;
	}

	/**
	 * Lines needed at max chars per line: 25 chars with max 10 gives 2, plus 1 for the remainder,
	 * so 3. Text shorter than max, even empty text, gives 1; null gives 0.
	 */
	public static int getLineNum(final String text, final int max) {
		int len = 0;
		if (text != null) {
			char[] chars = text.toCharArray();
			len = chars.length / max;
			if (len < 1) {
				len = 1;
			} else {
				if (chars.length % max != 0) {
					len++;
				}
			}
		}
		return len;
	}

	public static int getNumberBit(int num) {
		// Counts characters of the decimal form, so a minus sign counts: -42 gives 3.
		String s = num + "";
		return s.length();
	}

	/**
	 * getBit32(6, 1) shifts binary 110 right by one and masks the low bit, giving true.
	 */
	public static boolean getBit32(int result, int bit) {
		// bit ranges from 0 to 31
		return (((byte) (result >>> bit & 1)) == 1);
	}

	/**
	 * Can only set a bit: with value false it ORs in zero and leaves the bit as it was.
	 * saveBit32(4, 0, true) gives 5.
	 */
	public static int saveBit32(int result, int bit, boolean value) {
		return result |= (value ? 1 : 0) << bit;
	}

	public static int[] createAlphaData(int width, int height, int alpha) {
		int[] data = new int[width * height];
		for (int i = 0; i < width * height; i++)
			data[i] = alpha;
		return data;
	}

	/**
	 * 获取居中位置。
	 */
	public static int getMiddlePos(int parent, int son) {
		// (100 - 40) >> 1 gives 30; the shift rounds toward negative infinity, so a child 5 wider
		// than its parent gives -3.
		return (int) ((parent - son) >> 1);
	}

	/**
	 * 模拟器检测
	 */
	public static boolean checkEmu() {
		// True when the heap the runtime has reserved is larger than 1 MiB.
		return Runtime.getRuntime().totalMemory() > 1 * 1024 * 1024;
	}
}
