/*
 * Small helpers for the OTA code. They cover little-endian and checksum arithmetic over byte
 * arrays, sizing of packets and blocks, and array comparison. They also read and write string and
 * int preferences kept in the bes_ota store through SpUtil.
 */
package com.galnolor.device.ota;

import android.content.Context;
import android.util.Log;

import com.galnolor.common.utils.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.CRC32;

public class BesOtaUtils {

        //little-endian
        public static int bytesToInt(byte[] bytes) {
            // Reads bytes 0 to 3, so the array needs at least four; masking stops sign extension,
            // and {0x01, 0, 0, (byte)0x80} gives 0x80000001, a negative int.
            return (int) ((bytes[0] & 0xff) | (bytes[1] << 8 & 0xFF00)
                    | (bytes[2] << 16 & 0xFF0000) | (bytes[3] << 24 & 0xFFFFFFFF));
        }

        public static String bytesToIpString(byte[] address) {
        String resutl = "";
        int[] addressInteger = new int[4];

        // Any length other than four returns an empty string; each byte is masked, so -1 prints as
        // 255.
        if (address.length == 4) {
            int i = 0;
            for (i = 0; i < address.length; i++) {
                addressInteger[i] = (int) (address[i] & 0xFF);
                resutl = resutl + String.valueOf(addressInteger[i]);
                if (i < 3) {
                    resutl = resutl + ".";
                }
            }
        }

        return resutl;
    }

        public static int computePacketSize(int binLength) {
        int packetSize = binLength/100;
        // Rounds a hundredth of the length up to a multiple of 256, where an exact multiple still
        // gains 256, then raises anything under 4096 to 4096. Every length below 409600 therefore
        // gives 4096, while 1000000 gives 10000, rounded up to 10240.
        if(binLength<256){
            packetSize = binLength;
        }else if(packetSize<256){
            packetSize = packetSize + (256 - packetSize);
        }else{
            int yushu = 256 - packetSize%256;
            if(0!=yushu){
                packetSize = packetSize + yushu;
            }
        }

        //if packetsize less 4kb, set 4kb
        if (packetSize < 4096) {
            packetSize = 4096;
        }

        Log.e("BES","imageSize = "+binLength+" onepercentBytes = "+packetSize+" crc total Count "+(binLength+packetSize-1)/packetSize);
        return packetSize;
    }

        /**
         * Values from 1 to 660 pass through; anything else, zero and negatives included, becomes
         * 661.
         */
        public static int clampBlockCount(int blockCount) {
                if (blockCount > 661) {
                        return 661;
                }
                if ((blockCount <= 0) || (blockCount >= 661)) {
                        return 661;
                }
                return blockCount;
        }

        /**
         * An index strictly between 0 and totalCount - 1 is kept; otherwise the result is
         * totalCount - 1 capped at 660, so index 0 with totalCount 1000 gives 660.
         */
        public static int computeMaxIndex(int index, int totalCount) {
                if ((index != 0) && (index < totalCount - 1)) {
                        return index;
                }
                return totalCount -1 > 660?660:totalCount -1;
        }

        /**
         * Returns the XOR of the first length bytes; length 0 gives 0.
         */
        public static byte xorChecksum(byte[] data, int length) {
                byte b = 0;
                for (int i = 0; i < length; i++) {
                        b = (byte) (b ^ data[i]);
                }
                return (byte) b;
        }

        public static long crc32(byte[] data, int offset, int length) {
        // Uses standard CRC-32 from java.util.zip; the value fits in 32 bits and is held unsigned
        // in a long, so callers can shift out its four bytes.
        CRC32 crc = new CRC32();
        crc.update(data, offset, length);
        return crc.getValue();
    }


        public static int getIntPref(Context context, String prefName, int defaultValue) {
        return SpUtil.getInt(context, "bes_ota", prefName, defaultValue);
    }

        public static void putIntPref(Context context, String prefName, int value) {
        SpUtil.putInt(context, "bes_ota", prefName, value);
    }

        /**
         * Returns a new array holding the range; System.arraycopy throws if the range runs outside
         * src.
         */
        public static byte[] copyRange(byte[] src, int srcPos, int length) {
                byte[] rechecksum = new byte[length];
                System.arraycopy(src, srcPos, rechecksum, 0, length);
                return rechecksum;
        }

        public static String currentTimestamp() {
                // Formats the current time in the default time zone, using a new formatter on each
                // call.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        }

        public static String getStringPref(Context context, String prefName) {
                return SpUtil.getString(context, "bes_ota", prefName, "");
        }

        public static void putStringPref(Context context, String prefName, String prefValue) {
                SpUtil.putString(context, "bes_ota", prefName, prefValue);
        }

        /**
         * Null equals only null; otherwise the arrays must be the same reference, or have the same
         * length and the same bytes in order.
         */
        public static boolean arraysEqual(byte[] a, byte[] b) {
                if (a == null) {
                        return b == null;
                }
                if (b == null) {
                        return false;
                }
                if (a == b) {
                        return true;
                }
                if (a.length != b.length) {
                        return false;
                }
                for (int i = 0; i < a.length; i++) {
                        if (a[i] != b[i]) {
                                return false;
                        }
                }
                return true;
        }

        public static boolean startsWith(byte[] data, byte[] prefix)
        {
            // Null data never matches, while a null or empty prefix always matches a non-null
            // array.
            if (data == null) {
                return false;
            }
            if (prefix == null) {
                return true;
            }
            if (data.length < prefix.length) {
                return false;
            }
            for (int i = 0; i < prefix.length; i++) {
                if (data[i] != prefix[i]) {
                    return false;
                }
            }
            return true;
        }

}
