/*
 * Wraps the JDK standard Base64 encoder; the String overload uses the default charset, so "abc"
 * gives "YWJj".
 */
package com.pelvaro.meinv.service.encrypt;

public class Base64 {

    public static String encodeToString(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static String encodeToString(String data) {
        return encodeToString(data.getBytes());
    }
}
