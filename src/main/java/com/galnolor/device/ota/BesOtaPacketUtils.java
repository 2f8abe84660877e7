/*
 * Builds and inspects the byte frames of an OTA transfer. These are a breakpoint-info frame
 * carrying a persisted 32-byte block, data chunks grouped into packets each closed by a CRC
 * packet, a CRC frame split into chunks, ack frames and an end marker. Multi-byte numbers are
 * written low byte first, and checksums come from BesOtaUtils.crc32. The five-byte headers differ
 * only in their first byte.
 */
package com.galnolor.device.ota;

import android.content.Context;
import android.text.TextUtils;

import com.galnolor.common.utils.LogUtils;
import com.galnolor.ankerwork.deviceExport.util.ByteUtils;

import java.io.File;

public class BesOtaPacketUtils {

        /**
         * These arrays are public and mutable, and the getters hand out the same instances, so a
         * write changes the header for all later callers.
         */
        public static byte[] breakPointHeader = new byte[]{(byte)0x8C,66,69,83,84};
        public static byte[] dataHeader =                       new byte[]{(byte)0x8E,66,69,83,84};
        public static byte[] packetHeader =                       new byte[]{(byte)0x8F,66,69,83,84};
        public static byte[] finishHeader =                       new byte[]{(byte)0x81,66,69,83,84};
        public static byte[] ackHeader =                             new byte[]{(byte)0x92,66,69,83,84};

        public static boolean fileExists(String filename) {
            if (filename != null && filename.length() > 0) {
                File file = new File(filename);
                if (file.exists()) {
                    return true;
                }
            }
            return false;
        }

        public static byte[] getAckHeader(){
                return ackHeader;
        }

    public static byte[] buildBreakPointInfo(Context context,String key) {
        // Bytes 0 to 4 take the header and bytes 5 to 36 the 32-byte block, which breakCrcInfo
        // also carries so it can be persisted as hex.
        byte[] breakCrcInfo = new byte[32];
        byte[] breakPointInfo = new byte[45];
        System.arraycopy(breakPointHeader, 0, breakPointInfo, 0, 5);
        String breakPoint = BesOtaUtils.getStringPref(context,key);
        LogUtils.errorTagged("BesOta.Data", breakPoint);
        if (TextUtils.isEmpty(breakPoint)) {
            //nothing stored yet: set breakPointInfo index 5 ~ 36 to 1 and store them
            for (int index = breakPointHeader.length; index < 32 + breakPointHeader.length; index++) {
                breakPointInfo[index] = 1;
                breakCrcInfo[index - 5] = 1;
            }
            breakPoint = ByteUtils.toHexString(breakCrcInfo);
            BesOtaUtils.putStringPref(context,key,breakPoint);
            LogUtils.errorTagged("BesOta.Data", breakPoint);
        }else{
            // A stored hex string is decoded and copied in at offset 5; 32 decoded bytes fill
            // exactly indexes 5 to 36, and fewer leave the rest of that range zero.
            breakCrcInfo = ByteUtils.hexToBytes(breakPoint);
            for (int index = 0; index < breakCrcInfo.length; index++) {
                breakPointInfo[index+5] = breakCrcInfo[index];
            }
        }

        //breakPointInfo index 37 ~ 40, fixed values
        breakPointInfo[37] = 1;
        breakPointInfo[38] = 2;
        breakPointInfo[39] = 3;
        breakPointInfo[40] = 4;

        //breakPointInfo index 41 ~ 44, store crc32 of index 5 ~ 40
        long crc32Ret = BesOtaUtils.crc32(breakPointInfo, 5, 36);
        // Low byte first: a CRC of 0x11223344 is written as 0x44, 0x33, 0x22, 0x11.
        breakPointInfo[41] = (byte) crc32Ret;
        breakPointInfo[42] = (byte) (crc32Ret >> 8);
        breakPointInfo[43] = (byte) (crc32Ret >> 16);
        breakPointInfo[44] = (byte) (crc32Ret >> 24);

        LogUtils.verboseTagged("BesOta.Data","" + ByteUtils.toHexString(breakPointInfo));
        LogUtils.errorTagged("BesOta.Data", "TYPE_GET_BREAK_POINT_INFO");
        return breakPointInfo;

    }

