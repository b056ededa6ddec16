/*
 * Encrypts bytes with an RSA public key that is given as the Base64 text of an X.509-encoded key.
 */
package com.pelvaro.meinv.service.encrypt;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(java.util.Base64.getDecoder().decode(publicKey));
        // PKCS#1 padding limits input to the key size minus 11 bytes, which is 245 for a 2048-bit
        // key; longer data throws.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(keySpec));
        return cipher.doFinal(data);
    }
}
