// Stand-in for the cast (DLNA) SDK, which no reachable registry serves: a device as the SDK
// describes it. A device service is not rebuilt; see a0/CastManager.kt.
package xd

open class CastDeviceInfo<A, B, C>(val name: String)
