/*
 * Checks AlgorithmUtil.encryptByPublicKey with plain JDK ciphers. For each sample text a fresh
 * 1024-bit RSA key pair is used: the second result part is RSA-decrypted with the private key into
 * "md5,aesKey". The MD5 must match the text hashed with a fixed suffix, and the AES key must
 * decrypt the first part back to the text. Each result part is Base64 of hex text, which unhex
 * undoes.
 */
package com.pelvaro.meinv.service.encrypt;

import static org.junit.Assert.*;

import com.pelvaro.meinv.wxapi.MD5;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AlgorithmUtilTest {

    @Test
    public void holderOfPrivateKeyReadsMessageBack() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        String key = null;
        for (String content : new String[]{"{\"amount\":\"0.01\"}", "3个月VIP", "3个月VIP"}) {
            String[] sign = AlgorithmUtil.encryptByPublicKey(content, publicKey);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            String[] md5AndKey = new String(rsa.doFinal(unhex(sign[1])), "UTF-8").split(",");
            assertEquals(MD5.getMessageDigest((content + "MD5_SALT_PLACEHOLDER").getBytes("UTF-8")), md5AndKey[0]);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5AndKey[1].getBytes("UTF-8"), "AES"));
            assertEquals(content, new String(aes.doFinal(unhex(sign[0])), "UTF-8"));
            // The same text is sent twice and must still get a different AES key each time; on the
            // first pass the old key is null.
            assertNotEquals(key, key = md5AndKey[1]);
        }
        // Passes as long as main returns without throwing.
        AlgorithmUtil.main(new String[0]);
    }

    private static byte[] unhex(String base64) {
        return HexFormat.of().parseHex(new String(Base64.getDecoder().decode(base64)));
    }
}