        //92-byte frame, crc32 of the first 88 bytes is stored little-endian at the end
    private static byte[] buildCrcFrame(byte[] binFrame,int F_total) {
        // Only bytes 0 to 6 and the CRC are filled; bytes 7 to 87 stay zero.
        byte[] crcFrame = new byte[92];
        crcFrame[0] = (byte) (0x58);
        crcFrame[1] = 0;
        crcFrame[2] = 0;
        crcFrame[3] = 0;

        // Copies the three bytes at F_total-4 to F_total-2 of binFrame, so F_total must be at
        // least 4 and no larger than binFrame's length.
        crcFrame[4] = binFrame[F_total-4];
        crcFrame[5] = binFrame[F_total-3];
        crcFrame[6] = binFrame[F_total-2];

        // ORing a byte with itself leaves it unchanged, so byte 8 ends as 0.
        crcFrame[8] = (byte) 0;
        crcFrame[8] = (byte) (crcFrame[8]|crcFrame[8]);
        crcFrame[8] = (byte) (crcFrame[8]|crcFrame[8]);
        crcFrame[8] = (byte) (crcFrame[8]|crcFrame[8]);

        long crc32Ret = BesOtaUtils.crc32(crcFrame, 0, 88);
        crcFrame[88] = (byte)crc32Ret;
        crcFrame[89] = (byte) (crc32Ret >> 8); ;
        crcFrame[90] = (byte) (crc32Ret >> 16);
        crcFrame[91] = (byte) (crc32Ret >> 24);

        return crcFrame;
    }

        public static byte[] getDataHeader(){
                return dataHeader;
        }

        //each packet: data chunks prefixed with 0x85 followed by its crc packet; the last entry is the end marker
        public static byte[][][] splitPackets(int packetCount, int packetSize, int blockCount, int imageLength, byte[] binData){
                // The outer array has one slot per packet plus one for the end marker; blockCount
                // is the payload size of each 0x85 chunk.
                byte[][][] ret = new byte[packetCount + 1][][];
                int position = 0;
                for(int index = 0; index < packetCount; index ++){

                        // A zero blockCount would divide by zero below, so the method returns at
                        // once with every slot still null.
                        if(blockCount == 0){
                            LogUtils.verboseTagged("BesOta.Data","--------packetPayload=0-----");
                            return ret;
                        }
                        int size = packetSize;
                        // Chunks per packet are rounded up: packetSize 4096 and blockCount 600
                        // give 7 chunks, six of 600 bytes and one of 496.
                        int blockPoints = (size + blockCount-1)/blockCount;
                        if(packetCount-1 == index){
                                // The last packet takes whatever remains: imageLength 10000 with
                                // packetSize 4096 and three packets leaves 1808 bytes, or 4 chunks
                                // of 600, 600, 600 and 8.
                                blockPoints = (imageLength-position + blockCount-1)/blockCount;
                                size = imageLength-position;
                        }
                        ret[index] = new byte[blockPoints + 1][];
                        int remnantLength = size;

                        for(int j = 0; j < blockPoints; j++){
                                int writeLen = blockCount;
                            // Only a final chunk with a nonzero remainder is shortened; an exact
                            // fit keeps blockCount.
                            if((j == blockPoints-1) && (remnantLength % blockCount != 0)){
                                writeLen = remnantLength % blockCount;
                            }
                                ret[index][j] = new byte[writeLen + 1];
                                // Reads binData from position, which reaches imageLength after the
                                // final packet, so binData needs at least imageLength bytes.
                                System.arraycopy(binData, position, ret[index][j] , 1, writeLen);
                                ret[index][j][0] = (byte) 0x85;
                                remnantLength -= writeLen;
                                position += writeLen;
                        }

                        long crc32Ret = BesOtaUtils.crc32(binData, position-size, size);
                        ret[index][blockPoints] = buildCrcPacket(crc32Ret);
                    }
                ret[packetCount] = new byte[1][];
                ret[packetCount][0] = buildEndMarker();
                return ret;
        }

