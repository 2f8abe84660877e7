/*
 * Runs a firmware upgrade of a connected device over an SPP link, as a message-driven state
 * machine split across two threads. startUpgrade starts a worker HandlerThread and posts
 * CMD_CONNECT. Each worker command sends one request or packet through BesOtaDeviceManager, and
 * onReceive routes every device reply by its first byte or header to a dispatch method that
 * schedules the next command. The main-looper handler owns timeouts, progress, completion and
 * failure reporting to the DeviceStateListener. Packet indices, state and the packet arrays are
 * shared by both threads, and the send steps and reply handling serialize on one lock. The usual
 * order is: version query, apply image, image side, breakpoint check, file info, config chunks,
 * config ack, image groups with per-group CRC acks, whole-image verify, overwrite confirm, done.
 */
package com.galnolor.device.ota;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.galnolor.common.utils.LogUtils;
import com.galnolor.common.utils.SpUtil;
import com.galnolor.ankerwork.deviceExport.util.ByteUtils;
import com.galnolor.device.base.DeviceBase;
import com.galnolor.device.base.DeviceStateListener;
import com.galnolor.libspp.SppCallback;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implements SppCallback so BesOtaDeviceManager reports link connect and disconnect directly to
 * this object. Device data arrives through the separate sppDataListener.
 */
public class OtaUpgrader extends DeviceBase implements SppCallback {
    // main thread messages
    private static final int MSG_UPDATE_PROGRESS = 1;
    /**
     * Main-looper message posted by sendTimeout; its arg2 carries the worker command that is
     * rescheduled when it fires.
     */
    private static final int MSG_OTA_IMAGE_DATA_TIME_OUT = 2;
    private static final int MSG_OTA_FAIL = 3;
    private static final int MSG_TIME_OUT = 4;
    private static final int MSG_OTA_OVER = 5;
    private static final int MSG_OTA_CONNECTED = 6;
    private static final int MSG_OTA_DISCONNECTED = 7;

    // work thread commands
    private static final int CMD_CONNECT = 128;
    /**
     * Worker commands are posted through scheduleCommand, which first removes any pending copy, so
     * several requests for one command collapse into one.
     */
    private static final int CMD_CLOSE_OTA = 129;
    private static final int CMD_LOAD_OTA_FILE = 130;
    private static final int CMD_START_OTA = 131;
    private static final int CMD_OTA_NEXT = 132;
    private static final int CMD_SEND_FILE_INFO = 133;
    private static final int CMD_LOAD_OTA_FILE_NEW_PROFILE = 134;
    private static final int CMD_RESEND = 135;
    private static final int CMD_RESUME_OTA_CHECK_MSG = 136;
    private static final int CMD_GET_CURRENT_VERSION = 137;
    private static final int CMD_APPLY_THE_NEW_IMAGE = 138;
    private static final int CMD_APPLY_CHANGE = 139;
    private static final int CMD_OVERWRITING_CONFIRM = 140;
    private static final int CMD_LOAD_OTA_CONFIG = 141;
    private static final int CMD_START_OTA_CONFIG = 142;
    private static final int CMD_CONFIG_OTA_NEXT = 143;

    // states
    private static final int STATE_IDLE = 0;
    /**
     * Values written to state; sendNextOtaPacket and sendNextConfigPacket only send while state is
     * STATE_RECEIVE_OTA or STATE_RECEIVE_CONFIG respectively.
     */
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_OTA_DISCONNECTED = 3;
    private static final int STATE_OTA_FAIL_CANCEL = 4;
    private static final int STATE_RECEIVE_OTA = 5;
    private static final int STATE_OTA_FAIL_RESET = 6;
    private static final int STATE_RECEIVE_CONFIG = 7;

    // timeout types
    private static final int TYPE_NOTHING = -1;
    /**
     * Kinds of MSG_TIME_OUT that onTimeout distinguishes; TYPE_NOTHING means no retry, so expiry
     * reports status 33 and aborts.
     */
    private static final int TYPE_GET_HW_VERSION_TIME_OUT = 1;
    private static final int TYPE_BREAK_POINT_TIME_OUT = 2;
    private static final int TYPE_FILE_INFO_TIME_OUT = 3;

    // first byte of device responses
    private static final int WRITE_SUCCESS = 139;
    /**
     * Reply opcodes are compared as unsigned bytes, so 131 matches a received byte of 0x83 (signed
     * -125).
     */
    private static final int DEV_ACK_SEGMENT_CRC_VERIFY = 131;
    private static final int DEV_ACK_FILE_VERIFY = 132;
    private static final int DEV_ACK_BREAK_POINT = 141;
    private static final int DEV_ACK_CONFIG_PARAM = 135;
    private static final int DEV_ACK_IMAGE_SIDE = 145;
    private static final int DEV_ACK_WHOLE_OTA = 147;

    /**
     * Payload size of one group in loadFile, and the unit the image length is rounded up to in
     * sendFileInfo and loadFileForNewProfile, e.g. 996 bytes becomes 1024.
     */
    private static final int MAX_GROUP_LENGTH = 256;

    /**
     * Created anew in each startUpgrade call; workHandler runs on its looper and every CMD_* step
     * executes there.
     */
    protected HandlerThread handlerThread; 
    protected OtaHandler workHandler; 
    /**
     * Volatile because the main handler, the worker thread and the SPP callbacks all read and
     * write it.
     */
    protected volatile int state = STATE_IDLE;
    /**
     * Once set by release, both handlers drop every message they still receive.
     */
    private boolean released = false;

    /**
     * Set when the link is up and used only to compute elapsed seconds in logs.
     */
    private long startTime = 0l;
    /**
     * True from startUpgrade until notifyFailed, abort, release or completion; onDisconnected and
     * MSG_OTA_OVER act only while it holds.
     */
    private boolean running;

    /**
     * Index of the group being sent in otaPackets; it also feeds the progress percentage and can
     * be preset from a device breakpoint.
     */
    private int packetGroupIndex = 0;
    /**
     * Index of the next packet inside the current group; reset to 0 after each segment CRC reply
     * so a group always restarts or begins at its first packet.
     */
    private int packetIndex = 0;
    private boolean newProfile = false;
    /**
     * Index of the next chunk in configPackets.
     */
    private int configIndex = 0;
    /**
     * Set only by loadFileForNewProfile and used in logs.
     */
    private int totalPacketCount = 0;
    private Context context;
    private String deviceMac;
    private DeviceStateListener listener;
    private String filePath;
    /**
     * Outer index is the group acknowledged by one segment CRC reply, middle index is the packet
     * sent per write ack, inner array is the raw bytes.
     */
    private byte[][][] otaPackets; // packets of the ota bin file
    private byte[][] configPackets; // packets of the ota config file
    /**
     * Guards packet sending and reply dispatch so indices are not changed by a reply while a
     * packet is being chosen.
     */
    private Object lock = new Object();
    /**
     * Starts true and is only read in the shown code, so the sending gate in sendNextOtaPacket
     * passes.
     */
    private volatile boolean written = true;
    /**
     * File size recorded in sendFileInfo; used only for speed figures in logs.
     */
    private long totalBytes = 0L;

    /**
     * Counts whole-image verify failures with result 4; reset on success, on failure and when
     * retries run out.
     */
    private int retryCount = 0;
    private int maxRetries = 3;
    /**
     * Counts version-query timeouts; the third timeout fails the upgrade.
     */
    private int versionQueryCount = 0;
    public ThreadPoolExecutor workExecutor;
    /**
     * Bytes covered by one CRC segment, persisted under key_pack_num so a breakpoint byte offset
     * from a later session can be turned into a group index.
     */
    private int bytesPerPercent = 0;
    /**
     * Chunk size reported by the device in the file-info reply and persisted under ota_mtu_resume
     * for resumed sessions.
     */
    private int mtuResume;
    private byte[] resumeRequest;
    /**
     * Prevents a second concurrent connect attempt while connectDevice is in progress.
     */
    private boolean connecting = false;
    /**
     * Makes dispatchCurrentVersion act on the first valid version reply only, since a retried
     * query can produce more than one.
     */
    private boolean versionReceived = false;

