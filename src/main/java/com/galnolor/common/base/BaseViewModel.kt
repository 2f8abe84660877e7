/*
 * Runs data requests off the main thread and reports each one in two ways: through BaseResponse
 * objects tagged SUCCESS or ERROR and then COMPLETE, and through the shared UiState in state,
 * which moves from progress to success or error and then to complete. emit hands back a new
 * LiveData built with liveData {}, while launch writes into a MutableLiveData that the caller
 * passes in. Both treat a null result or a res_code other than 1 as failure and turn the throwable
 * into an error through ExceptionHandler. The IO helpers only move a block onto Dispatchers.IO and
 * report no state.
 */
package com.galnolor.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.galnolor.common.model.BaseResponse
import com.galnolor.common.network.AnkerError
import com.galnolor.common.network.AnkerException
import com.galnolor.common.network.ExceptionHandler
import com.galnolor.common.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {


    /**
     * All requests on this view model share state, so when requests overlap, their progress,
     * success and complete values are mixed on one LiveData.
     */
    val state = MutableLiveData<UiState>()
    val result = MutableLiveData<BaseResponse>()


    /***
     * @param block 操作数据体方法
     *
     * @return LiveData 包装 BaseResponse 为LiveData返回主线程
     * */
    fun <T : BaseResponse> emit(
        block: suspend LiveDataScope<T>.() -> T
    ): LiveData<T> = liveData {
        try {
            state.value = ProGressState
            var data: T? = null
            // Only block runs on IO; the liveData builder runs on the main dispatcher, so the
            // state.value writes around it happen on the main thread, which setValue requires.
            withContext(Dispatchers.IO) {
                data = block()
            }
            val baseResponse = data
                ?: throw AnkerException(AnkerError.SERVICE_ERROR.key, AnkerError.SERVICE_ERROR.value)
            // Only res_code 1 counts as success; a reply with res_code 0 and message "x" becomes
            // AnkerException(0, "x"), which the catch below emits as an ERROR response.
            if (baseResponse.res_code != 1) {
                //后端定义失败
                throw AnkerException(baseResponse.res_code, baseResponse.message)
            } else {
                //数据请求成功返回
                baseResponse.state = ResponseState.SUCCESS
                emit(baseResponse)
                state.value = SuccessState
            }
        } catch (e: Throwable) {
            LogUtils.error("<emit error>:$e")
            val convertThrowable = ExceptionHandler.convertThrowable(e)
            //构造携带异常信息的数据
            val baseResponse = BaseResponse(convertThrowable)
            baseResponse.state = ResponseState.ERROR
            //发射一个异常空数据
            emit(baseResponse as T)
            state.value = ErrorState(convertThrowable)
        } finally {
            LogUtils.error("<emit complete>" + ":")
            val baseResponse = BaseResponse()
            LogUtils.error("<emit complete>" + ":$baseResponse")
            baseResponse.state = ResponseState.COMPLETE
            emit(baseResponse as T)
            state.value = CompleteState
        }
    }

    /**
     * @param liveData 接收结果的 MutableLiveData
     * @param block 操作数据体方法
     * */
    fun <T : BaseResponse> launch(liveData: MutableLiveData<T>, block: suspend CoroutineScope.() -> T) {
        viewModelScope.launch {
            try {
                state.value = ProGressState
                var data: T? = null
                withContext(Dispatchers.IO) {
                    data = block()
                }
                val baseResponse = data ?: throw AnkerException(AnkerError.SERVICE_ERROR.key, AnkerError.SERVICE_ERROR.value)
                if (baseResponse.res_code != 1) {
                    //后端定义失败
                    throw AnkerException(baseResponse.res_code, baseResponse.message)
                } else {
                    //数据请求成功返回
                    baseResponse.state = ResponseState.SUCCESS
                    liveData.value = baseResponse
                    state.value = SuccessState
                }
            } catch (e: Throwable) {
                val convertThrowable = ExceptionHandler.convertThrowable(e)
                val baseResponse = BaseResponse(convertThrowable)
                baseResponse.state = ResponseState.ERROR
                // The value is a plain BaseResponse rather than T, so observers must check state
                // before using T's own fields.
                liveData.value =baseResponse as T
                state.value = ErrorState(convertThrowable)
            } finally {
                val baseResponse = BaseResponse()
                baseResponse.state = ResponseState.COMPLETE
                liveData.value = baseResponse as T
                state.value = CompleteState
            }
        }
    }


    /**
     * @param block 异步操作
     * @param complete 操作完成后回调
     * */
    fun launchOnIOWithComplete(block: () -> Unit, complete: () -> Unit) {
        // complete runs back on viewModelScope's dispatcher after block returns; if block throws,
        // complete is skipped.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                block()
            }
            complete()
        }
    }

    /**
     * @param block 异步操作
     * */
    fun launchOnIO(block: suspend () -> Unit) {
        // Nothing here catches an exception from block, and no state update is made.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                block()
            }
        }
    }
}
