package cn.v6.garnetro.v6library.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key: the user secret is encrypted before it is saved.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** A public key given as Base64 text (X.509), with or without the PEM lines. */
    public static PublicKey keyStrToPublicKey(String keyStr) {
        try {
            String body = keyStr.replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "").replaceAll("\\s", "");
            byte[] der = Base64.decode(body, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtils.e("RSAUtils", "keyStrToPublicKey: " + e);
            return null;
        }
    }

    /** The data encrypted with the key, as Base64 text; null when it cannot be encrypted. */
    public static String encryptDataByPublicKey(byte[] data, PublicKey publicKey) {
        if (publicKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            LogUtils.e("RSAUtils", "encryptDataByPublicKey: " + e);
            return null;
        }
    }
}
