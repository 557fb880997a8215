// Stand-in for the melrerix library, which no registry serves.
package de.simpleworks.melrerix.keycrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyCryptor {

	/**
	 * AES/CTR under the passphrase: deterministic and length-preserving, so the same call wraps and unwraps.
	 */
	public static byte[] deCryptByPassphrase(byte[] data, String passphrase) {
		try {
			return aes("AES/CTR/NoPadding", Cipher.ENCRYPT_MODE, passphrase.getBytes(StandardCharsets.UTF_8), new IvParameterSpec(new byte[16])).doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the cipher, set up with the SHA-256 of secret as its AES key
	 */
	public static Cipher aes(String transformation, int mode, byte[] secret, AlgorithmParameterSpec iv) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret), "AES"), iv);
		return cipher;
	}
}
