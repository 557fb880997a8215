package net.melrerix.bridge;

import de.simpleworks.melrerix.factory.CryptorFactory;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The <code>BinaryCryptprBridge</code>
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
public class BinaryCryptprBridge {

	/**
	 * @param key in Base64
	 * @param passphrase or ""
	 * @param inputData in Base64
	 * @param toBase64 whether the decrypted data is returned as Base64 or as a String
	 * @return the decrypted data, as Base64 if toBase64 is set, otherwise as a String
	 */
	public static String decrypt(String key, String passphrase, String inputData, boolean toBase64) {
		// decryption input is always a base64
		byte[] binaryKey = Base64.getDecoder().decode(key);
		// Malformed Base64 in key or inputData makes java.util.Base64 throw
		// IllegalArgumentException, and nothing here catches it.
		byte[] data = Base64.getDecoder().decode(inputData);
		// An empty passphrase means the decoded key is used as it is; any other value, null
		// included, is passed on to read it out of its bitmap and unwrap it.
		if (!"".equals(passphrase)) {
			// The key must be read out of the bitmap with the passphrase it was generated with
			// before it can build the cryptor.
			binaryKey = Base64.getDecoder().decode(KeyBridge.getClearKey(key, passphrase));
		}
		byte[] decryptedData = CryptorFactory.newCrytor(binaryKey).decodeBytes(data);
		if(toBase64){
			return Base64.getEncoder().encodeToString(decryptedData);
		}else{
			// UTF-8 here matches the UTF-8 used by encrypt when fromBase64 is false, so text
			// round-trips.
			return new String(decryptedData, StandardCharsets.UTF_8);
		}
	}

	/**
	 * @param key in Base64
	 * @param passphrase or ""
	 * @param inputData in Base64 if fromBase64 is set, otherwise as a String
	 * @param fromBase64 whether inputData is given in Base64
	 * @return the encrypted data in Base64
	 */
	public static String encrypt(String key, String passphrase, String inputData, boolean fromBase64) {
		byte[] binaryKey = Base64.getDecoder().decode(key);
		byte[] data = null;
		if(fromBase64){
			data = Base64.getDecoder().decode(inputData);
		}else{
			data = inputData.getBytes(StandardCharsets.UTF_8);
		}
		if (!"".equals(passphrase)) {
			binaryKey = Base64.getDecoder().decode(KeyBridge.getClearKey(key, passphrase));
		}
		byte[] encodeBytes = CryptorFactory.newCrytor(binaryKey).encodeBytes(data);
		// The result is always Base64, so it can be passed straight to decrypt as inputData.
		return Base64.getEncoder().encodeToString(encodeBytes);
	}
	

}
