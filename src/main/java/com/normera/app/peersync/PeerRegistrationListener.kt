/*
 * Receives NsdManager callbacks for registering and unregistering a network service, and only logs
 * each outcome without retrying or reporting failures onward.
 */
package com.normera.app.peersync

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import timber.log.Timber

class PeerRegistrationListener : NsdManager.RegistrationListener {
    override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
        Timber.d("Service registered: ${serviceInfo.serviceName}")
    }

    /**
     * errorCode is one of NsdManager's failure constants, logged as a raw number.
     */
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        Timber.e("Registration failed: $errorCode")
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
        Timber.d("Service unregistered")
    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        Timber.e("Unregistration failed: $errorCode")
    }
}
