package common.live.core.camera.state

/**
 * The live camera's toggles, which the live screen sets and its menu shows.
 */
object LiveCameraState {
    /**
     * One shared state for the process; every toggle starts off and is read back by its isX
     * function.
     */
    var filterOn = false
    var screenLive = false
    var splashOn = false
    var voiceOn = false
    var mirrorOn = false

    fun isFilterOn() = filterOn

    fun isScreenLive() = screenLive

    fun isSplashOn() = splashOn

    fun isVoiceOn() = voiceOn

    fun isMirrorOn() = mirrorOn
}
