package com.galnolor.user.viewModel

import androidx.lifecycle.MutableLiveData

import com.galnolor.common.utils.AccountUtils
import com.galnolor.user.repository.UserRepository

class UserProfileViewModel(rep: UserRepository): UserViewModel(rep) {

    val saveEnabled = MutableLiveData(true)

    val accountInput = MutableLiveData("")

    val curPsdValid = MutableLiveData<Boolean>()
    val curPsdInput = MutableLiveData("")

    val newPsdValid = MutableLiveData<Boolean>()
    val newPsdInput = MutableLiveData("")

    val checkNewPsdValid = MutableLiveData<Boolean>()
    val checkPsdInput = MutableLiveData("")
    val submitEnabled = MutableLiveData(false)



    /**
     * A null value means not every field has been validated yet. Submit turns true only when all
     * three flags are true.
     */
    fun updateSubmitEnabled() {
        val currentPsdValid = curPsdValid.value
        val newValid = newPsdValid.value
        val checkValid = checkNewPsdValid.value

        // 确保三个 LiveData 均不为 null 后再进行逻辑判断
        if (currentPsdValid != null && newValid != null && checkValid != null) {
            submitEnabled.value = currentPsdValid && newValid && checkValid
        } else {
            submitEnabled.value = null
        }
    }

    /**
     * Every keystroke disables submit first. Each input sets only its own field's flag
     * (2001 current, 2002 new, 2003 confirm) to whether it is legal and non-empty, and a legal
     * input then recomputes. An empty or illegal input resets its own flag to false and clears
     * its tip text first, so the tip stays blank while the field is being typed in.
     */
    fun onPsdInputChanged(isPsdChange: Int, realTimeContent: CharSequence?) {
        submitEnabled.value = false
        val isLegal = !realTimeContent.isNullOrEmpty() &&
                AccountUtils.isPsdValidWithRegex(realTimeContent.toString())
        when (isPsdChange) {
            2001 -> { if (!isLegal) curPsdInput.value = ""; curPsdValid.value = isLegal }
            2002 -> { if (!isLegal) newPsdInput.value = ""; newPsdValid.value = isLegal }
            2003 -> { if (!isLegal) checkPsdInput.value = ""; checkNewPsdValid.value = isLegal }
        }
        if (isLegal) {
            updateSubmitEnabled()
        }
    }

}
