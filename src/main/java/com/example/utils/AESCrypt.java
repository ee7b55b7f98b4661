/*
 * Encrypts and decrypts strings as Base64 text with AES in CBC mode. The constructor hashes the
 * given key bytes with SHA-256 into the AES key. Each encrypt or decrypt call builds a new Cipher
 * from that key and the fixed IV, so an instance holds no cipher state between calls.
 */
package com.example.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of TestSecConverter's wire format: AES/CBC/PKCS5Padding keyed with the SHA-256 of the
 * key bytes, zero IV; cipher text as Base64 text.
 */
public class AESCrypt {
    private static final byte[] IV = new byte[16];
    private final SecretKeySpec key;

    public AESCrypt(byte[] keyBytes) throws Exception {
        // Any key length is accepted because the digest is always 32 bytes, which gives AES-256.
        key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(keyBytes), "AES");
    }

    public String encrypt(String message) throws Exception {
        // NO_WRAP keeps the output on one line, and decrypt's DEFAULT decoding accepts that form.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(message.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String cipherText) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, new IvParameterSpec(IV));
        return cipher;
    }
}
