/*
 * Hashes strings into lowercase hexadecimal. MD5 goes through BigInteger with zero padding to 32
 * characters, and SHA-1 is computed over ISO-8859-1 bytes with a nibble encoder. Both methods
 * return null instead of throwing when the algorithm or charset is missing.
 */
package app.again.android.libs.utils;

import app.again.android.libs.OLog;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoConverter {

  public static String toMd5(String in) {
    MessageDigest digest;
    String out = null;
    try {
      digest = MessageDigest.getInstance("MD5");
      digest.update(in.getBytes(), 0, in.length());
      out = new BigInteger(1, digest.digest()).toString(16);
      while (out.length() < 32) {
        // BigInteger drops leading zeros, so a digest whose first byte is 0x0a prints as 31
        // characters, and this loop restores the missing zero.
        out = "0" + out;
      }
    } catch (NoSuchAlgorithmException e) {
      OLog.e(e);
    }
    return out;
  }

  public static String toSHA1(String in) {
    try {
      byte[] encoded = in.getBytes("iso-8859-1");
      MessageDigest algorithm = MessageDigest.getInstance("SHA-1");
      algorithm.update(encoded, 0, encoded.length);
      byte[] messageDigest = algorithm.digest();
      return convertToHex(messageDigest);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return null;
  }

  private static String convertToHex(byte[] data) {
    StringBuilder buf = new StringBuilder();
    for (byte b : data) {
      // Each byte yields two characters, high nibble first. Here >>> 4 followed by & 0x0F removes
      // the sign extension of a negative byte, so 0xAF gives "a" then "f".
      int halfbyte = (b >>> 4) & 0x0F;
      int two_halfs = 0;
      do {
        buf.append((0 <= halfbyte) && (halfbyte <= 9) ? (char) ('0' + halfbyte) : (char) ('a' +
                (halfbyte - 10)));
        halfbyte = b & 0x0F;
      } while (two_halfs++ < 1);
    }
    return buf.toString();
  }
}
