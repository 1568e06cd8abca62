/*
 * Boots FabricLoader when a JUnit session opens, so game classes load with the mixins applied. Any
 * failure is rethrown unchecked.
 */
package com.lorsator.villagertweaks;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.platform.launcher.*;

public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            FabricLoader.boot();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
