/*
 * Runs a speaker test and a microphone test for a device reached through the base SPP activity,
 * using a main-thread Handler as the timer for both. The speaker test plays a raw tone and, once
 * the player reports prepared, steps through a fixed table of dB samples every 100 ms to animate a
 * level meter, with pendingCount recording whether it is running. The microphone test is a state
 * machine held in failCount: taps call applyTestType, device replies in onSetValue move the state
 * forward, and delayed messages either move it on or drop it back to 0. The output seek bar pushes
 * volume to the view model and device, and a query result keeps or rolls back that volume.
 */
package com.galnolor.device.ui.activity.a3305

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.SeekBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.p.AudioPlayer
import com.galnolor.common.p.PlaybackListener
import com.galnolor.common.utils.LogUtils
import com.galnolor.device.ResourceIds
import com.galnolor.device.bluetooth.a3305.DeviceEventCallbackAdapter
import com.galnolor.device.databinding.DeviceTestingActivityBinding
import com.galnolor.device.ui.activity.BaseDeviceSPPActivity
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.DeviceTestingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/device/DeviceA3305TestingActivity")
class DeviceA3305TestingActivity : BaseDeviceSPPActivity<DeviceTestingActivityBinding>() {

    /**
     * Koin view model, also handed to the base class through createViewModel, so both read and
     * write the same LiveData.
     */
    private val testingViewModel by viewModel<DeviceTestingViewModel>()

    /**
     * Created on first use, which is the setListener call in initView, and released in onDestroy.
     */
    private val audioPlayer by lazy { AudioPlayer(this) }

    // dB samples replayed on the level meter while the test tone plays
    private val levelDb = arrayOf(
        -23.949, -21.565, -7.5778, -7.563, -27.6, -32.921, -17.689, -25.597,
        -19.519, -6.6186, -32.484, -26.869, -30.928, -22.145, -20.411, -22.567,
        -10.306, -13.703, -11.622, -7.9092, -21.882, -23.376, -21.142, -33.53,
        -26.293, -12.255, -15.137, -7.8674, -9.8727, -19.694, -16.62, -16.911,
        -22.116, -20.459, -27.888, -13.729, -20.051, -12.834, -24.88, -15.582,
        -17.081, -9.2191, -16.286, -9.3177, -20.019, -12.155, -14.553, -10.616,
        -12.561, -29.17, -13.68, -21.522, -16.781, -13.125, -30.624, -35.811,
        -16.68, -34.584, -36.068, -6.6704, -13.241, -14.601, -11.951, -18.417,
        -41.336, -33.585, -29.114, -23.779, -52.316, -32.261, -36.729, -42.644,
        -35.8, -42.579, -51.256, -12.956, -16.466, -14.785, -16.06, -11.909,
        0.0
    )
    /**
     * Index of the next sample to show; reset to 0 when the table runs out or the test stops, so
     * each run starts from the first sample.
     */
    private var levelIndex = 0

