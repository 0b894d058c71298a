/*
 * Runs code in the example host game's process under Robolectric. Robolectric creates the
 * Application from the merged manifest but leaves its content providers out; before each run this
 * runner creates them, as the system does when an app starts, so that androidx.startup's
 * InitializationProvider starts the SDK.
 */
package com.example.hostgame

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.DefaultTestLifecycle
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.TestLifecycle
import java.lang.reflect.Method

class HostAppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = ProviderStartingLifecycle::class.java

    class ProviderStartingLifecycle : DefaultTestLifecycle() {
        override fun beforeTest(method: Method) {
            super.beforeTest(method)
            val app = RuntimeEnvironment.getApplication()
            val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
            app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach { info ->
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.name) as Class<ContentProvider>
                Robolectric.buildContentProvider(type).create(info)
            }
        }
    }
}
