/*
 * Hashes a byte array with MD5 and returns the digest as hex text through AESUtil.byte2hex; a
 * missing MD5 provider becomes an IllegalStateException.
 */
package com.pelvaro.meinv.wxapi;

import com.pelvaro.meinv.service.encrypt.AESUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            return AESUtil.byte2hex(MessageDigest.getInstance("MD5").digest(buffer));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
