/*
 * Exercises the bridge's key generation and text encryption through round trips. Keys made with or
 * without a passphrase must decrypt what they encrypt, and a passphrase-protected key can be
 * turned into a clear key that works with an empty passphrase. A wrong passphrase, an unusable key
 * string or a zero size come back as null or an empty string instead of an exception.
 */
package net.melrerix.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Base64;

import org.junit.Test;

public class BridgeTest {

	@Test
	public void plainKeyRoundTrips() {
		String key = KeyBridge.generateKey("", 3, 4);
		// A 3 by 4 key decodes to 36 bytes, three bytes for each of its 12 pixels.
		assertEquals(36, Base64.getDecoder().decode(key).length);
		assertEquals("test123", BinaryCryptprBridge.decrypt(key, "", BinaryCryptprBridge.encrypt(key, "", "test123", false), false));
		assertEquals("AAEC/w==", BinaryCryptprBridge.decrypt(key, "", BinaryCryptprBridge.encrypt(key, "", "AAEC/w==", true), true));
	}

	@Test
	public void protectedKeyRoundTrips() {
		String key = KeyBridge.generateKey("passwd", 3, 4);
		String encrypted = BinaryCryptprBridge.encrypt(key, "passwd", "test123", false);
		assertEquals("test123", BinaryCryptprBridge.decrypt(key, "passwd", encrypted, false));
		assertEquals("test123", BinaryCryptprBridge.decrypt(KeyBridge.getClearKey(key, "passwd"), "", encrypted, false));
	}

	@Test
	public void clearKeyIsReadBack() {
		String key = KeyBridge.generateKey("passwd", 3, 4);
		assertEquals(36, Base64.getDecoder().decode(KeyBridge.getClearKey(key, "passwd")).length);
		assertEquals(KeyBridge.getClearKey(key, "passwd"), KeyBridge.getClearKey(key, "passwd"));
	}

	@Test
	public void failuresGiveNullOrEmpty() {
		String key = KeyBridge.generateKey("passwd", 3, 4);
		assertNull(KeyBridge.getClearKey(key, "other"));
		assertNull(KeyBridge.getClearKey("bm8gYml0bWFw", "passwd"));
		assertNull(KeyBridge.getClearKey("not base64!", "passwd"));
		// A zero dimension must give an empty string rather than throw.
		assertEquals("", KeyBridge.generateKey("passwd", 0, 4));
	}
}
