/*
 * Finds the device's newest last-known fix across every provider, enabled or not, and reports it
 * once to the callback with an address line when the geocoder returns one. A security failure
 * while reading providers, or having no fix at all, goes to locationError instead. A geocoding
 * failure only leaves the address empty.
 */
package app.base.common.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.cyrofen.base.entity.LocationResultEntity;

import java.util.List;

/**
 * Reports the device's last known location: the newest fix any provider holds, with its address
 * when the platform's geocoder knows it (else empty).
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void locate(Context context, LocationCallback callback) {
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Passing false lists every provider, not only enabled ones, so a cached fix from a
            // provider that is now switched off still counts.
            for (String provider : manager.getProviders(false)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest time. On equal times the fix already held stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Reading providers needs location permission. Without it the lookup ends here, and
            // locationSuccess is not called.
            callback.locationError(e.getMessage());
            return;
        }
        if (best == null) {
            callback.locationError("no location");
        } else {
            String address = "";
            try {
                // A synchronous platform lookup that asks for at most one address.
                List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    // Only the first line of the first address is kept.
                    address = found.get(0).getAddressLine(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.locationSuccess(new LocationResultEntity(best.getLatitude(), best.getLongitude(), address));
        }
    }
}
