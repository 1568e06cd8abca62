/*
 * Holds two static constants, each made once at class load from the same registry key and a
 * "villagertweaks" identifier; only their paths differ.
 */
package com.lorsator.villagertweaks.tag;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

public class VTTags {
    public static final class_6862<class_1792> IGNORED_ITEMS = class_6862.method_40092(
            class_7923.field_41178.method_30517(),
            new class_2960("villagertweaks", "ignored_trade_items")
    );

    /**
     * Code that matches on this constant uses the "villager_temptation_items" path string, not the
     * field name, so renaming the field changes nothing outside Java.
     */
    public static final class_6862<class_1792> TEMPTATION_ITEMS = class_6862.method_40092(
        class_7923.field_41178.method_30517(),
        new class_2960("villagertweaks", "villager_temptation_items")
    );
}
