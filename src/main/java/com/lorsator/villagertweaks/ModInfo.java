package com.lorsator.villagertweaks;

/**
 * The class where we keep constants that are used in the mod.
 */
public class ModInfo {
    /**
     * Mod identifier; the translation keys spell the same string out literally.
     */
    public static final String MOD_ID = "villagertweaks";
}
