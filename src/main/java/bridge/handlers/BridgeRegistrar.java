/*
 * Registers four bridge classes with BridgeManager, each under its name, passing true for every
 * registration.
 */
package bridge.handlers;

import bridge.core.plugin.BridgeManager;

public class BridgeRegistrar {
    public static void registerAll() {
        BridgeManager.registerBridge(BridgeBase.NAME, BridgeBase.class, true);
        BridgeManager.registerBridge("AliBCNetWork", NetworkBridge.class, true);
        BridgeManager.registerBridge("AliBCUserTrack", UserTrackBridge.class, true);
        BridgeManager.registerBridge(LoginBridge.NAME, LoginBridge.class, true);
    }
}
