/*
 * Receives either one located result or an error message from a location lookup.
 */
package app.base.common.location;

import com.cyrofen.base.entity.LocationResultEntity;

public interface LocationCallback {

    void locationSuccess(LocationResultEntity locationResultEntity);

    void locationError(String msg);
}
