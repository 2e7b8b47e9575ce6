// Stand-in for the cast SDK's device and media types (see a0/CastManager.kt).
package c0

import xd.CastDeviceInfo

class CastDevice(name: String) : CastDeviceInfo<Any, Any, Any>(name)

enum class CastMediaType { TYPE_VIDEO }
