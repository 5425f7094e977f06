package com.norlaria.ui.tools;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC helpers whose key and IV come from native-lib. The library loads when the class
 * initializes, so a load failure surfaces on first use of any member.
 */
public class CryptoManager {

    static {
        System.loadLibrary("native-lib");
    }

    /**
     * يقوم بتعمية (تشفير) نص باستخدام خوارزمية AES/CBC/PKCS5PADDING.
     * يحصل على المفتاح والـ IV من المكتبة الأصلية native-lib
     *
     * @param plainText النص الذي سيتم تعميته
     * @return النص المعمى بتنسيق Base64، أو null في حالة الخطأ
     */
    public static String encrypt(String plainText) {
        // Null input returns null, and so does any failure in the try block.
        if (plainText == null) return null;

        try {
            String keyString = getNativeKey();
            String ivString = getNativeIV();

            // Key and IV are the UTF-8 bytes of the native strings. The IV must encode to 16 bytes
            // and the key to 16, 24 or 32 bytes, or init throws.
            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes("UTF-8"));
            SecretKeySpec key = new SecretKeySpec(keyString.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            byte[] encryptedBytes = cipher.doFinal(plainText.getBytes("UTF-8"));

            // إرجاع النص المعمى بتنسيق Base64 بدون فواصل أسطر (NO_WRAP)
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Failure returns an empty string rather than null. Null input also ends here, because
     * decoding it throws.
     */
    public static String decrypt(String encryptedText) {
        try {
            String keyString = getNativeKey();
            String ivString = getNativeIV();

            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes("UTF-8"));
            SecretKeySpec key = new SecretKeySpec(keyString.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            // DEFAULT decoding accepts encrypt's NO_WRAP output as well as line-wrapped input.
            byte[] encryptedBytes = Base64.decode(encryptedText, Base64.DEFAULT);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * فك تعمية (فك تشفير) نص باستخدام مفتاح تم دمجه مع salt.
     *
     * @param encryptedText النص المُشفر (بصيغة Base64).
     * @param salt          الـ salt، يُستخدم أول 16 حرفاً منه.
     * @return النص الأصلي بعد فك التشفير.
     */
    public static String decryptSecure(String encryptedText, String salt) {
        // The key is 16 characters of the native key plus 16 of the salt; with ASCII characters
        // that is a 32-byte AES-256 key. A salt shorter than 16 characters throws and falls into
        // the catch.
        try {
            // 1. أول 16 حرفاً من الـ salt
            String saltFirst16 = salt.substring(0, 16);

            // 2. الحصول على المفتاح الأصلي من الكود الأصلي (Native)
            String nativeKey = getNativeKey();

            // 3. بناء المفتاح الجديد: أول 16 حرفاً من المفتاح الأصلي + أول 16 حرفاً من الـ salt
            String finalKeyString = nativeKey.substring(0, 16) + saltFirst16;

            // استخدام الـ IV الأصلي الذي يُوفره الكود الأصلي (Native) كما هو
            String originalNativeIV = getNativeIV();
            IvParameterSpec iv = new IvParameterSpec(originalNativeIV.getBytes("UTF-8"));

            // 4. بناء مفتاح AES
            SecretKeySpec keySpec = new SecretKeySpec(finalKeyString.getBytes("UTF-8"), "AES");

            // 5. فك التشفير باستخدام AES/CBC/PKCS5Padding
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            byte[] decodedBytes = Base64.decode(encryptedText, Base64.DEFAULT);
            byte[] originalBytes = cipher.doFinal(decodedBytes);

            // 6. إرجاع النص الأصلي بعد فك التشفير
            return new String(originalBytes, "UTF-8");

        } catch (Exception e) {
            // Any failure, including a short salt or bad padding, returns this fixed string
            // instead of throwing.
            return "https://unauthorized-access.app-host.example/error";
        }
    }

    // Native method: يرجع dynamic network token
    public static native String getDynamicNetworkToken(Context context, long currentTimeMillis);

    private static native String getNativeKey();
    private static native String getNativeIV();
}
