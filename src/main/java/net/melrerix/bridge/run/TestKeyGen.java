/*
 * Round-trips a sample string by generating a passphrase-protected key, encrypting the text with
 * it, decrypting it back and printing each stage.
 */
package net.melrerix.bridge.run;

import net.melrerix.bridge.BinaryCryptprBridge;
import net.melrerix.bridge.KeyBridge;

public class TestKeyGen {

	public static void main(String[] args) {
		String clearStr = "test123";
		String pass = "passwd";
		
		// Both later calls must pass this same passphrase so the key can be unwrapped.
		String generateKey = KeyBridge.generateKey(pass, 3, 4);
		System.out.println(generateKey);
		
		String encrypted64 = BinaryCryptprBridge.encrypt(generateKey, pass, clearStr, false);
		System.out.println(encrypted64);
		
		String decrypted = BinaryCryptprBridge.decrypt(generateKey, pass, encrypted64, false);
		
		System.out.println(decrypted);

	}

}
