/*
 * Thin wrapper over Baidu's LocationClient, used in this order: construct it, register a listener,
 * set an option (for example from getDefaultLocationClientOption), then call start. Each method
 * forwards to the one client it owns.
 */
package com.brarania.app.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务，封装百度定位 LocationClient
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        // A scan span of 0 asks for a single fix rather than periodic updates; address lookup and
        // GPS are switched on.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    public void start() {
        client.start();
    }
}
