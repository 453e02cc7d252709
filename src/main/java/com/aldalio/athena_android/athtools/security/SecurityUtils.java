/*
 * Static helpers that describe the running app itself. They give the SHA-1 fingerprint of its
 * first signing certificate as colon-separated hex, the character form of all its signatures
 * joined together, and the MD5 of its installed APK file. Each helper catches its own checked
 * exceptions: SHA1 then returns null and the other two return an empty string.
 */
package com.aldalio.athena_android.athtools.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SecurityUtils {


    /**签名的SHA1指纹*/
    public static String SHA1(Context context){
        try{
            PackageInfo packinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packinfo.signatures;
            // Only the first signature is fingerprinted.
            byte[] cert = signs[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for(int i = 0;i < publicKey.length;i++){
                // Masking with 0xFF stops sign extension, so byte -1 gives "FF" rather than
                // "FFFFFFFF".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Single-digit values are padded, so 0x0A gives "A" and is written as "0A".
                if(appendString.length() == 1) hexString.append("0");

                hexString.append(appendString);
                hexString.append(":");
            }
            String rest = hexString.toString();
            // The trailing colon is removed, so bytes 0x0A, 0xFF give "0A:FF:" and then "0A:FF". A
            // SHA-1 digest is 20 bytes, so the string is never empty here.
            return rest.substring(0, rest.length()-1);

        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }catch( NoSuchAlgorithmException e){
            e.printStackTrace();
        }

        // Reached only after a lookup or algorithm failure.
        return null;
    }


    /**
     * 获取签名信息
     */
    public static String getSignature(Context context) {
        PackageManager pm = context.getPackageManager();
        StringBuilder sb = new StringBuilder();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
            // Signatures are appended with no separator, so with several signatures the result is
            // one long string.
            for(Signature signature :  packageInfo.signatures){
                sb.append(signature.toCharsString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Empty if the package lookup failed.
        return sb.toString();
    }

    /**
     * 计算apk文件的MD5
     */
    public static String apkVerifyWithMD5(Context context){
        // getPackageCodePath gives the path of the installed APK file, which is hashed below.
        String apkPath = context.getPackageCodePath(); //获取APK路径
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            File f = new File(apkPath);
            byte[] buf = new byte[1024];
            int len;
            FileInputStream fis = new FileInputStream(f);
            // The file is fed to the digest in 1 KB chunks until read returns -1.
            while ((len = fis.read(buf)) != -1) {
                md5.update(buf, 0, len);
            }
            // Signum 1 keeps the value positive. toString(16) drops leading zeros, so a digest
            // starting with 0x0F yields "f..." and the result can be shorter than 32 characters.
            BigInteger bi = new BigInteger(1, md5.digest());
            String sig = bi.toString(16);
            Log.e("文件","="+sig);
            fis.close();
            return sig;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty string signals that the algorithm, the file or a read failed.
        return "";
    }


}
