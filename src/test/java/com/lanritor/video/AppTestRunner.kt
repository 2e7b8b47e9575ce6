package com.lanritor.video

import android.app.Application
import org.junit.runners.model.FrameworkMethod
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Loads ObjectBox's classes outside the Robolectric sandbox, so its JNI library is loaded once per
 * JVM even when tests need several sandboxes.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * ObjectBox has no linux-arm64 library on Maven Central: on an Arm machine the app cannot
     * open its database, so the tests that start the app (all but those on a plain Application)
     * are skipped there.
     */
    override fun isIgnored(child: FrameworkMethod): Boolean {
        val plainApp = testClass.javaClass.getAnnotation(Config::class.java)?.application == Application::class
        if (System.getProperty("os.arch") == "aarch64" && !plainApp) {
            println("skipped ${child.name}: the app's database (ObjectBox) has no linux-arm64 library")
            return true
        }
        return super.isIgnored(child)
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("io.objectbox")
            .build()
}