    internal val handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so assigning LiveData values directly with .value is allowed
        // here.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SIM_LEVEL -> {
                    // The table has 81 samples at 100 ms each, so a full pass takes about 8 s; the
                    // step is (dB + 60) / 6 truncated, so -23.949 shows 6, the final 0.0 shows 10,
                    // and the next message finds the table exhausted and drops the meter to 0.
                    if (levelIndex < levelDb.size) {
                        // map the dB sample onto the meter's level steps
                        testingViewModel.testResult.value = ((levelDb[levelIndex++] + 60) / 6).toInt()
                        sendEmptyMessageDelayed(MSG_SIM_LEVEL, 100)
                    } else {
                        levelIndex = 0
                        testingViewModel.testResult.value = 0
                    }
                }
                // Sent 5 s after the device confirms type 1, so the test moves to type 0 on its
                // own unless the user taps first.
                MSG_START_INPUT -> {
                    launchWithDialog {
                        testingViewModel.applyTestType(0)
                    }
                }
                // Armed by PlayStateObserver when state 2 is shown; returns the mic test to idle
                // unless a type-2 reply removes it first.
                MSG_FAILED_START_INPUT -> {
                    testingViewModel.failCount.postValue(0)
                }
                // Armed after the type-2 reply, so state 3 returns to idle 5 s later.
                MSG_FAILED_START_OUTPUT -> {
                    testingViewModel.failCount.postValue(0)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.titleBar.imgLeft.setOnClickListener {
            finish()
        }
        binding.tvStartSpeaker.setOnClickListener {
            // pendingCount 0 means idle and 1 means playing; a null or any other value makes the
            // tap do nothing.
            val currentState = testingViewModel.pendingCount.value
            val shouldNotStop = currentState == 0
            if (shouldNotStop) {
                playTone(ResourceIds.device_test)
            } else if (currentState == 1) {
                stopLevelSimulation()
            }
        }

        binding.tvStartMic.setOnClickListener {
            // Each tap acts on the current mic state; state 3 ignores taps until its timeout
            // brings it back to 0.
            when (testingViewModel.failCount.value) {
                0 -> {
                    // Drop any leftover return-to-idle timeout so it cannot reset the run that
                    // starts here.
                    handler.removeMessages(MSG_FAILED_START_OUTPUT)
                    launchWithDialog {
                        testingViewModel.applyTestType(1)
                    }
                }
                1 -> {
                    // Skip the 5 s wait and send type 0 now; removing the queued message stops
                    // type 0 from being sent a second time.
                    handler.removeMessages(MSG_START_INPUT)
                    launchWithDialog {
                        testingViewModel.applyTestType(0)
                    }
                }
                2 -> {
                    launchWithDialog {
                        testingViewModel.applyTestType(2)
                    }
                }
                3 -> {
                }
            }
        }

        // The state flips to 1 only once the player is prepared, so the meter starts with the
        // sound; completion resets both meter and button.
        audioPlayer.setListener(object : PlaybackListener {
            override fun onPrepared() {
                startLevelSimulation()
                testingViewModel.pendingCount.value = 1
            }

            override fun onComplete() {
                stopLevelSimulation()
            }
        })
        // Seeds the seek bar with the device's stored volume, which handleTestResult later commits
        // to or restores from.
        testingViewModel.volume.value = testingViewModel.deviceManager.deviceInfo.volume
        binding.sbOutput.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val seekValue = it.progress
                    val currentValue = testingViewModel.volume.value
                    // Only a changed value is sent, so dragging away and back to the same position
                    // sends nothing.
                    if (currentValue == null || currentValue != seekValue) {
                        testingViewModel.volume.value = seekValue
                        launchWithDialog { testingViewModel.changeVolume(seekValue) }
                    }
                }
            }
        })
        // Registered here and removed in onDestroy, so replies reach this screen only while it
        // exists.
        testingViewModel.deviceManager.addEventCallback(deviceStateListener)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        testingViewModel.deviceManager.removeEventCallback(deviceStateListener)
        // A null token removes every pending message, so no delayed step touches the view model
        // after destroy.
        handler.removeCallbacksAndMessages(null)
        releaseAudio()
    }

    override fun createViewModel(): BaseDeviceViewModel = testingViewModel

    override fun createBinding(): DeviceTestingActivityBinding =
        DeviceTestingActivityBinding.inflate(layoutInflater)

    private fun playTone(rawResId: Int) {
        audioPlayer.play(rawResId)
    }

    private fun observeViewModel() {
        testingViewModel.testResult.observe(this, InputLevelObserver(binding))
        testingViewModel.volume.observe(this, OutputSeekObserver(binding))
        testingViewModel.successCount.observe(this, OutputLevelObserver(binding))
        testingViewModel.failCount.observe(this, PlayStateObserver(binding, this))
        testingViewModel.pendingCount.observe(this, SpeakerStateObserver(binding, this))
    }

    private val deviceStateListener = object : DeviceEventCallbackAdapter() {

        // Success commits the seek bar volume to deviceInfo; failure restores the stored volume
        // and also shows an error.
        override fun onQueryComplete(isSuccess: Boolean) {
            handleTestResult(isSuccess)
            if (!isSuccess) {
                showDefaultError()
            }
        }

        override fun onDeviceVersion(result: Boolean, versionCode: Int) {
            if (result) testingViewModel.setVolume(versionCode)
        }

        override fun onData(data: ByteArray?) {
            dismissLoading()
        }

        override fun onError(cmdCode: Int, errorCode: String) {
            dismissLoading()
        }

        // successCount holds the level shown by OutputLevelObserver; postValue can be called from
        // any thread and delivers on the main thread.
        override fun onSetRecordVolume(result: Boolean, value: Int) {
            LogUtils.debugTagged("haha", "output level  === $value")
            if (result) testingViewModel.successCount.postValue(value)
        }

        override fun onSetValue(result: Boolean, type: Int) {
            if (result) {
                LogUtils.debugTagged("haha", "input status === $type")
                // Replies drive the mic states: 1 gives state 1 plus a 5 s step to type 0, 0 gives
                // state 2 with the level cleared, and 2 cancels the 6 s idle timeout and gives
                // state 3 with its own 5 s return to idle.
                when (type) {
                    0 -> {
                        testingViewModel.failCount.postValue(2)
                        testingViewModel.successCount.postValue(0)
                    }
                    1 -> {
                        testingViewModel.failCount.postValue(1)
                        handler.sendEmptyMessageDelayed(MSG_START_INPUT, 5000)
                    }
                    2 -> {
                        handler.removeMessages(MSG_FAILED_START_INPUT)
                        testingViewModel.failCount.postValue(3)
                        handler.sendEmptyMessageDelayed(MSG_FAILED_START_OUTPUT, 5000)
                    }
                }
            }
        }
    }

    private fun releaseAudio() {
        audioPlayer.release()
    }

    /**
     * A zero delay queues the first step, so the first sample appears on the next pass of the main
     * loop.
     */
    private fun startLevelSimulation() {
        val startTime = System.currentTimeMillis()
        handler.sendEmptyMessageDelayed(MSG_SIM_LEVEL, 0)
    }

    /**
     * Stops the player, cancels pending steps and resets the index and both LiveData values, so
     * the meter and speaker button return to idle.
     */
    private fun stopLevelSimulation() {
        audioPlayer.stop()
        handler.removeMessages(MSG_SIM_LEVEL)
        levelIndex = 0
        testingViewModel.testResult.value = 0
        testingViewModel.pendingCount.value = 0
    }

    /**
     * Called from onQueryComplete; the success branch uses !!, so it throws if volume has never
     * been set.
     */
    fun handleTestResult(isSuccess: Boolean) {
        if (isSuccess) {
            testingViewModel.deviceManager.deviceInfo.volume =
                testingViewModel.volume.value!!
        } else {
            testingViewModel.setVolume(testingViewModel.deviceManager.deviceInfo.volume)
        }
    }

    companion object {

        /**
         * Distinct what codes share the one handler, and removeMessages relies on them to cancel a
         * single pending step or timeout.
         */
        const val MSG_SIM_LEVEL = 780

        const val MSG_START_INPUT = 777
        const val MSG_FAILED_START_INPUT = 778
        const val MSG_FAILED_START_OUTPUT = 779
    }
}
