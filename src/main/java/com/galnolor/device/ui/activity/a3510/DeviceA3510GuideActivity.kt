/*
 * Shows a swipeable guide banner of images with a custom indicator, plus a skip link that closes
 * the screen. initView fills the image list, binds it through an adapter that loads each image
 * with Glide, and sets up the indicator with looping turned off.
 */
package com.galnolor.device.ui.activity.a3510

import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseActivity
import com.galnolor.common.utils.DensityUtil
import com.galnolor.common.view.GuideIndicator
import com.galnolor.device.ColorRes
import com.galnolor.device.DrawableIds
import com.galnolor.device.databinding.DeviceA3510GuideActivityBinding
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener

@Route(path = "/device/DeviceA3510GuideActivity")
class DeviceA3510GuideActivity : BaseActivity<DeviceA3510GuideActivityBinding>() {

  /**
   * Holds drawable resource ids, one per banner page; initView only ever appends to it.
   */
  private val bannerImages = arrayListOf<Int>()

  override fun createBinding() = DeviceA3510GuideActivityBinding.inflate(layoutInflater)

  override fun initView() {
    super.initView()

    // The same drawable is added three times, so the banner shows three identical pages and the
    // indicator shows three dots.
    bannerImages.add(DrawableIds.img_homepage_3510)
    bannerImages.add(DrawableIds.img_homepage_3510)
    bannerImages.add(DrawableIds.img_homepage_3510)

    mViewBinding.guideBanner
      .setAdapter(object : BannerImageAdapter<Int>(bannerImages) {
        override fun onBindView(
          holder: BannerImageHolder,
          data: Int,
          position: Int,
          size: Int
        ) {
          // The page data is a drawable resource id, so Glide loads it from resources rather than
          // from a URL.
          Glide.with(context).load(data).into(holder.imageView)
        }
      })
      .addBannerLifecycleObserver(this)//添加生命周期观察者
      .setIndicator(GuideIndicator(context))
      .setIndicatorNormalColorRes(ColorRes.t1_color)
      .setIndicatorSelectedColorRes(ColorRes.t1_color)
      .setIndicatorSpace(DensityUtil.dp2px(context, 6f))
      .setIndicatorHeight(DensityUtil.dp2px(context, 6f))
      .setIndicatorSelectedWidth(DensityUtil.dp2px(context, 15f))
      .isAutoLoop(false)
      .addOnPageChangeListener(PageChangeListener())

    // Closing the activity is the only way out of the guide, since auto looping is off.
    mViewBinding.skipText.setOnClickListener {
      finish()
    }
  }

  /**
   * Every callback is empty, so page changes trigger no action.
   */
  private class PageChangeListener : OnPageChangeListener {
    override fun onPageScrolled(
      position: Int,
      positionOffset: Float,
      positionOffsetPixels: Int
    ) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
  }
}