    public static byte[][] splitFrameIntoChunks(byte[] binFrame,int totalLength,int blockPoints) {
        byte[] crcFrame = buildCrcFrame(binFrame,totalLength);
        int total = crcFrame.length;
        //one byte of each chunk is taken by the 0x86 prefix
        int block = BesOtaUtils.clampBlockCount(blockPoints) - 1;
        int count = (total + block - 1) / block;
        int index = 0;
        byte[][] ret = new byte[count][];
        for (int j = 0; j < count; j++) {
            if (index + block > total) {
                block = total - index;
            }
            ret[j] = new byte[block + 1];
            ret[j][0] = (byte) 0x86;
            System.arraycopy(crcFrame, index, ret[j], 1, block);
            index += block;
        }
        return ret;
    }

    /**
     * 读取指定位置的字节（无符号），数组为空或越界时返回 -1
     */
    public static int readUnsignedByte(byte[] bytes, int n) {
        if (bytes == null || bytes.length < n + 1) {
            return -1;
        }else {
            // Masking turns a stored 0xFF into 255, so -1 can only mean a missing byte.
            return bytes[n] & 0xff;
        }
    }

    /**
     * Builds 13 bytes: the five-byte header starting 0x80, then fLength and fCrc, each low byte
     * first; only the low 32 bits of each are kept.
     */
    public static byte[] buildAckFrame(int fLength,long fCrc){
        byte[] ackFrameHeader = new byte[]{(byte)0x80,66,69,83,84};
        byte[] realAck = new byte[13];
        System.arraycopy(ackFrameHeader, 0, realAck, 0, ackFrameHeader.length);
        realAck[5] = (byte) fLength;
        realAck[6] = (byte) (fLength >> 8);
        realAck[7] = (byte) (fLength >> 16);
        realAck[8] = (byte) (fLength >> 24);

        realAck[9] = (byte) (fCrc >> 0);
        realAck[10] = (byte) (fCrc >> 8);
        realAck[11] = (byte) (fCrc >> 16);
        realAck[12] = (byte) (fCrc >> 24);
        return realAck;
    }

    /**
     * Builds nine bytes: a five-byte header starting 0x82, then the low 32 bits of crc32, low byte
     * first.
     */
    public static byte[] buildCrcPacket(long crc32){
        byte[] crcPacketHeader = new byte[]{(byte)0x82,66,69,83,84};
        byte[] crcPacket = new byte[crcPacketHeader.length+4];
        System.arraycopy(crcPacketHeader, 0, crcPacket, 0, crcPacketHeader.length);
        crcPacket[5] = (byte)crc32;
        crcPacket[6] = (byte) (crc32 >> 8); ;
        crcPacket[7] = (byte) (crc32 >> 16);
        crcPacket[8] = (byte) (crc32 >> 24);
        return crcPacket;
    }


    /**
     * Maps 2 to 6, 3 to 7, 4 to 8, 5 to 25 and 6 to 26; any other type gives 0.
     */
    public static int packetTypeToCode(int type) {
        if (type == 2) {
            return 6;
        } else if (type == 3) {
            return 7;
        } else if (type == 4) {
            return 8;
        } else if (type == 5) {
            return 25;
        } else if (type == 6) {
            return 26;
        }
        return 0;
    }

    /**
     * Returns a fresh one-byte array on each call, so callers may keep or change it.
     */
    public static byte[] buildEndMarker(){
        byte[] endByte = new byte[1];
        endByte[0] = (byte)0x88;
        return endByte;
    }
}
