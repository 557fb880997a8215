// Stand-in for the melrerix library, which no registry serves.
package de.simpleworks.melrerix.factory;

import de.simpleworks.melrerix.keycrypt.KeyCryptor;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

public class CryptorFactory {

	public static Cryptor newCrytor(byte[] key) {
		return new Cryptor(key);
	}

	/**
	 * AES/GCM under the key; each output starts with its random IV.
	 */
	public static class Cryptor {

		private final byte[] key;

		Cryptor(byte[] key) {
			this.key = key;
		}

		public byte[] encodeBytes(byte[] data) {
			byte[] iv = new byte[12];
			new SecureRandom().nextBytes(iv);
			byte[] sealed = crypt(Cipher.ENCRYPT_MODE, iv, data);
			byte[] out = Arrays.copyOf(iv, 12 + sealed.length);
			System.arraycopy(sealed, 0, out, 12, sealed.length);
			return out;
		}

		public byte[] decodeBytes(byte[] data) {
			return crypt(Cipher.DECRYPT_MODE, Arrays.copyOf(data, 12), Arrays.copyOfRange(data, 12, data.length));
		}

		private byte[] crypt(int mode, byte[] iv, byte[] data) {
			try {
				return KeyCryptor.aes("AES/GCM/NoPadding", mode, key, new GCMParameterSpec(128, iv)).doFinal(data);
			} catch (GeneralSecurityException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}
}
