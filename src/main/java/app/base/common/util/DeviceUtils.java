package app.base.common.util;

import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * What a request tells the server about the device.
 */
public class DeviceUtils {

    /** The Wi-Fi interface's hardware address, empty when the system does not show it. */
    public static String getMacAddress() {
        // Any failure listing the interfaces gives the empty result.
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only wlan0 counts; an interface the system hides the address of (null) is
                // skipped.
                if ("wlan0".equals(nif.getName()) && mac != null) {
                    StringBuilder text = new StringBuilder();
                    for (byte b : mac) {
                        // Two hex digits per byte with colons between, e.g. bytes 0A and FF give
                        // "0A:FF".
                        text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
                    }
                    return text.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * E.g. "Acme Phone1": manufacturer, a space, then model.
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
