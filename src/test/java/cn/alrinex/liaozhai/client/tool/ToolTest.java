/*
 * Three separate checks: the path finder routes round a wall on a byte grid, both CRC32 helpers
 * match java.util.zip.CRC32, and Blowfish.password is repeatable yet changes with the key or the
 * text.
 */
package cn.alrinex.liaozhai.client.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.zip.CRC32;

import cn.alrinex.liaozhai.client.KImagePack;
import cn.alrinex.liaozhai.client.KUtils;

import org.junit.Test;

public class ToolTest {

	@Test
	public void pathFinderGoesRoundAWall() {
		byte[][] map = new byte[7][7];
		for (int y = 0; y < 6; y++) {
			map[y][3] = (byte) 0x80; // a wall in column 3, open only in the last row
		}
		BStarFinderKK finder = new BStarFinderKK(map);
		byte[][] road = finder.find(1, 1, 5, 1); // x, y as GameView.searchPath passes them
		assertNotNull(road);
		for (byte[] step : road) {
			// Each step is {x, y}, so its cell is map[step[1]][step[0]]; any nonzero cell is a
			// wall.
			assertFalse("walked through the wall at " + Arrays.toString(step), map[step[1]][step[0]] != 0);
		}
		assertEquals(5, road[road.length - 1][0]);
		assertEquals(1, road[road.length - 1][1]);
		// Row 6 is the only gap in the wall, so the path must cross it.
		assertTrue(Arrays.stream(road).anyMatch(step -> step[1] == 6));
	}

	@Test
	public void recolouredPngChecksumIsCrc32() {
		byte[] chunk = {'P', 'L', 'T', 'E', 0, (byte) 0xFF, (byte) 0x80, 0x7F, (byte) 0xC3};
		CRC32 crc = new CRC32();
		crc.update(chunk);
		// getValue returns the unsigned sum as a long; the cast keeps its low 32 bits to compare
		// with the int results.
		assertEquals((int) crc.getValue(), KUtils.CRC32(chunk, 0, chunk.length));
		assertEquals((int) crc.getValue(), KImagePack.CRC32(chunk, 0, chunk.length));
	}

	@Test
	public void blowfishDependsOnKeyAndText() {
		String key = "k3y-of-thirty-printable-chars!";
		byte[] a = Blowfish.password(key, "card-1234");
		assertTrue(a.length > 0);
		assertTrue(Arrays.equals(a, Blowfish.password(key, "card-1234")));
		assertFalse(Arrays.equals(a, Blowfish.password(key + "x", "card-1234")));
		assertFalse(Arrays.equals(a, Blowfish.password(key, "card-1235")));
	}
}
