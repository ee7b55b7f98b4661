/*
 * The wire format of com.example.utils.TestSecConverter and AESCrypt, server side: AES/CBC/PKCS5
 * keyed with the SHA-256 of 18 random bytes, zero IV; the key's Base64 reversed, then the cipher
 * text's Base64, every byte inverted.
 */
package stubs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class SecCodec {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The raw bytes TestSecConverter.decode reads. */
    static byte[] encode(String message) throws Exception {
        byte[] k = new byte[18];
        RANDOM.nextBytes(k);
        byte[] key = new StringBuilder(Base64.getEncoder().encodeToString(k)).reverse().toString().getBytes(StandardCharsets.UTF_8);
        byte[] text = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, k)
                .doFinal(message.getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[key.length + text.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) ~(i < key.length ? key[i] : text[i - key.length]);
        }
        return out;
    }

    /** The message of the Base64 text TestSecConverter.encode writes. */
    static String decode(String base64) throws Exception {
        byte[] b = Base64.getMimeDecoder().decode(base64);
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) ~b[i];
        }
        byte[] k = Base64.getDecoder().decode(new StringBuilder(new String(b, 0, 24, StandardCharsets.UTF_8)).reverse().toString());
        return new String(cipher(Cipher.DECRYPT_MODE, k).doFinal(
                Base64.getDecoder().decode(new String(b, 24, b.length - 24, StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, byte[] k) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(k), "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }
}
