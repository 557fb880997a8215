package net.melrerix.bridge;

import de.simpleworks.melrerix.documents.CryptBMP;
import de.simpleworks.melrerix.exceptions.IllegalType;
import de.simpleworks.melrerix.exceptions.KeyException;
import de.simpleworks.melrerix.factory.KeyFactory;
import de.simpleworks.melrerix.keycrypt.KeyCryptor;

import java.io.IOException;
import java.util.Base64;

/**
 * The <code>KeyBridge</code>
 * <p>
 * To provide a bridge without no use of IllegalExceptions.
 * </p>
 * <p>
 * This provide methods without Exception hierarchy to use for e.g.: 
 * FileMaker or another Environments that have no support for java exceptions.
 * </p>
 * <p>
 * The respond will be completely a java objects that can be, it will be e.g.: translated into a String
 * </p>
 * 
 */
public class KeyBridge {

	/**
	 * Generate a new crypt Key, and if the passphrase is "" then not encrypt.
	 * @return the key in Base64, or "" if an exception is thrown.
	 */
	public static String generateKey(String passphrase, int x, int y){
		byte[] binaryKey = null;
		// Only an empty passphrase yields the plain key; any other value embeds a
		// passphrase-encrypted key in a random bitmap.
		if ("".equals(passphrase)) {
			binaryKey = KeyFactory.generateBinaryKey(x, y);
		} else {
			try {
				binaryKey = KeyFactory.generateCryptedBinaryKeyIntoRandomBitmap(x, y, passphrase);
			} catch (IllegalType e) {
				// "" marks failure here, while getClearKey returns null instead.
				return "";
			} catch (KeyException e) {
				return "";
			}
		}
		return Base64.getEncoder().encodeToString(binaryKey);
	}
	
	/**
	 * Reads the passphrase protected key from the Base64 bitmap
	 * and returns it decrypted in Base64.
	 * @return null if an exception is thrown.
	 */
	public static String getClearKey(String base64GeneratedKey, String passphrase){
		String retBase64 = null;
		try {
			byte[] readBinaryKey = Base64.getDecoder().decode(base64GeneratedKey);
			CryptBMP bMP = new CryptBMP();
			bMP.setBytes(readBinaryKey);
			byte[] readCryptedBinaryKeyFromImage = KeyFactory.readCryptedBinaryKeyFromImage(bMP, passphrase);
			// The key read from the image is still encrypted, so the same passphrase is used a
			// second time to unwrap it.
			byte[] deCryptByPassphrase = KeyCryptor.deCryptByPassphrase(readCryptedBinaryKeyFromImage, passphrase);
			retBase64 = Base64.getEncoder().encodeToString(deCryptByPassphrase);
		} catch (IllegalArgumentException e) {
			
		} catch (IllegalType e) {
			
		} catch (KeyException e) {
			
		} catch (IOException e) {
			
		}
		// Stays null if any caught exception occurs.
		return retBase64;
	}
}