    private Handler mainHandler;

    /**
     * Forwards raw device data to onReceive; error and onData callbacks are ignored.
     */
    private BesOtaListener sppDataListener = new BesOtaListener() {
        @Override
        public void onDataReceived(byte[] data) {
            onReceive(data);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {

        }

        @Override
        public void onData(byte[] data) {
        }
    };

    /**
     * Opens the SPP channel and registers listeners before mainHandler exists; callbacks arriving
     * that early are dropped by the null checks on mainHandler.
     */
    public OtaUpgrader(Context context, String deviceMac, String sppAddress) {
        released = false;
        this.context = context;
        this.deviceMac = deviceMac;
        initSpp(sppAddress);
        // Kept in a public field and shut down in release.
        workExecutor = new ThreadPoolExecutor(5, 10, 5000L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(100));
        // Runs on the main looper, so listener callbacks and timeout decisions all happen on the
        // UI thread.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (released)
                    return;

                switch (msg.what) {
                    case MSG_UPDATE_PROGRESS:
                        LogUtils.verboseTagged("BesOtaUpgrade", "MSG_UPDATE_PROGRESS  " + msg.obj);
                        if(listener != null)
                            listener.onProgress("", (int) msg.obj);
                        break;
                    case MSG_OTA_IMAGE_DATA_TIME_OUT:
                        LogUtils.verboseTagged("BesOtaUpgrade", "MSG_OTA_IMAGE_DATA_TIME_OUT");
                        // A sendTimeout expiry reschedules the command stored in arg2, for example
                        // CMD_RESEND after a silent packet or CMD_CLOSE_OTA after a silent group.
                        scheduleCommand(msg.arg2, 0l);
                        break;
                    case MSG_OTA_OVER:
                        LogUtils.verboseTagged("BesOtaUpgrade", "MSG_WHAT_COMPLETE");
                        // The running check stops a second completion report, because running is
                        // cleared right after the first one.
                        if(isRunning() && listener != null) {
                            onOtaOver();

                            running = false;
                            listener.onMessage("OK");
                            // The link is closed 10 ms later so the OK message is delivered before
                            // the disconnect.
                            scheduleCommand(CMD_CLOSE_OTA, 10);
                        }
                        break;
                    case MSG_TIME_OUT:
                        // arg1 is the timeout type, arg2 the command or code given to sendCommand,
                        // obj the bytes that were sent.
                        onTimeout(msg.arg1, msg.arg2, (byte[]) msg.obj);
                        break;
                    case MSG_OTA_FAIL:
                        LogUtils.errorTagged("BesOtaUpgrade", "MSG_WHAT_ERROR " + (String) msg.obj + "  code= " + msg.arg1);
                        // Failure handling resets the transfer state, reports the message and
                        // code, then abort tears down the link and both queues.
                        onOtaFailed();
                        if(listener != null)
                            listener.onStatus((String) msg.obj, msg.arg1);
                        abort();
                        break;
                    case MSG_OTA_CONNECTED:
                        onConnected();
                        break;
                    case MSG_OTA_DISCONNECTED:
                        // Only posted by onDisconnected while running, so a drop after completion
                        // or failure is not reported again.
                        state = STATE_OTA_FAIL_CANCEL;
                        LogUtils.verboseTagged("BesOtaUpgrade", "MSG_WHAT_OTA_SPP_DISCONNECT ");
                        notifyFailed(32, deviceMac);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Handles the device reply after the last config chunk: status 1 starts loading the image for
     * the new profile, anything else fails the run and schedules the link close.
     */
    private void dispatchConfigAck(byte[] data) {
        if(data.length < 2) {
            LogUtils.errorTagged("BesOtaUpgrade", "DEV_ACK_CONFIG_PARAM length <2");
            return;
        }
        LogUtils.verboseTagged("BesOtaUpgrade", "dispatchOtaConfig");
        // Cancels the 5 s timeout armed after the last config chunk, which would otherwise close
        // the link.
        cancelTimeouts();
        int status = data[1] & 0xff;
        if(status == 1) {
            scheduleCommand(CMD_LOAD_OTA_FILE_NEW_PROFILE, 0);
        } else {
            notifyFailed(5, "dev ack config 00");
            onOtaConfigFailed();
            scheduleCommand(CMD_CLOSE_OTA, 0);
        }
    }

    /**
     * Handles the device's CRC check of the group just sent. An accepted group advances
     * packetGroupIndex and progress; any other reply leaves the index so the same group is sent
     * again from its first packet.
     */
    private void dispatchSegmentCrc(byte[] data) {
        if(data.length < 2) {
            LogUtils.errorTagged("BesOtaUpgrade", "DEV_ACK_SEGMENT_CRC_VERIFY length <2");
            return;
        }
        LogUtils.verboseTagged("BesOtaUpgrade", "dispatchSegmentCrc");
        cancelTimeouts();

        // With 50 groups, an OK reply after group index 9 makes the index 10 and reports 10 * 100
        // / 50 = 20 percent.
        if (data.length == 2 && (data[1] & 0xff) == 1) {
            reportProgress(++packetGroupIndex * 100 / otaPackets.length);
        } else if (data.length == 4 && BesOtaUtils.startsWith(data, new byte[]{-125, 1, -125, 1})) {
            reportProgress(++packetGroupIndex * 100 / otaPackets.length);
        } else if ((data[1] & 0xff) == 0) {
            reportProgress(packetGroupIndex * 100 / otaPackets.length);
        }

        // When packetGroupIndex has reached otaPackets.length, CMD_OTA_NEXT sends nothing and the
        // run waits for the whole-image verify reply.
        packetIndex = 0;
        scheduleCommand(CMD_OTA_NEXT, 0);
    }

    /**
     * Handles the device's verification of the complete image: 1 moves on to the overwrite
     * confirmation, 4 retries the full transfer, 0 and other values fail.
     */
    private void dispatchWholeImageResult(byte[] data) {
        if(data.length < 2) {
            LogUtils.errorTagged("BesOtaUpgrade", "DEV_ACK_FILE_VERIFY length <2");
            return;
        }
        LogUtils.verboseTagged("BesOtaUpgrade", "dispatchWholeImageResult");
        cancelTimeouts();
        int imageResult = ByteUtils.unsignedByte(data[1]);
        if(imageResult == 1) {
            scheduleCommand(CMD_OVERWRITING_CONFIRM, 0);
        } else if(imageResult == 0) {
            notifyFailed(0, "WholeImageResult =0");
        } else if(imageResult == 4) {
            LogUtils.verboseTagged("BesOtaUpgrade", "84,04 segment_verify_error ");
            // With maxRetries 3, the first and second result-4 replies resend the image from group
            // 0; the third gives up.
            retryCount++;
            if(retryCount < maxRetries) {
                LogUtils.verboseTagged("BesOtaUpgrade", retryCount + "次重传");
                // Resetting the group index here makes the reloaded image start from its first
                // group instead of continuing where it stopped.
                packetGroupIndex = 0;
                scheduleCommand(CMD_LOAD_OTA_FILE_NEW_PROFILE, 0);
            } else {
                LogUtils.verboseTagged("BesOtaUpgrade", "重传失败");
                retryCount = 0;
                // After the retries are used up, the saved resume verification code is overwritten
                // so the next breakpoint request does not carry it.
                clearResumeCode();
                LogUtils.verboseTagged("BesOtaUpgrade", "handlerWholeImageResult error " + BesOtaPacketUtils.packetTypeToCode(imageResult));
                notifyFailed(BesOtaPacketUtils.packetTypeToCode(imageResult), "WholeImageResult error");
            }
        } else {
            LogUtils.verboseTagged("BesOtaUpgrade", "handlerWholeImageResult error " + BesOtaPacketUtils.packetTypeToCode(imageResult));
            notifyFailed(BesOtaPacketUtils.packetTypeToCode(imageResult), "WholeImageResult error");
        }
        packetIndex = 0;
    }

    /**
     * Sends the apply-image request; the image-side reply cancels the 5 s timeout, otherwise
     * TYPE_NOTHING aborts the run with code -1.
     */
    private void handleApplyTheImage() {
        LogUtils.verboseTagged("BesOtaUpgrade", "handleApplyTheImage CMD_APPLY_THE_IMAGE_MSG");
        try {
            byte[] data = {(byte) 0x90, (byte) 0x00};
            sendCommand(data, TYPE_NOTHING, -1, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the device version; each 3 s timeout re-posts this command until onTimeout has
     * counted three expiries.
     */
    private void handleGetCurrentVersion() {
        LogUtils.verboseTagged("BesOtaUpgrade", "handleGetCurrentVersion");
        try {
            sendCommand(BesOtaPacketUtils.getDataHeader(), TYPE_GET_HW_VERSION_TIME_OUT,
                    CMD_GET_CURRENT_VERSION, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file at filePath and cuts it into mtuResume-sized chunks for the config
     * phase; on success CMD_START_OTA_CONFIG follows, otherwise the run fails with code 27.
     */
    private void loadOtaConfig() {
        LogUtils.verboseTagged("BesOtaUpgrade", "loadOtaConfig");
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            // available() is taken as the file length, so the whole file is read into a single
            // buffer.
            int length = fileInputStream.available();
            byte[] fileData = new byte[length];
            fileInputStream.read(fileData, 0, length);
            configPackets = BesOtaPacketUtils.splitFrameIntoChunks(fileData, length, mtuResume);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            configPackets = null;
        } catch (IOException e) {
            e.printStackTrace();
            configPackets = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // IO errors leave configPackets null, and that null result is what selects the failure
        // path.
        if (configPackets != null) {
            onLoadOtaConfigSuccessfully();
        } else {
            onLoadOtaConfigFailed();
        }
    }

    /**
     * Marks the run stopped at once, so isRunning checks see it before the main thread handles the
     * failure message.
     */
    private void notifyFailed(int errorCode, String errorMsg) {
        LogUtils.verboseTagged("BesOtaUpgrade", "notifyFailed errorCode " + errorCode + " errorMsg " + errorMsg);
        state = STATE_OTA_FAIL_RESET;
        running = false;
        // After release mainHandler is null, so no failure is reported.
        if(mainHandler == null) return;
        mainHandler.sendMessage(mainHandler.obtainMessage(MSG_OTA_FAIL, errorCode, 0, errorMsg));
    }

    /**
     * Runs on the main thread after the connect callback's 2 s delay and begins the protocol with
     * the version query.
     */
    private void onConnected() {
        LogUtils.verboseTagged("BesOtaUpgrade", "onConnected");
        startTime = System.currentTimeMillis();
        scheduleCommand(CMD_GET_CURRENT_VERSION, 0l);
        state = STATE_CONNECTED;
    }

    /**
     * Failure code 4 covers both image loaders.
     */
    private void onLoadFileFailed() {
        LogUtils.verboseTagged("BesOtaUpgrade", "onLoadFileFailed");
        notifyFailed(4, "load file failed");
    }

    /**
     * Loading is followed immediately by the first packet send through startOta.
     */
    private void onLoadFileSuccessfully() {
        LogUtils.verboseTagged("BesOtaUpgrade", "onLoadFileSuccessfully");
        scheduleCommand(CMD_START_OTA, 0l);
    }

    private void onLoadOtaConfigSuccessfully() {
        LogUtils.verboseTagged("BesOtaUpgrade", "onLoadOtaConfigSuccessfully");
        scheduleCommand(CMD_START_OTA_CONFIG, 0l);
    }

    /**
     * Logs timing, reports 100 percent and resets every per-run field so a new startUpgrade starts
     * cleanly.
     */
    private void onOtaOver() {
        LogUtils.verboseTagged("BesOtaUpgrade", "onOtaOver");

        // Example: 300000 bytes in 60 s logs 5000 B/s; when the time truncates to 0 s, totalBytes
        // itself becomes the divisor, so 1 B/s is printed.
        int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
        String msg = "Successful time-cost " + time + " s Speed :" + totalBytes / (time == 0 ? totalBytes
                : time) + " B/s";
        LogUtils.verboseTagged("BesOtaUpgrade", "onOtaOver msg" + msg);
        msg = "end time :" + BesOtaUtils.currentTimestamp();
        LogUtils.verboseTagged("BesOtaUpgrade", "onOtaOver msg" + msg);

        reportProgress(100);

        // Clearing indices and packet arrays here makes any late CMD_OTA_NEXT return without
        // sending.
        packetGroupIndex = 0;
        packetIndex = 0;
        configIndex = 0;
        state = STATE_IDLE;
        otaPackets = null;
        configPackets = null;
        versionQueryCount = 0;
        retryCount = 0;
        versionReceived = false;
    }

    /**
     * Removes a pending copy of the same command first, so at most one instance of each command is
     * queued at a time.
     */
    private void scheduleCommand(int cmd, long delay) {
        workHandler.removeMessages(cmd);
        if (delay == 0) {
            workHandler.sendEmptyMessage(cmd);
        } else {
            workHandler.sendEmptyMessageDelayed(cmd, delay);
        }
    }

    /**
     * Writes without arming a timeout; callers arm their own with sendTimeout after a successful
     * write.
     */
    private boolean sendPacket(byte[] data) {
        return BesOtaDeviceManager.getInstance().sendData(data) > 0;
    }

    /**
     * Sends and arms a single MSG_TIME_OUT even when the write fails, so a failed send is still
     * handled by onTimeout.
     */
    private boolean sendCommand(byte[] data, int what, int arg1, int timeoutMs) {
        boolean success = BesOtaDeviceManager.getInstance().sendData(data) > 0;
        sendDataDelayed(what, arg1, data, timeoutMs);
        return success;
    }

    /**
     * Arms the main-thread timeout that reschedules command info after delay; cancelTimeouts runs
     * first, so it replaces any earlier timeout of either kind.
     */
    private void sendTimeout(String infoKey, int info, long delay) {
        LogUtils.verboseTagged("BesOtaUpgrade", "sendTimeout info " + infoKey + " ; cmd " + info + " ; millis " + delay);
        cancelTimeouts();
        if(mainHandler == null) return;
        Message msg = mainHandler.obtainMessage(MSG_OTA_IMAGE_DATA_TIME_OUT);
        msg.arg1 = 0;
        // Only arg2 is read when the message fires; the infoKey string appears only in the log.
        msg.arg2 = info;
        mainHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Only one MSG_TIME_OUT is ever pending, because each call removes the previous one before
     * posting.
     */
    private void sendDataDelayed(int arg1, int arg2, byte[] data, int delay) {
        if(mainHandler == null) return;
        mainHandler.removeMessages(MSG_TIME_OUT);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_TIME_OUT, arg1, arg2, data), delay);
    }

    /**
     * Marks the state before closing the link so later state checks stop the send loops.
     */
    private void disconnectDevice() {
        LogUtils.errorTagged("BesOtaUpgrade", "disConnectDevice");
        state = STATE_OTA_DISCONNECTED;
        BesOtaDeviceManager.getInstance().closeLink();
    }

    /**
     * Decides what a request timeout does: retry the version query, fall back from breakpoint
     * check to file info, fall back from file info to the fixed-group loader, or abort.
     */
    private void onTimeout(int msg, int arg2, byte[] data) {
        switch (msg) {
            case TYPE_GET_HW_VERSION_TIME_OUT:
                LogUtils.verboseTagged("BesOtaUpgrade", "CMD_GET_HW_VERSION_TIME_OUT");
                // First and second expiry resend the query; the third gives count 3, which is over
                // 2, and fails with code 1, so at most three queries are sent.
                versionQueryCount++;
                if (versionQueryCount > 2) {
                    notifyFailed(1, "getCurrentVersionError");
                } else {
                    scheduleCommand(CMD_GET_CURRENT_VERSION, 0);
                }
                break;
            // No breakpoint reply within 5 s is treated like a fresh start: file info is sent
            // next.
            case TYPE_BREAK_POINT_TIME_OUT:
                scheduleCommand(CMD_SEND_FILE_INFO, 0);
                break;
            // No file-info reply within 5 s switches to loadFile, which builds fixed 256-byte
            // groups without the config phase.
            case TYPE_FILE_INFO_TIME_OUT:
                scheduleCommand(CMD_LOAD_OTA_FILE, 0);
                break;
            // arg2 is the code given to sendCommand, e.g. 29 for the overwrite confirmation, and
            // is passed to the listener as the status text with code 33.
            case TYPE_NOTHING:
                LogUtils.errorTagged("BesOtaUpgrade", "TYPE_NOTHING timeout " + arg2);
                if(listener != null)
                    listener.onStatus("" + arg2, 33);
                abort();
                break;
        }
    }

    /**
     * Callers pass a percentage, such as 0 after the version check, group * 100 / groups during
     * transfer and 100 at the end.
     */
    private void reportProgress(int bytes) {
        if(mainHandler == null) return;
        Message msg = mainHandler.obtainMessage(MSG_UPDATE_PROGRESS);
        msg.obj = bytes;
        mainHandler.sendMessage(msg);
    }

    /**
     * Overwrites the resume verification code stored under ota_resume_vertify_random_code with 32
     * zero bytes in hex, replacing any code saved from a breakpoint reply.
     */
    private void clearResumeCode() {
        byte[] randomCode = new byte[32];
        for (int i = 0; i < 32; i++) {
            randomCode[i] = (byte) 0;
        }
        BesOtaUtils.putStringPref(context, "ota_resume_vertify_random_code", ByteUtils.toHexString(randomCode));
    }

    /**
     * Failure code 27 marks a config load failure, distinct from code 4 for the image.
     */
    private void onLoadOtaConfigFailed() {
        LogUtils.verboseTagged("BesOtaUpgrade", "onLoadOtaConfigFailed");
        notifyFailed(27, "load file failed");
    }

    /**
     * Decodes the device breakpoint reply: both special four-byte patterns start a fresh transfer,
     * while any other value is a byte offset that resumes at a later group.
     */
    private void dispatchBreakPoint(byte[] data) {
        if (data.length < 5) {
            LogUtils.errorTagged("BesOtaUpgrade", "DEV_ACK_BREAK_POINT length <5");
            return;
        }
        LogUtils.verboseTagged("BesOtaUpgrade", "dispatchBreakPoint");
        // Both the pending breakpoint timeout and a file-info command it may already have queued
        // are removed, since this reply decides the next step.
        cancelTimeouts();
        workHandler.removeMessages(CMD_SEND_FILE_INFO);
        // The field read from index 1 holds either a special marker or the resume offset in bytes.
        byte[] bytes = BesOtaUtils.copyRange(data, 1, 4);
        if (BesOtaUtils.arraysEqual(bytes, new byte[]{-1, -1, -1, -1})) {
            scheduleCommand(CMD_SEND_FILE_INFO, 0);
            state = STATE_CONNECTED;
            // A reply of at least 37 bytes carries a 32-byte code from index 5, stored so the next
            // session's breakpoint request can present it.
            if (data.length >= 5 + 32) {
                String randomCodeHex = ByteUtils.toHexString(BesOtaUtils.copyRange(data, 5, 32));
                LogUtils.verboseTagged("BesOtaUpgrade", "dispatchBreakPoint,random_code_str = " + randomCodeHex);
                BesOtaUtils.putStringPref(context, "ota_resume_vertify_random_code", randomCodeHex);
            }
        } else if (BesOtaUtils.arraysEqual(bytes, new byte[]{0, 0, 0, 0})) {
            LogUtils.verboseTagged("BesOtaUpgrade", "dispatchBreakPoint,from 0 fanxiaoli");
            scheduleCommand(CMD_SEND_FILE_INFO, 0);
            state = STATE_CONNECTED;
            if (data.length >= 5 + 32) {
                String randomCodeHex = ByteUtils.toHexString(BesOtaUtils.copyRange(data, 5, 32));
                LogUtils.verboseTagged("BesOtaUpgrade", "dispatchBreakPoint,random_code_str = " + randomCodeHex);
                BesOtaUtils.putStringPref(context, "ota_resume_vertify_random_code", randomCodeHex);
            }
        } else {
            // Example: an offset of 40960 with bytesPerPercent 4096 resumes at group 10, skipping
            // groups 0 to 9.
            int resumeBytes = BesOtaUtils.bytesToInt(bytes);
            LogUtils.verboseTagged("BesOtaUpgrade", "dispatchBreakPoint," + resumeBytes);
            // A resume needs bytesPerPercent from an earlier session; without it the transfer
            // starts from 0 instead.
            if (resumeBytes < 0 || bytesPerPercent <= 0) {
                LogUtils.errorTagged("BesOtaUpgrade", "dispatchBreakPoint,invalid resume info, start from 0");
                scheduleCommand(CMD_SEND_FILE_INFO, 0);
                state = STATE_CONNECTED;
            } else if (resumeBytes != 0) {
                packetGroupIndex = resumeBytes / bytesPerPercent;
                LogUtils.verboseTagged("BesOtaUpgrade", "dispatchBreakPoint,resume_start");
                // Resuming skips the file-info exchange, so the chunk size comes from the value
                // saved in that earlier exchange.
                mtuResume = SpUtil.getInt(context, "ota_mtu_resume", 0);
                // The image loaded after the config phase keeps this preset packetGroupIndex,
                // since loadFileForNewProfile does not reset it.
                scheduleCommand(CMD_LOAD_OTA_CONFIG, 0l);
            }
        }
    }

    /**
     * Accepts the first version reply of at least 14 bytes and moves on to the apply-image
     * request; shorter replies are ignored and left to the query timeout.
     */
    private void dispatchCurrentVersion(byte[] data) {
        int dataLen = data.length;
        if (dataLen < 14) {
            LogUtils.errorTagged("BesOtaUpgrade", "handleCurrentVersion data length error");
            return;
        }
        LogUtils.verboseTagged("BesOtaUpgrade", "dispatchCurrentVersion");
        cancelTimeouts();
        // Removes a query retry that a timeout may already have queued, so the device is not asked
        // again.
        workHandler.removeMessages(CMD_GET_CURRENT_VERSION);
        if (versionReceived) {
            return;
        }
        versionReceived = true;
        // Byte 5 is a flag: only when it is 0 must the version bytes at 6..9 convert to a string,
        // otherwise the run fails.
        int versionFlag = ByteUtils.unsignedByte(data[5]);
        String currentVersion = BesOtaUtils.bytesToIpString(BesOtaUtils.copyRange(data, 6, 4));
        BesOtaUtils.bytesToIpString(BesOtaUtils.copyRange(data, 10, 4));
        if (versionFlag == 0) {
            if (currentVersion != null) {
                LogUtils.verboseTagged("BesOtaUpgrade", "current_version " + currentVersion);
            } else {
                LogUtils.verboseTagged("BesOtaUpgrade", "version_number_error");
                notifyFailed(1, "version_number_error");
                return;
            }
        }
        // Resets the listener's progress to 0 before the transfer steps begin.
        reportProgress(0);
        scheduleCommand(CMD_APPLY_THE_NEW_IMAGE, 0);
    }

    /**
     * Handles the file-info reply: records the chunk size the device announces, persists it for
     * resume, and starts the config phase.
     */
    private void dispatchFileInfo(byte[] data) {
        LogUtils.errorTagged("BesOtaUpgrade", "dispatchFileInfo");
        if (data.length < 11) {
            LogUtils.errorTagged("BesOtaUpgrade", "dispatchFileInfo data length error");
            return;
        }
        if(mainHandler == null) return;
        // Drops a failure message that may already be queued, so a late failure report cannot
        // cancel this step.
        mainHandler.removeMessages(MSG_OTA_FAIL);
        byte infoByte5 = data[5];
        byte infoByte6 = data[6];
        byte infoByte7 = data[7];
        byte infoByte8 = data[8];
        // Bytes 9 and 10 are little-endian, e.g. 0xF4 0x01 gives 500.
        int mtu = (0xff & data[9]) | (data[10] & 0xff) << 8;
        mtuResume = mtu;
        BesOtaUtils.putIntPref(context, "ota_mtu_resume", mtu);
        scheduleCommand(CMD_LOAD_OTA_CONFIG, 0l);
    }

    /**
     * Final step. onReceive passes only two-byte replies, so reading data[1] is in bounds; 1
     * completes the run and 0 fails it with code 30.
     */
    private void dispatchImageOverWriting(byte[] data) {
        LogUtils.verboseTagged("BesOtaUpgrade", "dispatchImageOverWritting");
        cancelTimeouts();
        if ((data[1] & 0xff) == 1) {
            LogUtils.verboseTagged("BesOtaUpgrade", "dispatchImageOverWritting,ota_version_verification_ok");
            if(mainHandler == null) return;
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_OTA_OVER));
        } else if ((data[1] & 0xff) == 0) {
            LogUtils.verboseTagged("BesOtaUpgrade", "dispatchImageOverWritting,received 0x93 0 is fail");
            onOtaConfigFailed();
            notifyFailed(30, "received 0x93 0 is fail");
        }
    }

    /**
     * Reply to the apply-image request: 1 continues with the breakpoint check, 0 fails with code
     * 2.
     */
    private void dispatchImageSide(byte[] data) {
        if(data.length < 2) {
            LogUtils.errorTagged("BesOtaUpgrade", "dispatchImageSide data length <2");
            return;
        }
        LogUtils.verboseTagged("BesOtaUpgrade", "dispatchImageSide");
        cancelTimeouts();
        if ((data[1] & 0xff) == 1) {
            scheduleCommand(CMD_RESUME_OTA_CHECK_MSG, 0);
        } else if ((data[1] & 0xff) == 0) {
            LogUtils.verboseTagged("dispatchImageSide,received 0x91", " 0 is fail");
            notifyFailed(2, "apply image side error");
        }
    }

    /**
     * Sends the two-byte request 0x90 0x11 with a 5 s TYPE_NOTHING timeout whose expiry reports
     * code 2 and aborts.
     */
    public void applyChange() {
        try {
            byte[] data = {(byte) 0x90, (byte) 0x11};
            sendCommand(data, TYPE_NOTHING, 2, 5000);
            LogUtils.verboseTagged("BesOtaUpgrade", "handleApplyTheImage " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the end marker after a successful whole-image verify; the final reply must arrive
     * within 5 s or the run aborts with code 29.
     */
    public void handleConfirmOverWriting() {
        LogUtils.verboseTagged("BesOtaUpgrade", "handleConfirmOverWriting");
        try {
            byte[] data = BesOtaPacketUtils.buildEndMarker();
            sendCommand(data, TYPE_NOTHING, 29, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this object for link events and sppDataListener for data, so both must be removed
     * again in release.
     */
    protected void initSpp(String address) {
        BesOtaDeviceManager.getInstance().open("66666666-6666-6666-6666-666666666666", address);
        BesOtaDeviceManager.getInstance().addListener(this);
        BesOtaDeviceManager.getInstance().addListener(sppDataListener);
    }

    /**
     * Read on the main thread as well as the worker; it is a plain field, not volatile.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Fixed-group loader used when the file-info request times out. It cuts the image into
     * 256-byte groups of one packet each, with a 16-byte header in front of each payload.
     */
    protected void loadFile() {
        LogUtils.verboseTagged("BesOtaUpgrade", "loadFile");
        newProfile = false;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            int totalLength = fileInputStream.available();
            // The last 4 bytes of the file are not sent, e.g. a 1028-byte file yields 1024 payload
            // bytes.
            int imageBasketSize = totalLength - 4;
            BesOtaUtils.clampBlockCount(mtuResume);
            // Rounds up: 996 payload bytes gives 4 groups, the last holding 228 bytes.
            int totalPacketCount = (imageBasketSize + MAX_GROUP_LENGTH - 1) / MAX_GROUP_LENGTH;
            otaPackets = new byte [totalPacketCount][][];
            LogUtils.errorTagged("BesOtaUpgrade", "totalLength: " + totalLength
                    + " packetCount " + totalPacketCount + " packet payload " + MAX_GROUP_LENGTH);
            int offset = 0;
            for (int i = 0; i < totalPacketCount; i++) {
                // The last group takes what is left, so the payload lengths add up exactly to the
                // payload size.
                int packetLength = MAX_GROUP_LENGTH;
                if (offset + packetLength > imageBasketSize) {
                    packetLength = imageBasketSize - offset;
                }
                otaPackets[i] = new byte[1][];
                otaPackets[i][0] = new byte[packetLength + 16];
                // The payload is read into offset 16, so the header fields below go in front of
                // it.
                fileInputStream.read(otaPackets[i][0], 16, packetLength);
                // The CRC covers only the payload, not the header.
                long crc = BesOtaUtils.crc32(otaPackets[i][0], 16, packetLength);
                // Header layout: marker bytes 0 and 1, group count in 2 and 3, payload length in 4
                // to 7, payload CRC in 8 to 11, group index in 12 and 13, all little-endian.
                otaPackets[i][0][0] = (byte) 0xBE;
                otaPackets[i][0][1] = (byte) 0x64;
                otaPackets[i][0][2] = (byte) totalPacketCount;
                otaPackets[i][0][3] = (byte) (totalPacketCount >> 8);
                otaPackets[i][0][4] = (byte) packetLength;
                otaPackets[i][0][5] = (byte) (packetLength >> 8);
                otaPackets[i][0][6] = (byte) (packetLength >> 16);
                otaPackets[i][0][7] = (byte) (packetLength >> 24);
                otaPackets[i][0][8] = (byte) crc;
                otaPackets[i][0][9] = (byte) (crc >> 8);
                otaPackets[i][0][10] = (byte) (crc >> 16);
                otaPackets[i][0][11] = (byte) (crc >> 24);
                otaPackets[i][0][12] = (byte) i;
                otaPackets[i][0][13] = (byte) (i >> 8);
                otaPackets[i][0][14] = 0;
                // Byte 15 holds the bitwise complement of BesOtaUtils.xorChecksum over the header,
                // so it is written after every other header byte is set.
                otaPackets[i][0][15] = (byte) ~BesOtaUtils.xorChecksum(otaPackets[i][0], 15);
                offset += packetLength;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            otaPackets = null;
        } catch (IOException e) {
            e.printStackTrace();
            otaPackets = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (otaPackets == null) {
            onLoadFileFailed();
        } else {
            onLoadFileSuccessfully();
        }
    }

    /**
     * Loader for the main path after the config ack: pads the image to a multiple of 256, computes
     * segment and packet sizes, and lets BesOtaPacketUtils.splitPackets build the group and packet
     * arrays.
     */
    protected void loadFileForNewProfile() {
        LogUtils.verboseTagged("BesOtaUpgrade", "loadFileForNewProfile");
        newProfile = true;
        FileInputStream fileInputStream = null;

        try {
            fileInputStream = new FileInputStream(filePath);
            int totalLength = fileInputStream.available();
            // As in loadFile, the last 4 bytes of the file are excluded before padding.
            int imageBlockCount = totalLength - 4;
            // Example: 996 bytes is not a multiple of 256, so it becomes 4 * 256 = 1024.
            if((imageBlockCount % MAX_GROUP_LENGTH) > 0) {
                imageBlockCount = (imageBlockCount / MAX_GROUP_LENGTH + 1) * MAX_GROUP_LENGTH;
            }
            // maxIndex, the largest packet size, depends on the chunk size from the file-info
            // reply or the value saved for resume.
            int maxIndex = BesOtaUtils.computeMaxIndex(imageBlockCount, BesOtaUtils.clampBlockCount(mtuResume));
            int totalPacketCount =(imageBlockCount + maxIndex - 1) / maxIndex;
            int onePercentBytes = BesOtaUtils.computePacketSize(imageBlockCount);
            // crcCount is the number of segments, each acknowledged by one segment CRC reply, e.g.
            // 1024 bytes with 256-byte segments gives 4.
            int crcCount = (imageBlockCount + onePercentBytes - 1) / onePercentBytes;
            bytesPerPercent = onePercentBytes;
            // Persisted so a breakpoint offset from a later session can be turned into a group
            // index.
            BesOtaUtils.putIntPref(context, "key_pack_num", onePercentBytes);
            this.totalPacketCount = totalPacketCount;
            LogUtils.errorTagged("BesOtaUpgrade", "new profile imgeSize: " + imageBlockCount + ";"
                    + " totalPacketCount " + totalPacketCount + "; onePercentBytes " + onePercentBytes
                    + "; crcCount " + crcCount);
            // Bytes past the end of the file stay zero, since the array is freshly allocated.
            byte[] imageData = new byte[imageBlockCount];
            fileInputStream.read(imageData, 0, imageBlockCount);
            otaPackets = BesOtaPacketUtils.splitPackets(crcCount, onePercentBytes,maxIndex, imageBlockCount, imageData);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            otaPackets = null;
        } catch (IOException e) {
            e.printStackTrace();
            otaPackets = null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (otaPackets == null) {
            onLoadFileFailed();
        } else {
            onLoadFileSuccessfully();
        }
    }

    /**
     * Clears only the config part of the run; failure reporting is left to the caller.
     */
    protected void onOtaConfigFailed() {
        LogUtils.verboseTagged("BesOtaUpgrade", "ota_config_failed ");
        configPackets = null;
        configIndex = 0;
        state = STATE_IDLE;
    }

    /**
     * Resets all per-run indices, arrays and counters after a failure, so the next startUpgrade
     * begins from group 0.
     */
    protected void onOtaFailed() {
        LogUtils.errorTagged("BesOtaUpgrade", "onOtaFailed");
        int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
        // When totalBytes is still 0, the file-info step was never reached and the log says
        // Disconnected instead of a speed.
        String msg = totalBytes == 0 ? "Disconnected" : "Failed time-cost " + time + " s Speed :"
                + totalBytes / (time == 0 ? totalBytes : time) + " B/s";
        LogUtils.verboseTagged("BesOtaUpgrade", "onOtaFailed msg" + msg);
        packetGroupIndex = 0;
        packetIndex = 0;
        configIndex = 0;
        state = STATE_OTA_FAIL_RESET;
        otaPackets = null;
        configPackets = null;
        versionQueryCount = 0;
        retryCount = 0;
        versionReceived = false;
    }

    /**
     * Sends one config chunk per call; the next call comes from the write-success reply, so
     * exactly one chunk is in flight at a time.
     */
    protected void sendNextConfigPacket() {
        synchronized(lock) {
            LogUtils.verboseTagged("otaConfigNext mState", "" + state);
            if (configPackets == null) {
                LogUtils.verboseTagged("ConfigNext  ConfigData", "==null");
            }
            // The state check stops stale CMD_CONFIG_OTA_NEXT messages from sending once the run
            // has moved on or failed.
            if (state != STATE_RECEIVE_CONFIG || configPackets == null) {
                LogUtils.verboseTagged("BesOtaUpgrade", "otaConfigNext mState != STATE_OTA_CONFIG || mOtaConfigData == null");
                return;
            }
            // When every chunk has gone out, further write acks do nothing while the run waits for
            // the config ack.
            if (configIndex == configPackets.length) {
                LogUtils.verboseTagged("BesOtaUpgrade", "otaConfigNext mOtaConfigPacketCount == mOtaConfigData.length");
                return;
            }
            LogUtils.verboseTagged("BesOtaUpgrade", "otaConfigNext " + configIndex + "; " + configPackets.length + " mWritten = " + written);
            boolean canWrite = sendPacket(configPackets[configIndex]);
            // A failed write keeps configIndex, so the same chunk is tried again 10 ms later.
            if (!canWrite) {
                LogUtils.errorTagged("BesOtaUpgrade", "otaConfigNext write failed");
                scheduleCommand(CMD_CONFIG_OTA_NEXT, 10);
            } else {
                configIndex++;
                // After the last chunk, 5 s without the config ack schedules CMD_CLOSE_OTA.
                if (configIndex == configPackets.length) {
                    sendTimeout("ota_config_time_out", CMD_CLOSE_OTA, 5000L);
                }
            }
        }
    }

    /**
     * Sends the next packet of the current group; each write-success reply triggers the next call
     * until the group is done, then the segment CRC reply moves to the next group.
     */
    protected void sendNextOtaPacket() {
        synchronized(lock) {
            LogUtils.verboseTagged("BesOtaUpgrade", "otaNext,  mState:" + state);
            if (otaPackets == null) {
                LogUtils.errorTagged("BesOtaUpgrade", "otaNext,mOtaData == null");
            }
            // The state check stops leftover CMD_OTA_NEXT messages from sending once the run has
            // moved on or failed.
            if (state != STATE_RECEIVE_OTA || otaPackets == null) {
                LogUtils.verboseTagged("BesOtaUpgrade", "otaNext  -> mState != STATE_OTA_ING || mOtaData == null ");
                return;
            }
            // Returns when every group has been acknowledged, since packetGroupIndex then equals
            // the group count.
            if (packetGroupIndex < 0 || packetGroupIndex >= otaPackets.length) {
                LogUtils.verboseTagged("BesOtaUpgrade", "otaNext -> mState != STATE_OTA_ING || mOtaData == null ");
                return;
            }
            LogUtils.verboseTagged("BesOtaUpgrade", "otaNext totalPacketCount = " + totalPacketCount +
                    " ; subCount " + packetGroupIndex + "; " + packetIndex + "; " + otaPackets[packetGroupIndex].length);
            // The gate passes on the main path because newProfile is true there, and written is
            // true otherwise.
            if(newProfile || written) {
                // Once packetIndex reaches the group length, further write acks do nothing until
                // the segment CRC reply resets it.
                if(packetIndex < otaPackets[packetGroupIndex].length) {
                    boolean canWrite = sendPacket(otaPackets[packetGroupIndex][packetIndex]);
                    // A failed write leaves packetIndex unchanged, so the same packet is retried
                    // 40 ms later.
                    if (!canWrite) {
                        LogUtils.verboseTagged("BesOtaUpgrade", "otaNext write failed , try to resend");
                        scheduleCommand(CMD_OTA_NEXT, 40);
                    } else {
                        Log.e("BesOtaUpgrade", "mSupportNewOtaProfile " + newProfile);
                        if (packetIndex == 0) {
                            LogUtils.verboseTagged("BesOtaUpgrade","---------------------------------START--------------------------------------");
                            LogUtils.verboseTagged("BesOtaUpgrade",">>START " + ByteUtils.toHexString(otaPackets[packetGroupIndex][packetIndex]));
                        } else if (packetIndex == otaPackets[packetGroupIndex].length - 1) {
                            LogUtils.verboseTagged("BesOtaUpgrade","---------------------------------END--------------------------------------");
                            LogUtils.verboseTagged("BesOtaUpgrade",">>END " + ByteUtils.toHexString(otaPackets[packetGroupIndex][packetIndex]));
                        }

                        packetIndex++;
                        // The last packet of a group gets 35 s for the segment CRC reply before
                        // the link is closed; other packets get 10 s before CMD_RESEND posts
                        // CMD_OTA_NEXT for the current packetIndex.
                        if (packetIndex == otaPackets[packetGroupIndex].length) {
                            sendTimeout("ota_time_out", CMD_CLOSE_OTA, 35000L);
                        } else {
                            sendTimeout("ota_time_out", CMD_RESEND, 10000L);
                        }
                    }
                }
            } else {
                LogUtils.verboseTagged("BesOtaUpgrade", "otaNext  -> (mSupportNewOtaProfile || mWritten) is false  " + newProfile + " ;" + written);
            }
        }
    }

    /**
     * Final teardown. Both handlers become null, so scheduleCommand, which uses workHandler
     * without a check, must not run after this.
     */
    public void release() {
        LogUtils.errorTagged("BesOtaUpgrade", "release ");
        // Set first so that messages already being delivered are ignored by both handleMessage
        // methods.
        released = true;
        running = false;
        if(mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if(workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }
        // The worker looper is stopped after its queue has been cleared.
        if(handlerThread != null && handlerThread.isAlive()) {
            handlerThread.quit();
        }
        // Both listeners registered in initSpp are removed before the link is dropped, so the
        // disconnect callback does not reach this object.
        BesOtaDeviceManager.getInstance().removeListener(this);
        BesOtaDeviceManager.getInstance().removeListener(sppDataListener);
        BesOtaDeviceManager.getInstance().disconnect(true);
        // The executor can be shut down only once, because the field is cleared afterwards.
        if(workExecutor != null && !workExecutor.isShutdown()){
            workExecutor.shutdown();
            workExecutor = null;
        }
        // If the link is still up after disconnect(true), it is closed explicitly and state is
        // marked disconnected.
        if(BesOtaDeviceManager.getInstance().isLinkConnected()) {
            disconnectDevice();
        }
    }

    /**
     * Cancels the pending main-thread timeouts and the worker retries a fired timeout may already
     * have queued. Every handled device reply calls it.
     */
    protected void cancelTimeouts() {
        if(mainHandler == null) return;
        mainHandler.removeMessages(MSG_OTA_IMAGE_DATA_TIME_OUT);
        mainHandler.removeMessages(MSG_TIME_OUT);
        // These three commands are the ones onTimeout schedules, so removing them undoes a timeout
        // that fired just before the reply arrived.
        workHandler.removeMessages(CMD_SEND_FILE_INFO);
        workHandler.removeMessages(CMD_LOAD_OTA_FILE);
        workHandler.removeMessages(CMD_GET_CURRENT_VERSION);
    }

    /**
     * Builds the breakpoint request from the verification code stored under
     * ota_resume_vertify_random_code and waits 5 s for the reply before falling back to file info.
     */
    protected void sendBreakPointCheckReq() {
        LogUtils.verboseTagged("BesOtaUpgrade", "sendBreakPointCheckReq");
        try {
            resumeRequest = BesOtaPacketUtils.buildBreakPointInfo(context, "ota_resume_vertify_random_code");
            LogUtils.verboseTagged("BesOtaUpgrade", "mOtaResumeDataReq" + ByteUtils.toHexString(resumeRequest));
            // The timeout type decides the fallback; CMD_SEND_FILE_INFO only appears as arg2.
            sendCommand(resumeRequest, TYPE_BREAK_POINT_TIME_OUT, CMD_SEND_FILE_INFO, 5000);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.errorTagged("Exception", e.getMessage());
        }
    }

    /**
     * Delays the start by 2 s after the link comes up and drops a disconnect message that may
     * still be queued from an earlier drop.
     */
    @Override
    public void onConnected(String address, String uuid) {
        LogUtils.verboseTagged("BesOtaUpgrade", "OnSppConnected -----" + address);
        if(mainHandler == null) return;
        mainHandler.removeMessages(MSG_OTA_DISCONNECTED);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_OTA_CONNECTED), 2000L);
    }

    /**
     * Ignored when not running, so link drops after completion, failure or abort are not reported.
     */
    @Override
    public void onDisconnected(String address) {
        if (isRunning()) {
            if(mainHandler == null) return;
            // Removing the pending connect message keeps a link that drops within the 2 s delay
            // from starting the version query.
            mainHandler.removeMessages(MSG_OTA_CONNECTED);
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_OTA_DISCONNECTED));
        }
    }

    public void onSppConnectFailed(String address) {

    }

    /**
     * Sends the image size padded to 256 bytes and a CRC over the padded buffer; the reply carries
     * the chunk size, and 5 s of silence switches to loadFile.
     */
    protected void sendFileInfo() {
        LogUtils.verboseTagged("BesOtaUpgrade", "sendFileInfo");
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            int totalLength = fileInputStream.available();
            // Recorded before padding, so the speed figures use the real file size.
            totalBytes = totalLength;
            int imageBasketSize = totalLength- 4;
            // Example: a 1000-byte file gives 996 bytes, padded to 1024; the CRC covers the
            // trailing zero bytes too.
            if((imageBasketSize % MAX_GROUP_LENGTH) > 0) {
                imageBasketSize = (imageBasketSize / MAX_GROUP_LENGTH + 1) * MAX_GROUP_LENGTH;
            }
            byte[] imageBasket = new byte[imageBasketSize];
            fileInputStream.read(imageBasket, 0, imageBasketSize);
            long imageCrc = BesOtaUtils.crc32(imageBasket, 0, imageBasketSize);
            byte[] data = BesOtaPacketUtils.buildAckFrame(imageBasketSize, imageCrc);
            sendCommand(data, TYPE_FILE_INFO_TIME_OUT, CMD_LOAD_OTA_FILE, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * state must be set before posting, otherwise sendNextOtaPacket would refuse to send.
     */
    protected void startOta() {
        LogUtils.verboseTagged("BesOtaUpgrade", "startOta " + newProfile + ",begin time:" + BesOtaUtils.currentTimestamp());
        state = STATE_RECEIVE_OTA;
        scheduleCommand(CMD_OTA_NEXT, 0);
    }

    /**
     * Sets the config state first, for the same reason as startOta.
     */
    protected void startConfigOta() {
        LogUtils.errorTagged("BesOtaUpgrade", "startOta " + state);
        state = STATE_RECEIVE_CONFIG;
        scheduleCommand(CMD_CONFIG_OTA_NEXT, 0);
    }

    /**
     * Entry point. It checks the inputs, creates a new worker thread, loads the resume values
     * saved by earlier runs and posts CMD_CONNECT.
     */
    public void startUpgrade(Context context, DeviceStateListener listener, String filePath) {
        boolean exist = BesOtaPacketUtils.fileExists(filePath);
        // The listener is stored before the checks so that their failure reports reach it.
        this.listener = listener;
        if(!exist) {
            notifyFailed(28, "file not exit");
            return;
        }
        this.filePath = filePath;
        if (TextUtils.isEmpty(deviceMac)) {
            notifyFailed(0, "mac = null");
            return;
        }
        // A worker left over from an earlier call is stopped so that only one worker thread drives
        // the protocol.
        if (handlerThread != null && handlerThread.isAlive()) {
            handlerThread.quit();
        }
        handlerThread = new HandlerThread("BesOtaUpgrade");
        handlerThread.start();
        workHandler = new OtaHandler(handlerThread.getLooper());
        running = true;
        // Both are read through this.context, the one given to the constructor, not the context
        // parameter.
        bytesPerPercent = BesOtaUtils.getIntPref(this.context, "key_pack_num", 0);
        mtuResume = BesOtaUtils.getIntPref(this.context, "ota_mtu_resume", 0);
        // A resume needs both values, bytesPerPercent to map a breakpoint to a group and mtuResume
        // to rebuild config chunks, so if either is 0 the stored code is cleared as well.
        if(bytesPerPercent == 0 || mtuResume == 0) {
            clearResumeCode();
        }
        scheduleCommand(CMD_CONNECT, 0);
    }

    /**
     * Stops the run immediately: it closes the link, clears both queues and stops the worker.
     * After release it only closes the link.
     */
    public void abort() {
        disconnectDevice();
        running = false;
        if(mainHandler == null) return;
        mainHandler.removeCallbacksAndMessages(null);
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null && handlerThread.isAlive()) {
            handlerThread.quit();
        }
    }

    /**
     * Runs on the worker thread through CMD_CONNECT; the result arrives later through the
     * onConnected callback.
     */
    public void connectDevice(String address) {
        LogUtils.errorTagged("BesOtaUpgrade", "connectDevice: start connect to OTA spp");
        if (connecting) {
            return;
        }
        if (!isRunning()) {
            return;
        }
        connecting = true;
        state = STATE_CONNECTING;
        // A false return fails at once with code 31; a true return only means the attempt started.
        boolean ret = BesOtaDeviceManager.getInstance().connect(address);
        if (!ret) {
            LogUtils.verboseTagged("BesOtaUpgrade", "onConnectFailed " + (System.currentTimeMillis() - startTime) / 1000);
            state = STATE_OTA_FAIL_CANCEL;
            notifyFailed(31, address);
        }
        connecting = false;
    }

    /**
     * Entry point for all device data, arriving through sppDataListener. Empty input is ignored,
     * and each reply is routed by its first byte or header under lock.
     */
    public void onReceive(byte[] data) {
        if (data == null || data.length == 0) {
            LogUtils.errorTagged("BesOtaUpgrade", " onReceive empty data");
            return;
        }
        LogUtils.errorTagged("BesOtaUpgrade", " onReceive data = " + ByteUtils.toHexString(data));
        synchronized(lock) {
            // A write-success reply, 0x8B, advances whichever send loop is active, chosen by
            // state.
            if((data[0] & 0xff) == WRITE_SUCCESS) {
                // ota packet or config chunk write response
                cancelTimeouts();
                // state is still STATE_RECEIVE_CONFIG during the config phase and changes only
                // when startOta runs.
                if (state == STATE_RECEIVE_CONFIG) {
                    scheduleCommand(CMD_CONFIG_OTA_NEXT, 0);
                } else {
                    scheduleCommand(CMD_OTA_NEXT, 0);
                }
            } else if (BesOtaUtils.startsWith(data, BesOtaPacketUtils.finishHeader)) {
                // file info response
                dispatchFileInfo(data);
            } else if (BesOtaPacketUtils.readUnsignedByte(data, 0) == DEV_ACK_SEGMENT_CRC_VERIFY) {
                // Bin file has been broken down. Completion feedback 0x83
                dispatchSegmentCrc(data);
            } else if (BesOtaPacketUtils.readUnsignedByte(data, 0) == DEV_ACK_FILE_VERIFY) {
                // confirm Whether the overall package check is successful 0x84
                dispatchWholeImageResult(data);
            } else if (BesOtaPacketUtils.readUnsignedByte(data, 0) == DEV_ACK_BREAK_POINT) {
                // Decode breakpoint information received 0x8D
                dispatchBreakPoint(data);
            } else if (BesOtaPacketUtils.readUnsignedByte(data, 0) == DEV_ACK_CONFIG_PARAM) {
                // Read the ACK after downloading the last frame of the OTA configuration file 0x87
                dispatchConfigAck(data);
            } else if (BesOtaUtils.startsWith(data, BesOtaPacketUtils.packetHeader)) {
                // Read the current software version
                dispatchCurrentVersion(data);
            } else if (BesOtaPacketUtils.readUnsignedByte(data, 0) == DEV_ACK_IMAGE_SIDE) {
                // Sector switch command 0x91
                dispatchImageSide(data);
            } else if (BesOtaPacketUtils.readUnsignedByte(data, 0) == DEV_ACK_WHOLE_OTA && data.length == 2) {
                // confirm The final step 0x93
                dispatchImageOverWriting(data);
            }
        }
    }

    /**
     * Overload with a reason argument; it does nothing.
     */
    public void onSppConnectFailed(String address, String reason) {
    }

    /**
     * Worker-thread dispatcher: each command runs one protocol step, and messages are handled one
     * at a time, so steps never overlap on this thread.
     */
    public class OtaHandler extends Handler {
        public OtaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages already queued when release runs are dropped here.
            if(released)
                return;
            switch (msg.what) {
                case CMD_CONNECT:
                    connectDevice(deviceMac);
                    break;
                case CMD_CLOSE_OTA:
                    disconnectDevice();
                    break;
                // Reached only through the file-info timeout fallback.
                case CMD_LOAD_OTA_FILE:
                    loadFile();
                    break;
                case CMD_START_OTA:
                    LogUtils.verboseTagged("CMD_START_OTA", "CMD_START_OTA");
                    startOta();
                    break;
                case CMD_OTA_NEXT:
                    LogUtils.verboseTagged("BesOtaUpgrade", "handleMessage CMD_OTA_NEXT");
                    sendNextOtaPacket();
                    break;
                case CMD_SEND_FILE_INFO:
                    sendFileInfo();
                    break;
                // Reached after a positive config ack, or when the whole-image verify asks for a
                // retry.
                case CMD_LOAD_OTA_FILE_NEW_PROFILE:
                    loadFileForNewProfile();
                    break;
                // Re-posts CMD_OTA_NEXT instead of sending directly, so the send still goes
                // through sendNextOtaPacket's state and index checks.
                case CMD_RESEND:
                    LogUtils.verboseTagged("BesOtaUpgrade", "resend the msg");
                    scheduleCommand(CMD_OTA_NEXT, 0);
                    break;
                case CMD_RESUME_OTA_CHECK_MSG:
                    LogUtils.verboseTagged("BesOtaUpgrade", "CMD_RESUME_OTA_CHECK_MSG");
                    sendBreakPointCheckReq();
                    break;
                case CMD_GET_CURRENT_VERSION:
                    handleGetCurrentVersion();
                    break;
                case CMD_APPLY_THE_NEW_IMAGE:
                    LogUtils.verboseTagged("CMD_APPLY_THE_IMAGE_MSG", "CMD_APPLY_THE_IMAGE_MSG");
                    handleApplyTheImage();
                    break;
                case CMD_APPLY_CHANGE:
                    LogUtils.verboseTagged("BesOtaUpgrade", "CMD_APPLY_CHANGE");
                    applyChange();
                    break;
                case CMD_OVERWRITING_CONFIRM:
                    LogUtils.verboseTagged("BesOtaUpgrade", "CMD_OVERWRITING_CONFIRM");
                    handleConfirmOverWriting();
                    break;
                case CMD_LOAD_OTA_CONFIG:
                    loadOtaConfig();
                    break;
                case CMD_START_OTA_CONFIG:
                    startConfigOta();
                    break;
                case CMD_CONFIG_OTA_NEXT:
                    sendNextConfigPacket();
                    break;
                default:
                    break;
            }
        }
    }
}
