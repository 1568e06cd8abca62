/*
 * Builds a goal for the given entity by passing its parent a 0.5 value, an item test and false.
 */
package com.lorsator.villagertweaks.goals;

import com.lorsator.villagertweaks.tag.ModTags;

import net.minecraft.class_1314;
import net.minecraft.class_1391;

public class VTEmeraldTemptationGoal extends class_1391 {
    public VTEmeraldTemptationGoal(class_1314 entity) {
        // The lambda tests each item against ModTags.TEMPTATION_ITEMS through method_31573.
        super(entity, 0.5D, item -> item.method_31573(ModTags.TEMPTATION_ITEMS), false);
    }
}
