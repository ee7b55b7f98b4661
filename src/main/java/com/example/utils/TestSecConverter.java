/*
 * Packs a message into one Base64 string. The text is encrypted with AESCrypt under a fresh random
 * key, and the key is Base64-encoded and reversed. The key text and the ciphertext are then joined
 * with every byte bit-inverted. decode undoes these steps in reverse but takes raw bytes, so
 * encode's output must be Base64-decoded first.
 */
package com.example.utils;

import android.util.Base64;
import android.util.Log;

import java.security.SecureRandom;

/**
 * Description:一种编解码的方案，分为AES对内容加密，BASE64对AES密钥加密，两者混合再重构字节数组。
 */
@Deprecated
public class TestSecConverter {

    public static String decode(byte[] result)throws Exception{
        // The key part is fixed at 24 bytes because encode's 18 random bytes Base64-encode to
        // exactly 24 characters once the newline is stripped. Input shorter than 24 bytes throws
        // here.
        byte[] secKey = new byte[24];
        for (int n = 0; n<24;n++){
            // ~ undoes encode's bit inversion, since inverting twice restores the byte.
            secKey[n] = (byte) ~result[n];
        }

        byte[] secData = new byte[result.length - 24];
        for (int n =0;n<secData.length;n++){
            int index = n + 24;
            if (index >= result.length){
                break;
            }
            secData[n] = (byte) ~result[index];
        }

        String s1 = new String(secData);
        String s2 = new String(secKey);
        // Reversing restores the Base64 order that encode flipped.
        String s21 = new StringBuffer(s2).reverse().toString();
        byte[] newKey = Base64.decode(s21, Base64.DEFAULT);
        Log.i("测试", "decode: newKey.length" + newKey.length);
        AESCrypt aes = new AESCrypt(newKey);
        try {
            // A decryption failure is caught, and the method returns null instead of throwing.
            String message = aes.decrypt(s1);
            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encode(String msg) throws Exception{
        byte[] skey = new byte[18];
        SecureRandom random = new SecureRandom();

        // A new 18-byte key is generated on every call.
        random.nextBytes(skey);

        AESCrypt crypt = null;
        String message = null;
        try {
            crypt = new AESCrypt(skey);
            message = crypt.encrypt(msg);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String key = new String(Base64.encode(skey, Base64.DEFAULT));//密钥进行BASE64编码
        // Base64.DEFAULT ends with a newline. Whitespace is removed so the key stays 24 characters
        // and decode's fixed split lines up.
        key = key.replaceAll("[\\s*\t\n\r]", "");//去除掉换行符，以免干扰后续处理。
        StringBuffer buffer = new StringBuffer(key);
        buffer = buffer.reverse();//将key颠倒。
        key = new String(buffer);//转为字符串。
        byte[] partA = key.getBytes("UTF-8");
        byte[] partB = message.getBytes("UTF-8");

        byte[] testByte = new byte[partA.length + partB.length];
        // The layout is 24 inverted key bytes followed by the inverted ciphertext bytes.
        for (int n = 0; n < partA.length + partB.length; n++) {
            if (n < partA.length) {
                testByte[n] = (byte) ~partA[n];
            } else {
                testByte[n] = (byte) ~partB[n - partA.length];
            }
        }
       // Base64.DEFAULT wraps lines again, so the result may contain newlines.
       String encodeResult = new String(Base64.encode(testByte, Base64.DEFAULT));
        return encodeResult;

    }
}
