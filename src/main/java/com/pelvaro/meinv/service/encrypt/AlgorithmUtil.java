/*
 * Encrypts a message with a hybrid scheme: a fresh random AES key encrypts the content, and an RSA
 * public key encrypts a salted digest of the content joined with that key. getAESKey draws each
 * key from one shared SecureRandom, and the one-argument overload uses the built-in public key.
 */
package com.pelvaro.meinv.service.encrypt;

import com.pelvaro.meinv.wxapi.MD5;

import java.security.SecureRandom;

public class AlgorithmUtil {

    private static final String MD5_KEY = "MD5_SALT_PLACEHOLDER";

    private static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCXC7esDWdWwMQYDIt25RXRNmtKTBTjeErmR4E9x3RB8Qfa43ghmfzNQDHtnmwmE40wwBSypusNSkMqejEEPzHmzZqMw/6TeBmlm9LXBx0/ohl4zdsLSkOcWjgbiBEWwVnK62vkCVqgsF6BU33oQZjdZKqTHB30B1qc6XTKO4QJ3QIDAQAB";

    private static final SecureRandom RANDOM = new SecureRandom();

    private static String getAESKey() {
        // The 8 random bytes become 16 lowercase hex characters. The 0xF mask after the shift
        // keeps negative bytes in range, so 0xA3 gives "a3".
        byte[] bytes = new byte[8];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(16);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    public static String[] encryptByPublicKey(String content) {
        return encryptByPublicKey(content, publicKey);
    }

    /**
     * 加密約定
     * 步驟1: 利用md5算法對需要傳送的報文数据進行md5摘要
     * 步驟2: 利用aes算法對需要傳送的報文数据進行加密
     * 步驟3: 使用rsa算法，用步骤1產生的digestHex+","+aesKey进行加密
     * 步驟4：把報文中產生的密文數據，與之配套的密鑰密文放入指定的地方
     *
     * @param content 需要傳送的報文数据
     * @param publicKey rsa公鑰
     * @return String[] 密文數據 密鑰密文
     */
    public static String[] encryptByPublicKey(String content, String publicKey) {

        // Index 0 holds the content ciphertext and index 1 the key ciphertext. Index 1 stays null
        // if the RSA step throws.
        String[] ret = new String[2];

        // md5摘要
        String md5 = MD5.getMessageDigest((content + MD5_KEY).getBytes());

        // aes 加密
        String aesKey = getAESKey();
        String aes = AESUtil.encrypt(content, aesKey);
        String aesBase64 = Base64.encodeToString(aes);
        ret[0] = aesBase64;

        // rsa 加密
        String s = md5 + "," + aesKey;
        try {
            byte[] sign = RSAUtil.encryptByPublicKey(s.getBytes(), publicKey);
            String hex = AESUtil.byte2hex(sign);
            // The RSA bytes are hex-encoded, then that hex text is Base64-encoded.
            String rsaBase64 = Base64.encodeToString(hex.getBytes());
            ret[1] = rsaBase64;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }


    public static void main(String[] args) {

        String content = "{\"amount\":\"0.01\",\"body\":\"3个月VIP\",\"channel\":\"a_91\",\"itemId\":\"2\",\"pack\":\"com.langu.mimi\",\"payWay\":\"1\",\"platform\":\"1\",\"subject\":\"3个月\"}";

        String[] sign = AlgorithmUtil.encryptByPublicKey(content);
        String s = sign[0];
        String s1 = sign[1];
    }
}
