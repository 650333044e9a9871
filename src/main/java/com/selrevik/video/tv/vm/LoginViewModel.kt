/*
 * Asks the server once per checkLogin call whether the shown QR code has been confirmed, and
 * publishes only a successful answer that carries an entity.
 */
package com.selrevik.video.tv.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrevik.video.tv.bean.resp.LoginResponse
import com.selrevik.video.tv.vm.repo.AccountApiHolder
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch

/** The QR-code login: [codeId] is the code shown; [qrCodeResult] gets the answer once it is confirmed. */
class LoginViewModel : ViewModel() {
    var codeId: String? = null
    val qrCodeResult = MutableLiveData<LoginResponse>()

    fun checkLogin(codeId: String) {
        viewModelScope.launch {
            try {
                val response = AccountApiHolder.api.checkLogin(codeId)
                // A reply for a code that codeId no longer holds is dropped, so a late answer to a
                // replaced code is ignored.
                if (response.isSucceed && response.entity != null && codeId == this@LoginViewModel.codeId) {
                    qrCodeResult.value = response
                }
            } catch (e: Exception) {
                Log.printErrStackTrace("LoginViewModel", e, "check login failed.")
            }
        }
    }
}
