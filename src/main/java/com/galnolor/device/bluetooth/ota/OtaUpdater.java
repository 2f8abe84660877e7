/*
 * Drives a firmware update as a request/response exchange over a packet channel: startHandshake
 * opens the image and sends frame 09 01, and onOtaCallback routes each device reply by its second
 * byte to a handler that sends the next frame. The order is handshake, info (09 02), a 09 09
 * request, then repeated data requests naming an offset, length and bitmap of missing blocks, then
 * a verify result. Each timed request arms one delayed message on a main-looper Handler that the
 * next reply cancels; the Handler also delivers failures, progress and completion. File, block
 * size, reply mode and CRC flag are state set by earlier steps.
 */
package com.galnolor.device.bluetooth.ota;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.galnolor.ankerwork.deviceExport.util.ByteUtils;
import com.galnolor.common.utils.LogUtils;
import com.galnolor.device.base.DeviceBase;
import com.galnolor.device.base.DeviceStateListener;
import com.galnolor.device.callback.PacketCallback;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.zip.CRC32;

/**
 * Used to handle OTA flying network upgrade function of the device.
 *
 */
public	class OtaUpdater extends DeviceBase {
     private static final String TAG = "f";
     private PacketCallback dataChannel;
     private DeviceStateListener listener;
     /**
      * Replaced by the four bytes at offset 0x0C of the image before the handshake, which sends it
      * as TLV type 1.
      */
     private String mFwVersion = "0.01";
     /**
      * Sixteen bytes read from the image at offset 0x38 by readFirmwareInfo and sent as TLV type 3
      * of the handshake.
      */
     private byte[] mFileSign = new byte[16];
     /**
      * Byte length of the image, taken before the file is opened; the denominator of the progress
      * percentage.
      */
     private long mFileLength;

     /**
      * Offset named by the most recent data request; the numerator of the progress percentage.
      */
     private int mCurrentOtaCount;

     private RandomAccessFile mOtaFile;

     /**
      * Sent as the single byte of handshake TLV type 4, so only its low eight bits reach the
      * device.
      */
     private int mStartOffset = 0x0;

     private int mRetryCount = 30;

     /**
      * Bytes per block; starts at 256 and is overwritten by the 16-bit value at payload offset 13
      * of the info reply, which arrives before any data request.
      */
     private int mBlockSize = 256;

     /**
      * Set from byte 23 of the info reply; value 1 makes handleDataRequest echo each data request
      * back to the device before sending blocks.
      */
     private int mReplyMode;

     /**
      * Set from bit 0 of handshake TLV type 9; chooses CRC-framed 09 0B block packets over plain
      * 09 04 ones. Reset to false at each start.
      */
     private boolean mCrcSupport = false;

     /**
      * True from startHandshake until failure, completion or suspend; progress and completion
      * messages are dropped while it is false.
      */
     private boolean running;

     /**
      * Runs on the main looper, so listener and channel callbacks arrive on the main thread
      * whichever thread delivered the device reply. What 2 reports failure and tears down, 3
      * reports progress, 4 reports success, and 6 is the reply timeout.
      */
     private Handler mOtaHandler = new Handler(Looper.getMainLooper()) {
          @Override
          public void handleMessage(Message msg) {
               super.handleMessage(msg);
               switch (msg.what) {
                    case 0x02:
                         if(listener != null) {
                              // arg1 carries the error code and obj the message text, as posted by
                              // notifyFailed or startHandshake.
                              listener.onStatus((String) msg.obj, msg.arg1);
                         }
                         suspendUpdate();
                         break;
                    case 0x03:
                         if (isRunning() && listener != null) {
                              listener.onProgress("", (Integer)msg.obj);
                         }
                         break;
                    case 0x04:
                         if (isRunning() && listener != null) {
                              // Cleared before the callback so a second completion message finds
                              // isRunning false and does nothing.
                              running = false;
                              closeOtaFile();
                              listener.onMessage("OK");
                         }
                         break;
                    case 0x06:
                         // A reply timed out: the channel gets the request code in arg1 and the
                         // unanswered packet in obj (null after a data batch), then the update
                         // stops.
                         if(dataChannel != null) {
                              dataChannel.onPacket("", msg.arg1, (byte[])msg.obj);
                         }
                         suspendUpdate();
                         break;
                    default:
                         break;
               }
          }
     };

