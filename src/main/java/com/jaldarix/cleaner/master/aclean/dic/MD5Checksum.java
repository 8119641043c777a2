/*
 * Computes the MD5 hash of a file's bytes as a lowercase hex string, reading the file in 1 KB
 * chunks. Any exception while opening or reading makes it return null.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Checksum {

    public String fileToMD5(String filePath){
        InputStream inputStream = null;
        String hashString=null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            // read returns -1 at end of file; a read of 0 bytes is skipped instead of being fed to
            // the digest.
            while (numRead != -1) {
                numRead = inputStream.read(buffer);
                if (numRead > 0)
                    digest.update(buffer, 0, numRead);
            }
            hashString = convertHashToString(digest.digest());
        } catch (Exception e) {
            // Unreadable file: no checksum
        }finally {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
        return hashString;
    }


    private String convertHashToString(byte[] md5Bytes)
    {
        String returnVal = "";
        for(int i=0; i < md5Bytes.length; i++) {
            // Adding 0x100 makes every byte three hex digits and substring(1) drops the leading 1,
            // which keeps leading zeros: 0x0a gives 266, "10a", then "0a".
            returnVal += Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return returnVal;
    }

}
