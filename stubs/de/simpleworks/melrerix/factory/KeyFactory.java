// Stand-in for the melrerix library, which no registry serves.
package de.simpleworks.melrerix.factory;

import de.simpleworks.melrerix.documents.CryptBMP;
import de.simpleworks.melrerix.exceptions.IllegalType;
import de.simpleworks.melrerix.exceptions.KeyException;
import de.simpleworks.melrerix.keycrypt.KeyCryptor;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

public class KeyFactory {

	/**
	 * @return a key of x by y random pixels
	 */
	public static byte[] generateBinaryKey(int x, int y) {
		byte[] key = new byte[x * y * 3];
		new SecureRandom().nextBytes(key);
		return key;
	}

	/**
	 * @return a 24-bit bitmap of random pixels, with the new key wrapped by the passphrase and its length at places
	 *         the passphrase picks
	 */
	public static byte[] generateCryptedBinaryKeyIntoRandomBitmap(int x, int y, String passphrase) throws IllegalType, KeyException {
		if (x < 1 || y < 1) {
			throw new KeyException();
		}
		byte[] key = KeyCryptor.deCryptByPassphrase(generateBinaryKey(x, y), passphrase);
		BufferedImage image = new BufferedImage(x * 2 + 2, y * 2 + 2, BufferedImage.TYPE_3BYTE_BGR);
		byte[] pixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
		new SecureRandom().nextBytes(pixels);
		ByteBuffer hidden = ByteBuffer.allocate(4 + key.length).putInt(key.length).put(key);
		List<Integer> places = places(pixels.length, passphrase);
		for (int i = 0; i < hidden.capacity(); i++) {
			pixels[places.get(i)] = hidden.get(i);
		}
		ByteArrayOutputStream bmp = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "bmp", bmp);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bmp.toByteArray();
	}

	/**
	 * @return the key hidden in the bitmap, still wrapped by the passphrase
	 */
	public static byte[] readCryptedBinaryKeyFromImage(CryptBMP bmp, String passphrase) throws IllegalType, KeyException, IOException {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(bmp.getBytes()));
		if (image == null || image.getType() != BufferedImage.TYPE_3BYTE_BGR) {
			throw new IllegalType();
		}
		byte[] pixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
		ByteBuffer hidden = ByteBuffer.allocate(pixels.length);
		for (int place : places(pixels.length, passphrase)) {
			hidden.put(pixels[place]);
		}
		int length = hidden.getInt(0);
		if (length < 3 || length % 3 != 0 || length > pixels.length - 4) {
			throw new KeyException();
		}
		return Arrays.copyOfRange(hidden.array(), 4, 4 + length);
	}

	private static List<Integer> places(int size, String passphrase) {
		List<Integer> places = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			places.add(i);
		}
		Collections.shuffle(places, new Random(passphrase.hashCode()));
		return places;
	}
}