     public OtaUpdater(@Nullable PacketCallback channelHandler, DeviceStateListener callback) {
          this.dataChannel = channelHandler;
          this.listener = callback;
     }

     /**
      * Hands the raw bytes to the channel; no framing or timeout is added here.
      */
     private void sendPacket(byte[] packet) {
          dataChannel.onData("", packet);
     }

     /**
      * The timer starts after the packet is handed off; any reply handler that calls
      * removeMessages(6) disarms it.
      */
     private void sendPacketWithTimeout(byte[] packet, int what, int timeout) {
          sendPacket(packet);

          scheduleDataSend(what, packet, timeout);
     }

     private boolean openOtaFile(String path) {
          Log.v(TAG, "setOTAFile path: " + path);
          // Null, empty or nonexistent paths return false without touching a file that is already
          // open.
          if (path == null || path.length() <= 0) {
               return false;
          }

          File file = new File(path);
          if (!file.exists()) {
               Log.v(TAG, "setOTAFile file not exit");
               return false;
          }

          mFileLength = file.length();
          Log.e(TAG, "setOTAFile length: " + mFileLength);

          // Closing first keeps at most one handle open when a new update is started.
          closeOtaFile();
          try {
               mOtaFile = new RandomAccessFile(path, "r");
          } catch (Exception e) {
               e.printStackTrace();
               return false;
          }

          return true;
     }

     /**
      * Does nothing when no file is open, so failure, completion and suspend paths can all call
      * it.
      */
     private void closeOtaFile() {
          if (mOtaFile != null) {
               try {
                    mOtaFile.close();
               } catch (IOException e) {
                    e.printStackTrace();
               }
               mOtaFile = null;
          }
     }

     private void reportLengthError(byte[] data) {
          notifyFailed(3, "command length error" + ByteUtils.toHexString(data));
     }

     /**
      * Wraps TLVs as cmd, sub, then a 0x80 TLV whose 16-bit little-endian length covers all
      * following TLVs. Example: buildFrame(9, 2, null) gives 09 02 80 00 00; one 4-byte TLV gives
      * 09 09 80 04 00 followed by that TLV.
      */
     private byte[] buildFrame(int cmd, int sub, ArrayList<byte[]> tlvList) {
          int tlvLength = 0;
          if (tlvList != null && tlvList.size() > 0) {
               for (byte[] tlv: tlvList) {
                    tlvLength += tlv.length;
               }
          }

          // A value-less header TLV holding only type and total length; the TLVs themselves are
          // appended after it.
          byte[] tlvHead = buildTlv(0x80, tlvLength, null);
          byte[] result = new byte[(tlvLength + tlvHead.length + 2)];
          result[0] = (byte) cmd;
          result[1] = (byte) sub;
          System.arraycopy(tlvHead, 0, result, 2, tlvHead.length);

          int index = 2 + tlvHead.length;
          if (tlvList != null && tlvList.size() > 0) {
               for (byte[] tlv: tlvList) {
                    System.arraycopy(tlv, 0, result, index, tlv.length);
                    index += tlv.length;
               }
          }
          return result;
     }

     /**
      * Encodes type, then len as 16-bit little-endian, then value. len is written as given and not
      * checked against value, which lets buildFrame pass a total with no value. Example:
      * buildTlv(4, 1, {5}) gives 04 01 00 05.
      */
     private byte[] buildTlv(int type, int len, byte[] value) {
          byte[] result;
          if (value == null) {
               result = new byte[3];
          } else {
               result = new byte[3 + value.length];
          }

          result[0] = (byte) type;
          result[1] = (byte) len;
          result[2] = (byte) (len >> 8);
          if(value != null && value.length > 0) {
               System.arraycopy(value, 0, result, 3, value.length);
          }

          return result;
     }

