package repository

import androidx.lifecycle.MutableLiveData
import com.selrevik.framework.util.ListenerRegistrar
import com.selrevik.framework.util.NetworkListener

/** The app-wide state screens show: whether the device is online. */
object AppStatus : NetworkListener {
    val status = MutableLiveData<Boolean>()

    init {
        ListenerRegistrar(this).invoke()
    }

    override fun onNetworkChanged(connected: Boolean, type: Int) {
        // postValue works from any thread, and rapid changes may collapse into the latest one.
        status.postValue(connected)
    }
}
