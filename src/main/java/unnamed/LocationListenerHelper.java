/*
 * Adapts batched location callbacks to a single-location listener: a list is unrolled into one
 * onLocationChanged call per entry, in list order, while flush, provider and status events are
 * accepted and dropped.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationListenerHelper {
    public static void onLocationsChanged(LocationListenerCompat locationListenerCompat, @NonNull List locations) {
        // Size is read once; each element is cast to Location, so a non-Location entry throws
        // ClassCastException, and an empty list makes no calls.
        int size = locations.size();
        for (int i = 0; i < size; i++) {
            locationListenerCompat.onLocationChanged((Location) locations.get(i));
        }
    }

    public static void onFlushComplete(LocationListenerCompat locationListenerCompat, int requestCode) {
    }

    public static void onProviderEnabled(LocationListenerCompat locationListenerCompat, @NonNull String provider) {
    }

    public static void onProviderDisabled(LocationListenerCompat locationListenerCompat, @NonNull String provider) {
    }

    public static void onStatusChanged(LocationListenerCompat locationListenerCompat, @NonNull String provider, int status, @Nullable Bundle extras) {
    }
}
