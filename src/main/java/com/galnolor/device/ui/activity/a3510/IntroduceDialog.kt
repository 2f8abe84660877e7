/*
 * Shows a help image chosen by product code and mode. Mode 1 shows a usage guide with its music
 * and calling labels and divider lines visible, and mode 2 shows a sound-settings image with them
 * hidden. setupViews picks the image resources from productCode. It then uses either the plain
 * resource or the drawable from BitmapUtils.loadBlurredDrawable, depending on CommonJudgeUtils'
 * product list, and wires the close icon to dismiss.
 */
package com.galnolor.device.ui.activity.a3510

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.common_func.common.utils.CommonJudgeUtils
import com.galnolor.device.R

class IntroduceDialog(
    context: Context,
    private val productCode: String,
    private val mode: Int
) : Dialog(context, R.style.Dialog11) {

    private fun setupViews() {
        val image_help = requireViewById<ImageView>(R.id.image_help)
        val image_device_line1 = requireViewById<ImageView>(R.id.image_device_line1)
        val tv_device_sign_music = requireViewById<TextView>(R.id.tv_device_sign_music)
        val image_device_line2 = requireViewById<ImageView>(R.id.image_device_line2)
        val tv_device_sign_calling = requireViewById<TextView>(R.id.tv_device_sign_calling)
        // Any productCode other than exactly "A3511" keeps the A3510 images.
        var helpResId = R.drawable.device_a3510_music_help
        var soundHelpResId = R.drawable.device_a3510_sound_help
        if (productCode == "A3511") {
            helpResId = R.drawable.device_a3511_music_help
            soundHelpResId = R.drawable.device_a3511_sound_help
        }
        // A mode other than 1 or 2 sets no background and leaves the four views at their layout
        // visibility.
        when (mode) {
            1 -> {
                //使用帮助
                if (CommonJudgeUtils.instance.isInProductList(productCode)) {
                    image_help.setBackground(
                        BitmapUtils.loadBlurredDrawable(
                            context,
                            helpResId
                        )
                    )
                } else {
                    image_help.setBackgroundResource(helpResId)
                }
                image_device_line1.visibility = View.VISIBLE
                tv_device_sign_music.visibility = View.VISIBLE
                image_device_line2.visibility = View.VISIBLE
                tv_device_sign_calling.visibility = View.VISIBLE
            }
            2 -> {
                //声音设置
                if (CommonJudgeUtils.instance.isInProductList(productCode)) {
                    image_help.setBackground(
                        BitmapUtils.loadBlurredDrawable(
                            context,
                            soundHelpResId
                        )
                    )
                } else {
                    image_help.setBackgroundResource(soundHelpResId)
                }
                image_device_line1.visibility = View.GONE
                tv_device_sign_music.visibility = View.GONE
                image_device_line2.visibility = View.GONE
                tv_device_sign_calling.visibility = View.GONE
            }
        }
        // The close icon dismisses the dialog. It stays cancelable, so the back button also closes
        // it.
        requireViewById<ImageView>(R.id.image_help_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_a3510_introduce_dialog)
        setupViews()
    }
}