     /**
      * Handshake TLVs: 1 firmware version text, 2 two zero bytes, 3 the 16-byte signature, 4 the
      * start offset byte, 9 the value 1. Without a reply in ten seconds the timeout reports code
      * 1.
      */
     private void sendHandshake(String ver, int offset, int retry) {
          LogUtils.debugTagged(TAG, "checkRemoteStatus: send first OTA command");

          ArrayList<byte[]> metaList = new ArrayList<>();
          metaList.add(buildTlv(1, ver.length(), ver.getBytes()));
          metaList.add(buildTlv(2, 2, new byte[] {0x00, 0x00}));
          metaList.add(buildTlv(3, mFileSign.length, mFileSign));
          metaList.add(buildTlv(4, 1, new byte[] {(byte) offset}));
          metaList.add(buildTlv(9, 1, new byte[] {1}));

          sendPacketWithTimeout(buildFrame(9, 1, metaList), 1, 10*1000);
     }

     /**
      * Removing first keeps only one pending timeout, so each new request replaces the previous
      * timer. arg1 carries the request code for the timeout report.
      */
     private void scheduleDataSend(int what, byte[] data, int delayMillis) {
          mOtaHandler.removeMessages(6);
          mOtaHandler.sendMessageDelayed(mOtaHandler.obtainMessage(6, what, 0, data), delayMillis);
     }

     /**
      * Counts zero bits per byte: b | (b + 1) sets the lowest zero bit, and the loop ends when b
      * is all ones (-1). Example: 0xFA (-6) becomes 0xFB, then 0xFF, so it counts 2.
      */
     private int countZeroBits(byte[] data) {
          int zeros = 0;
          for (byte b: data) {
               while (b + 1 != 0) {
                    int v = b | (b + 1);
                    zeros += 1;
                    b = (byte) v;
               }
          }

          return zeros;
     }

     /**
      * Parses the handshake reply: byte 0 must be 0x7F, bytes 3-6 hold a little-endian status, and
      * TLVs follow from byte 7 as type, 16-bit little-endian length, value. Status 0x186A0
      * advances to the info request; any other status fails with code 2.
      */
     private void handleHandshakeResponse(byte[] data) {
          Log.e(TAG, "receive 0901 command->" + ByteUtils.toHexString(data));
          if (data == null || data.length < 7) {
               reportLengthError(data);
               return;
          }

          // Payloads not starting with 0x7F are ignored and the handshake timeout stays armed.
          if (data[0] != 0x7F) {
               return;
          }

          int error_code = ByteUtils.readIntLittleEndian(data, 3);
          Log.v(TAG, "error code: " + error_code);

          int index = 7;

          OtaStatus status = new OtaStatus();
          while (index < data.length) {

               // Each TLV needs at least its three header bytes; a truncated header fails the
               // update with code 3.
               if (data.length - index < 3) {
                    reportLengthError(data);
                    return;
               }
               // The type byte is sign-extended, so types 0x80 and above become negative and fall
               // to the default branch.
               int type = data[index++];
               int len = data[index++] & 0xFF;
               len += ((data[index++] & 0xFF) << 8);
               Log.v(TAG, "index: " + index + ", type: " + type + ", len: " + len);
               // Bytes this TLV consumes: types 4 and 9 take one and type 8 takes four whatever
               // their stated length; others take len. Checking this before the switch keeps every
               // read inside the payload.
               int need = (type == 4 || type == 9) ? 1 : (type == 8 ? 4 : len);
               if (need > data.length - index) {
                    reportLengthError(data);
                    return;
               }
               switch(type) {
                    case 4:
                         // one-byte value, not used
                         byte skipped = data[index++];
                         break;
                    case 5:
                         byte[] pdata = new byte[len];
                         System.arraycopy(data, index, pdata, 0, len);
                         String partition = new String(pdata);

                         index += len;
                         break;
                    case 6:
                         byte[] vdata = new byte[len];
                         System.arraycopy(data, index, vdata, 0, len);
                         String file_version = new String(vdata);

                         index += len;
                         break;
                    case 7:
                         byte[] fdata = new byte[len];
                         System.arraycopy(data, index, fdata, 0, len);
                         String partition_version = new String(fdata);

                         index += len;
                         break;
                    case 8:
                         ByteUtils.readIntLittleEndian(data, index);
                         index += 4;
                         break;
                    case 9:
                         status.flags = data[index++];
                         // Only bit 0 of the flags is used: when set, data blocks carry a CRC32.
                         mCrcSupport = (status.flags&0x01) == 0x01;
                         break;
                    default:
                         // skip data
                         index += len;
                         break;

               }
          }

          LogUtils.verboseTagged(TAG, "remoteCrcSupport " + mCrcSupport);
          // Any well-formed 0x7F reply disarms the handshake timeout, whether it reports success
          // or failure.
          mOtaHandler.removeMessages(6);
          if (error_code == 0x186A0) {
               sendPacketWithTimeout(buildFrame(9, 2, null), 2, 10*1000);
          } else {
               Log.e(TAG, "0x0901 Error: " + error_code);
               notifyFailed(2, "HAND error,error code->" + error_code);
          }
     }

