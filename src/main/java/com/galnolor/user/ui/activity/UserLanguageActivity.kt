/*
 * Shows the app's languages as a single-choice list and switches the app language when another row
 * is tapped. buildLanguageList fills languageList from two string arrays and languageNameResIds,
 * all read by the same index, marks the current index as selected and passes the list to the view
 * model. The adapter wraps that same list, so later changes to the selection flags are made in
 * place. A tap moves the selection flag, saves the language code, applies it, dispatches result
 * 10, logs a statistics event and pushes a new LanguageConfig state. When result 10 reaches
 * onResult, updateLocalNames relabels the rows and the title.
 */
package com.galnolor.user.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.ActivityTracker
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.livedata.LanguageConfig
import com.galnolor.common.livedata.LanguageConfigState
import com.galnolor.common.utils.LocaleUtils as LanguageUtil
import com.galnolor.common.utils.PhoneUUIDUtil
import com.galnolor.common.utils.SpUtil
import com.galnolor.user.R
import com.galnolor.user.adapter.UserLanguageAdapter2
import com.galnolor.user.databinding.UserLanguageActivityBinding
import com.galnolor.user.model.UserLanguageModel
import com.galnolor.user.model.request.UpdateLanguageBody
import com.galnolor.user.viewModel.UserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/UserLanguageActivity")
class UserLanguageActivity : BaseVMActivity<UserLanguageActivityBinding>(), View.OnClickListener, OnItemClickListener {
    private val userViewModel: UserViewModel by viewModel()
    /**
     * One list instance is shared by the adapter and the view model, so it is only mutated and
     * never replaced.
     */
    private var languageList = arrayListOf<UserLanguageModel>()
    lateinit var mAdapter: UserLanguageAdapter2

    override fun getViewModel(): BaseViewModel {
        return userViewModel
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.backgroundColor1)
    }
    override fun onResult(type: Int, data: Any?) {
        when (type) {
            // 10: the app language was changed
            10 -> {

                // Rows and the title are re-read from resources so they show in the newly applied
                // language.
                updateLocalNames()

            }
        }
    }

    override fun createBinding(): UserLanguageActivityBinding {
        return UserLanguageActivityBinding.inflate(layoutInflater)
    }

    /**
     * Read by index next to language_name_arr and language_arr, so all three must list languages
     * in the same order, and this array must be at least as long as language_name_arr.
     */
    private val languageNameResIds = intArrayOf(
            R.string.mine_language_ar,
            R.string.mine_language_en,
            R.string.mine_language_fr,
            R.string.mine_language_de,
            R.string.mine_language_it,
            R.string.mine_language_jp,
            R.string.mine_language_ko,
            R.string.mine_language_pt,
            R.string.mine_language_ru,
            R.string.mine_language_zh,
            R.string.mine_language_zh_TW,
            R.string.mine_language_es
    )

    override fun initView() {
        super.initView()
        mViewBinding.titleBar.imgLeft.setOnClickListener(this)
        // Fills languageList before the adapter wraps it, so the first layout shows every row
        // without a notify call.
        setupLanguageSelection()
        mAdapter = UserLanguageAdapter2(R.layout.user_language_recycler_item, languageList)
        mAdapter.setOnItemClickListener(this)
        mViewBinding.rvLanguageItem.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = mAdapter
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgLeft -> {
                onBackPressed()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Compares against the view model's selected index rather than the row flags; tapping the
        // current language does nothing.
        if (userViewModel.getSelectedLanguageIndex() == position) {
            return
        }

        // For example, tapping position 2 leaves selected true only at index 2 and false at every
        // other row.
        for (i in 0 until languageList.size) {
            languageList[i].selected = position == i
        }

        adapter.notifyDataSetChanged()
        // Saves the language code from language_arr under the key "languageKey" before
        // applyLanguage runs.
        SpUtil.put(this, "languageKey", languageList[position].language)

        LanguageUtil.applyLanguage(this)
        ActivityTracker.dispatchResult(10, null)

        val uuid = PhoneUUIDUtil.getDeviceUUID(this)
        val body = UpdateLanguageBody(uuid)

        onClickStatist("Me", "ME_SET_LANGUAGE", languageList[position].localName)
        // Publishes the chosen language code as a LanguageConfig through the shared state holder.
        LanguageConfigState.getInstanceHolder().updateState(LanguageConfig(languageList[position].language))
    }

    private fun setupLanguageSelection() {
        val languageIndex = LanguageUtil.getLanguageIndex(context)
        buildLanguageList(languageIndex)
    }

    private fun buildLanguageList(selectIndex: Int) {
        LanguageUtil.applyLanguage(this)
        val languageNames = resources.getStringArray(R.array.language_name_arr)
        val languageLocale = resources.getStringArray(R.array.language_arr)
        languageNames.forEachIndexed { index, name ->
            val localName = LanguageUtil.getStringForLanguage(context, languageNameResIds[index], languageLocale[index])
            val model = UserLanguageModel(name, localName, false, languageLocale[index])
            model.selected = selectIndex == index
            languageList.add(model)
        }
        // Passes the built list to the view model, which owns the selected index that onItemClick
        // checks.
        userViewModel.setLanguageList(languageList)
    }

    private fun updateLocalNames() {
        languageList.forEachIndexed { index, userLanguageModel ->
            userLanguageModel.localName = resources.getStringArray(R.array.language_name_arr)[index]
        }
        mViewBinding.titleBar?.tvCenter?.text = resources.getString(R.string.mine_settings_language)
    }

}
