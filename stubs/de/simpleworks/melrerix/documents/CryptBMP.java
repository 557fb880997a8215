// Stand-in for the melrerix library, which no registry serves.
package de.simpleworks.melrerix.documents;

/**
 * The bytes of a bitmap file.
 */
public class CryptBMP {

	private byte[] bytes;

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
}
