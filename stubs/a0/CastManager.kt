// Stand-in for the cast (DLNA) SDK's manager, which no reachable registry serves. No device
// service is rebuilt: the renderers it finds are those named in the setting
// "wbg.video.cast.renderers" (comma separated), and connecting to one gives a session that
// records the url it plays.
package a0

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import b0.CastConnectCallback
import b0.CastSession
import c0.CastDevice
import com.blankj.utilcode.util.SPStaticUtils

class CastManager private constructor() {
    private val results = MutableLiveData<List<CastDevice>>()

    /** The last session connected, with the url it plays. */
    var session: CastSession? = null
        private set

    fun connectService(context: Context, onConnected: () -> Unit): ServiceConnection {
        onConnected()
        return object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
            override fun onServiceDisconnected(name: ComponentName?) {}
        }
    }

    fun searchResults(): LiveData<List<CastDevice>> {
        results.value = SPStaticUtils.getString(RENDERERS, "客厅电视,卧室投影").split(",")
            .filter { it.isNotBlank() }.map { CastDevice(it.trim()) }
        return results
    }

    fun connect(device: CastDevice, callback: CastConnectCallback): CastSession {
        callback.onConnected(device)
        return CastSession(device).also { session = it }
    }

    fun disconnectService(context: Context, connection: ServiceConnection?) {}

    fun release() {
        session = null
    }

    companion object {
        const val RENDERERS = "wbg.video.cast.renderers"
        private val instance = CastManager()

        fun getInstance() = instance
    }
}