     /**
      * Needs at least 24 bytes. Status, software version and maximum partition size are read as
      * 16-bit little-endian at offsets 3, 8 and 18; block size at 13 and reply mode at byte 23 are
      * stored for the data phase.
      */
     private void handleInfoResponse(byte[] data) {
          Log.e(TAG, "receive 0902 command->" + ByteUtils.toHexString(data));
          if (data == null || data.length < 24) {
               reportLengthError(data);
               return;
          }

          int response_code = ByteUtils.readUint16LittleEndian(data, 3);
          int sw_version = ByteUtils.readUint16LittleEndian(data, 8);
          mBlockSize = ByteUtils.readUint16LittleEndian(data, 13);
          int max_partition_size = ByteUtils.readUint16LittleEndian(data, 18);
          mReplyMode = ByteUtils.unsignedByte(data[23]);

          mOtaHandler.removeMessages(6);
          ArrayList<byte[]> metaList = new ArrayList<>();
          metaList.add(buildTlv(1, 1, new byte[] {1}));

          // Requests with TLV type 1 value 1; if no reply follows, the timeout reports code 9.
          sendPacketWithTimeout(buildFrame(9, 9, metaList), 9, 10 * 1000);
     }

     /**
      * Serves one device request for file data: payload bytes 3-6 give the offset and 10-13 the
      * length (both 32-bit little-endian), bytes 15-16 the bitmap length, and the bitmap starts at
      * byte 17. Each missing block is read and sent in order, then a ten-second timeout and a
      * progress update are posted.
      */
     private void handleDataRequest(byte[] data) throws IOException {
          Log.e(TAG, "receive 0903 command->" + ByteUtils.toHexString(data));
          if (data == null || data.length < 14) {
               reportLengthError(data);
               return;
          }

          mOtaHandler.removeMessages(6);
          // In reply mode 1 the request payload is echoed back inside a 09 03 frame before any
          // block is sent, using the same header layout as buildFrame.
          if(mReplyMode == 1) {
               Log.e(TAG, "dispatchOTA03: 产生应答");
               byte[] ota3Byte = new byte[data.length + 5];
               ota3Byte[0] = 0x09;
               ota3Byte[1] = (byte) 0x03;
               ota3Byte[2] = (byte) 0x80;
               ota3Byte[3] = (byte) (data.length);
               ota3Byte[4] = (byte) (data.length>>8);
               System.arraycopy(data, 0, ota3Byte, 5, data.length);
               sendPacket(ota3Byte);
          }

          int offset = ByteUtils.readIntLittleEndian(data, 3);
          LogUtils.debugTagged(TAG, "offset " + offset);
          int length = ByteUtils.readIntLittleEndian(data, 10);
          LogUtils.debugTagged(TAG, "dispatchOTA03: length->" + length + "  ;offset->" + offset);
          mapOffset(offset, length);
          // Progress counts from the requested offset, not from bytes sent.
          mCurrentOtaCount = offset;

          ArrayList<byte[]> fileBlocks;
          // Payloads of 17 bytes or fewer carry no bitmap and fail with code 3, as does a bitmap
          // length larger than the bytes present.
          if (data.length > 17) {
               int bitmap_len = ByteUtils.readUint16LittleEndian(data, 15);
               if (data.length < 17 + bitmap_len) {
                    reportLengthError(data);
                    return;
               }
               byte[] bitmap = new byte[bitmap_len];
               for (int i = 0, index = 17; i < bitmap_len; i++, index++) {
                    bitmap[i] = data[index];
               }

               fileBlocks = readFileBlocks(offset, length, bitmap);
               // Null only when no file is open, for example after suspendUpdate closed it;
               // reported as code 5.
               if(fileBlocks == null) {
                    Log.e(TAG, "OTA file does not exists!");
                    notifyFailed(0x5, "ota file error");
                    return;
               }
          } else {
               reportLengthError(data);
               return;
          }

          // The sequence byte is the block's position in this batch modulo 256, not its bitmap
          // index.
          for(int i = 0; i < fileBlocks.size(); i++) {
               byte[] packet;
               if (mCrcSupport) {
                    packet = new byte[10 + fileBlocks.get(i).length];
                    packet[0] = (byte) 0x09;
                    packet[1] = (byte) 0x0B;
                    packet[2] = (byte) 0x80;
                    // The length field counts the sequence byte and four CRC bytes. Example: a
                    // 256-byte block gives 261, written as 05 01.
                    packet[3] = (byte) (fileBlocks.get(i).length + 1 + 4);
                    packet[4] = (byte) ((fileBlocks.get(i).length + 1 + 4) >> 8);
                    packet[5] = (byte) (i % 256);

                    CRC32 checker = new CRC32();
                    checker.update(fileBlocks.get(i));
                    long checkSum = checker.getValue();
                    LogUtils.verboseTagged(TAG, "checksum " + checkSum);
                    // CRC32 of the block alone, stored least significant byte first.
                    packet[6] = (byte) checkSum;
                    packet[7] = (byte) (checkSum >> 8);
                    packet[8] = (byte) (checkSum >> 16);
                    packet[9] = (byte) (checkSum >> 24);
                    System.arraycopy(fileBlocks.get(i), 0, packet, 10, fileBlocks.get(i).length);
               } else {
                    packet = new byte[6 + fileBlocks.get(i).length];
                    packet[0] = (byte) 0x09;
                    packet[1] = (byte) 0x04;
                    packet[2] = (byte) 0x80;
                    packet[3] = (byte) (fileBlocks.get(i).length + 1);
                    packet[4] = (byte) ((fileBlocks.get(i).length + 1) >> 8);
                    packet[5] = (byte) (i % 256);

                    System.arraycopy(fileBlocks.get(i), 0, packet, 6, fileBlocks.get(i).length);
               }

               sendPacket(packet);
          }

          LogUtils.debugTagged(TAG, "---------- mCurrentOtaCount " + mCurrentOtaCount);
          // After the batch the device should send another request or a verify result; otherwise
          // the timeout fires with code 4 and no packet.
          scheduleDataSend(4, null, 10*1000);

          // Example: offset 51200 in a 102400-byte image gives 50.
          int progress = (int) (100 * ((float) mCurrentOtaCount / (float) mFileLength));
          mOtaHandler.sendMessage(mOtaHandler.obtainMessage(3, progress));
     }

