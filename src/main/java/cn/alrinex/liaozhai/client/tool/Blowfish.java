package cn.alrinex.liaozhai.client.tool;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish encryption of the recharge-card password, with the key the server was given.
 */
public class Blowfish {

	/**
	 * Encrypts text.getBytes() with key.getBytes() (Blowfish, ECB, PKCS5 padding).
	 * Returns an empty array for a null key or text, or on any cipher error; it never throws,
	 * because the caller calls it outside its try.
	 */
	public static byte[] password(String key, String text) {
		if (key == null || text == null) {
			return new byte[0];
		}
		try {
			Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "Blowfish"));
			return cipher.doFinal(text.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			return new byte[0];
		}
	}
}
