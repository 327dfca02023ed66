// Stand-in for Baidu Location SDK's LocationClient: reads android.location.LocationManager and Geocoder
// and reports a BDLocation (type 167 when there is no fix) to the registered listeners on the main thread.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static boolean sAgreePrivacy;

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (!sAgreePrivacy || mStarted || mLocationManager == null) {
            return;
        }
        mStarted = true;
        String provider = mOption.isOpenGps() ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            Location last = null;
            for (String p : mLocationManager.getProviders(true)) {
                Location l = mLocationManager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                report(last);
            }
            if (mLocationManager.isProviderEnabled(provider)) {
                mLocationManager.requestLocationUpdates(provider, Math.max(mOption.getScanSpan(), 0), 0,
                        mLocationListener, Looper.getMainLooper());
            } else if (last == null) {
                report(null);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            report(null);
        }
    }

    public void stop() {
        mStarted = false;
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    private void report(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation bd = toBDLocation(location);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                            listener.onReceiveLocation(bd);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Every fix gets type 61 here, network and last-known fixes included, whereas Baidu's SDK
     * reports network fixes as type 161.
     */
    private BDLocation toBDLocation(Location location) {
        BDLocation bd = new BDLocation();
        if (location == null) {
            return bd;
        }
        if (!mOption.isNeedAddress()) {
            bd.setLocType(BDLocation.TypeGpsLocation);
        } else if (Geocoder.isPresent()) {
            // The SDK answers with the address parts or not at all: a fix the Geocoder can't name stays type 167.
            try {
                List<Address> list = new Geocoder(mContext, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    bd.setLocType(BDLocation.TypeGpsLocation);
                    bd.setAddrStr(a.getAddressLine(0));
                    bd.setProvince(a.getAdminArea());
                    bd.setCity(a.getLocality());
                    bd.setDistrict(a.getSubLocality());
                }
            } catch (Exception ignored) {
            }
        }
        return bd;
    }
}