     /**
      * Byte 3 of the verify payload is the result; frame 09 06 acknowledges it either way, then 1
      * completes the update and any other value fails it with code 1. Both outcomes require a
      * listener.
      */
     private void handleVerifyResponse(byte[] data) {
          Log.e(TAG, "receive 0906 command->" + ByteUtils.toHexString(data));
          if (data == null || data.length < 4) {
               reportLengthError(data);
               return;
          }

          mOtaHandler.removeMessages(6);
          int result = ByteUtils.unsignedByte(data[3]);

          // Sent without a timeout; nothing is armed after this step.
          sendPacket(buildFrame(9, 6, null));

          if (listener != null) {
               if (result == 1) {
                    mOtaHandler.sendMessage(mOtaHandler.obtainMessage(4));
               } else {
                    notifyFailed(1,"OTA package invalid, exit ota mode.");
               }
          }
     }

     /**
      * Reports failure with code -1 when a 0x7F payload carries a status other than 0x186A0;
      * success and other payloads are ignored. This reply does not cancel the pending timeout.
      */
     private void handleEndResponse(byte[] data) {
          if (data == null || data.length < 7) {
               reportLengthError(data);
               return;
          }

          if (data[0] == 0x7F) {
               int response_code = ByteUtils.readIntLittleEndian(data, 3);
               if (response_code != 0x186A0) {
                    if (listener != null) {
                         Log.v(TAG, "0x0907 Error: " + response_code);
                         notifyFailed(-1, "Unknown error");
                    }
               }
          }
     }

