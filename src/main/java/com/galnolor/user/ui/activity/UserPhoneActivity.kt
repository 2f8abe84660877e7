/*
 * Lists support phone numbers and opens the phone dialer for the row that is tapped.
 * setupPhoneList builds one UserPhoneModel per region by reading the region, number and time
 * arrays at the same index. From index 5 onward it also sets showNumberDes, then wraps the list in
 * a UserPhoneAdapter on the RecyclerView.
 */
package com.galnolor.user.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.user.R
import com.galnolor.user.adapter.UserPhoneAdapter
import com.galnolor.user.databinding.UserPhoneActivityBinding
import com.galnolor.user.model.UserPhoneModel
import com.galnolor.user.viewModel.UserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/UserPhoneActivity")
class UserPhoneActivity : BaseVMActivity<UserPhoneActivityBinding>(), OnItemClickListener {
    private val userViewModel: UserViewModel by viewModel()
    private var adapter: UserPhoneAdapter? = null
    private var phoneList = arrayListOf<UserPhoneModel>()

    override fun getViewModel(): BaseViewModel {
        return userViewModel
    }
    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.backgroundColor2)
    }

    override fun createBinding(): UserPhoneActivityBinding {
        return UserPhoneActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mViewBinding.titleBar.imgLeft.setOnClickListener {
            onBackPressed()
        }
        setupPhoneList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phoneList[position].number}")));
    }

    private fun setupPhoneList() {
        val arrayRegion = resources.getStringArray(R.array.phone_array_region)
        val arrayNumber = resources.getStringArray(R.array.phone_array_phone)
        val arrayTime = resources.getStringArray(R.array.phone_array_time)
        // The number and time arrays are read by the region index, so each must be at least as
        // long as the region array.
        arrayRegion.forEachIndexed { index, it ->
            val number = arrayNumber[index]
            val time = arrayTime[index]
            val userPhoneModel = UserPhoneModel(it, number, time, false)
            // Indices 0 to 4 keep showNumberDes false; the sixth row (index 5) and every row after
            // it are set to true.
            if (index > 4) {
                userPhoneModel.showNumberDes = true
            }
            phoneList.add(userPhoneModel)
        }
        adapter = UserPhoneAdapter(R.layout.user_phone_recycler_item, phoneList)
        adapter?.setOnItemClickListener(this)
        mViewBinding.rvPhone.apply {
            layoutManager = LinearLayoutManager(this@UserPhoneActivity)
            // The qualified this is needed because inside apply a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@UserPhoneActivity.adapter
        }
    }

}
