package app.base.common.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.cyrofen.base.entity.LocationResultEntity;

/**
 * Reports the device's last known location: the newest fix any provider holds.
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
            for (String provider : manager.getProviders(false)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            callback.locationError(e.getMessage());
            return;
        }
        if (best == null) {
            callback.locationError("no location");
        } else {
            callback.locationSuccess(new LocationResultEntity(best.getLatitude(), best.getLongitude()));
        }
    }
}
