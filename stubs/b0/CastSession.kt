// Stand-in for the cast SDK's session and callbacks (see a0/CastManager.kt): a session records
// what it is asked to play and reports success.
package b0

import androidx.lifecycle.MutableLiveData
import c0.CastDevice
import c0.CastMediaType
import xd.CastDeviceInfo

interface CastCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(msg: String)
}

interface CastConnectCallback {
    fun onConnected(device: CastDeviceInfo<*, *, *>) {}
    fun onConnectFailed(device: CastDeviceInfo<*, *, *>) {}
}

class CastSession(val device: CastDevice) {
    val state = MutableLiveData<String>()
    val progress = MutableLiveData<Long>()
    val devices = MutableLiveData<List<CastDevice>>()
    val error = MutableLiveData<String>()
    var playingUrl: String? = null
        private set

    fun play(url: String, title: String, type: CastMediaType, callback: CastCallback<Unit>) {
        playingUrl = url
        state.value = "PLAYING $title"
        progress.value = 0L
        callback.onSuccess(Unit)
    }

    fun stop() {
        state.value = "STOPPED"
    }

    fun stopCasting(callback: CastCallback<Unit>) {
        playingUrl = null
        stop()
        callback.onSuccess(Unit)
    }
}