     /**
      * Only logs the 09 09 reply; its timeout stays armed until a later handler removes message 6.
      */
     private void handleStatusResponse(byte[] data) {
          Log.e(TAG, "receive 0909 command->" + ByteUtils.toHexString(data));
     }

     /**
      * Entry point for device replies: buffer[1] selects the handler, and each handler gets the
      * payload after the five-byte header. Sub-commands 04, 05 and 7D are only logged. Exceptions,
      * including file read errors, are printed and dropped.
      */
     @Override
     public void onOtaCallback(byte[] buffer) {
          if (buffer.length > 1) {
               try {
                    switch (buffer[1]) {
                         case 0x01:
                              Log.v(TAG, "getOTACallback: 0x01");
                              handleHandshakeResponse(extractPayload(buffer));
                              break;
                         case 0x02:
                              Log.v(TAG, "getOTACallback: 0x02");
                              handleInfoResponse(extractPayload(buffer));
                              break;
                         case 0x03:
                              Log.v(TAG, "getOTACallback: 0x03");
                              handleDataRequest(extractPayload(buffer));
                              break;
                         case 0x04:
                              Log.v(TAG, "getOTACallback: 0x04");
                              break;
                         case 0x05:
                              Log.v(TAG, "getOTACallback: 0x05");
                              break;
                         case 0x06:
                              Log.v(TAG, "getOTACallback: 0x06");
                              handleVerifyResponse(extractPayload(buffer));
                              break;
                         case 0x07:
                              Log.v(TAG, "getOTACallback: 0x07");
                              handleEndResponse(extractPayload(buffer));
                              break;
                         case 0x09:
                              Log.v(TAG, "getOTACallback: 0x09");
                              handleStatusResponse(extractPayload(buffer));
                              break;
                         case 0x7D:
                              Log.v(TAG, "getOTACallback: 0x7D");
                              break;
                         default:
                              break;
                    }
               } catch (Exception e) {
                    e.printStackTrace();
               }
          }
     }

     /**
      * Reads the 16-bit little-endian length at bytes 3-4 and copies that many bytes from byte 5.
      * Example: 09 03 80 0E 00 … yields a 14-byte payload. Returns null when the buffer is shorter
      * than the header or the stated length; handlers treat null as a length error.
      */
     private byte[] extractPayload(byte[] data) {
          if (data.length < 5) {
               String msg = "Un-handle Error occur(read super TLV)! Read count: 3";
               Log.e(TAG, msg);
               return null;
          }

          int tlv_len = (data[3] & 0xFF) + ((data[4] & 0xFF) << 8);
          if (data.length < 5+tlv_len) {
               String msg = "Un-handle Error occur(read sub TLV)! Read count: " + tlv_len;
               Log.e(TAG, msg);
               return null;
          }

          byte[] result = new byte[tlv_len];
          System.arraycopy(data, 5, result, 0, tlv_len);
          return result;
     }

     /**
      * Lists bit indices whose bit is 0, reading each byte from bit 0 up and numbering bits across
      * bytes. Example: {0xFA, 0xFF} gives {0, 2}. The array is sized by countZeroBits, which
      * counts the same bits.
      */
     private int[] findMissingBlocks(byte[] bitmap) {
          int zncc = countZeroBits(bitmap);
          int[] missingBlocks = new int[zncc];
          int index = 0;
          int offset = 0;
          for (byte b : bitmap) {
               for (int i = 0; i < 8; ++i) {
                    int mask = 1 << (offset++ % 8);
                    if ((mask & b) == 0) {
                         missingBlocks[index++] = offset - 1;
                    }
               }
          }

          return missingBlocks;
     }

