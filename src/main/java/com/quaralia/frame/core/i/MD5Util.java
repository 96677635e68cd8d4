/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters; a missing MD5 provider
 * is rethrown unchecked.
 */
package com.quaralia.frame.core.i;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5
 */
public class MD5Util {

    /**
     * 小写 MD5 (32 位)
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte d : digest) {
                // The 0xff mask turns a negative byte such as -1 into 255, printed as ff.
                sb.append(String.format("%02x", d & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
