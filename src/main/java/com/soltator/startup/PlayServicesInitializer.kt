package com.soltator.startup

import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.util.Log

import com.google.android.gms.dynamite.DynamiteModule

import g9.a_2

import n4.b_2

import u7.d_2
import u7.g_2

internal class PlayServicesInitializer: b_2<Unit> {
    override fun a() = emptyList<Class<out b_2<*>>>()

    // Installs the Play Services security provider, from the dynamite module or the Play Services package
    override fun b(context: Context) {
        try {
            g_2.a(context, 11925000)
            // Serialized on one lock so only one installation runs at a time.
            synchronized(a_2.b) {
                // Taken before the module lookup so the reported stats cover the whole attempt.
                val start = SystemClock.elapsedRealtime()
                var injectionStart: Context?
                try {
                    val loadResult = DynamiteModule.c(
                        context,
                        DynamiteModule.e, "com.google.android.gms.providerinstaller.dynamite")
                    injectionStart = loadResult.a
                } catch (e: DynamiteModule.a_2) {
                    Log.w("ProviderInstaller",
                        "Failed to load providerinstaller module: " + e.message
                    )
                    // A failed module load falls back to the Play Services package context.
                    injectionStart = null
                }

                if (injectionStart != null) {
                    a_2.a(
                        injectionStart,
                        "com.google.android.gms.providerinstaller.ProviderInstallerImpl"
                    )
                } else {
                    var ctx: Context? = null
                    val end = SystemClock.elapsedRealtime()
                    try {
                        // Flags 3 combine CONTEXT_INCLUDE_CODE (1) and CONTEXT_IGNORE_SECURITY
                        // (2), needed to load classes from that package.
                        ctx = context.createPackageContext("com.google.android.gms", 3)
                    } catch (e: PackageManager.NameNotFoundException) {
                        ctx = null
                    }

                    if (ctx != null) {
                        try {
                            // The reflected method is looked up once and cached for later calls.
                            if (a_2.d == null) {
                                val cc = arrayOfNulls<Class<*>>(3)
                                cc[0] = Context::class.java
                                cc[1] = Long::class.javaPrimitiveType
                                cc[2] = cc[1]
                                val loader = ctx.classLoader
                                val clazz = loader.loadClass(
                                    "com.google.android.gms.common.security.ProviderInstallerImpl")
                                a_2.d = clazz.getMethod(
                                    "reportRequestStats", *cc)
                            }

                            // Static method, so the receiver is null; stats failures are only
                            // logged.
                            a_2.d.invoke(null, context, start, end)
                        } catch (e: Exception) {
                            Log.w("ProviderInstaller",
                                "Failed to report request stats: " + e.message
                            )
                        }
                    }

                    // Without a remote context the provider cannot be installed; the outer catch
                    // swallows this error too.
                    if (ctx == null) {
                        Log.e("ProviderInstaller",
                            "Failed to get remote context")
                        throw d_2(8)
                    }

                    a_2.a(ctx,
                        "com.google.android.gms.common.security.ProviderInstallerImpl")
                }
            }
        } catch (ignored: Exception) {}
    }
}
