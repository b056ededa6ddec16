/*
 * AES-encrypts UTF-8 text and returns the ciphertext as lowercase hex.
 */
package com.pelvaro.meinv.service.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    // AES/ECB/PKCS5Padding 加密, 返回十六进制
    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long; otherwise init throws, which
            // surfaces as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return byte2hex(cipher.doFinal(content.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String byte2hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking makes each byte unsigned and %02x pads to two digits: -1 gives ff and 10
            // gives 0a. Five input bytes pad to one 16-byte block, which gives 32 hex characters.
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }
}