     /**
      * Opening the file and reading its version and signature must come before the handshake,
      * since both go into it. A failed open posts code 5 directly, which the handler reports
      * before suspending.
      */
     public void startHandshake(String path) {
          LogUtils.debugTagged(TAG, "handshake: start OTA hands");
          running = true;
          mCrcSupport = false;
          if(openOtaFile(path)) {
               readFirmwareInfo();
               sendHandshake(mFwVersion, mStartOffset, mRetryCount);
          } else {
               Log.e(TAG, "handshake: OTA File error");
               mOtaHandler.sendMessage(mOtaHandler.obtainMessage(2, 0x5, 0, "ota file error"));
          }
     }

     public boolean isRunning() {
          return running;
     }

     public int mapOffset(int offset, int length){
          return offset;
     }

     /**
      * running is cleared here, before the posted message is handled, so progress or completion
      * messages already queued are dropped; the handler then reports the error and calls
      * suspendUpdate.
      */
     private void notifyFailed(int code, String message) {
          LogUtils.verboseTagged(TAG, "notifyFailed errorCode " + code + " errorMsg " + message);
          running = false;
          mOtaHandler.sendMessage(mOtaHandler.obtainMessage(2, code, 0, message));
     }

     /**
      * Reads each missing block from file position offset + index * block size, taking at most the
      * bytes left within length. Example: offset 4096, length 600, block size 256, missing {0, 2}:
      * 256 bytes at 4096, then 88 at 4608. A block past length or an end-of-file read ends the
      * list early.
      */
     private ArrayList<byte[]> readFileBlocks(int offset, int length, byte[] bitmap)
             throws IOException {
          if (mOtaFile == null) {
               return null;
          }

          int[] missingBlocks = findMissingBlocks(bitmap);
          int blockCount = missingBlocks.length;

          ArrayList<byte[]> ret = new ArrayList<>();
          for(int i = 0; i < blockCount; i++) {
               int remain = length - missingBlocks[i] * mBlockSize;
               if(remain <= 0)	{
                    return ret;
               }

               int shift = missingBlocks[i] * mBlockSize + offset;
               int readCount = remain > mBlockSize ? mBlockSize : remain;

               byte[] buffer = new byte[mBlockSize];
               mOtaFile.seek(shift);
               readCount = mOtaFile.read(buffer, 0, readCount);
               if (readCount <= 0) {
                    return ret;
               }

               byte[] block = new byte[readCount];
               System.arraycopy(buffer, 0, block, 0, readCount);
               ret.add(block);
          }

          return ret;
     }

     /**
      * Reads the version from bytes 0x0C-0x0F and the signature from bytes 0x38-0x47 of the open
      * image. Returns false only with no open file; read errors are printed and the fields keep
      * their previous or partly read values.
      */
     private boolean readFirmwareInfo() {
          int fwOffset = 0x0C;
          int fwCodeOffset = 0x38;
          RandomAccessFile ota_file = mOtaFile;
          if (ota_file == null) {
               return false;
          }

          try {
               byte[] versionBytes = new byte[4];
               ota_file.seek(fwOffset);
               int count = mOtaFile.read(versionBytes, 0, 4);
               mFwVersion = new String(versionBytes);
               Log.e(TAG, "======= count: " + count + " mFwVersion: " + mFwVersion);

               mOtaFile.seek(fwCodeOffset);
               mOtaFile.read(mFileSign, 0, 16);
          } catch (IOException e) {
               e.printStackTrace();
          }

          return true;
     }

     @Override
     public void startUpdate(Context context, DeviceStateListener callback, String fileId) {
          mCurrentOtaCount = 0;
          startHandshake(fileId);
     }

     /**
      * Cancels every pending Handler message, including timeouts and queued progress or
      * completion, and closes the file. A later data request then finds no file and fails with
      * code 5.
      */
     public void suspendUpdate(){
          LogUtils.verboseTagged(TAG, "suspendUpdate");
          running = false;
          mOtaHandler.removeCallbacksAndMessages(null);
          closeOtaFile();
     }
}
