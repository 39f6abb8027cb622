package com.soltator.startup

import android.content.Context

import com.google.android.gms.security.ProviderInstaller

import androidx.startup.Initializer

internal class PlayServicesInitializer: Initializer<Unit> {
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    // Installs the Play Services security provider, from the dynamite module or the Play Services package
    override fun create(context: Context) {
        try {
            // Checks the Play Services version, then loads the provider from the dynamite module or
            // the Play Services package; offline or without Play Services it throws.
            ProviderInstaller.installIfNeeded(context)
        } catch (ignored: Exception) {}
    }
}
