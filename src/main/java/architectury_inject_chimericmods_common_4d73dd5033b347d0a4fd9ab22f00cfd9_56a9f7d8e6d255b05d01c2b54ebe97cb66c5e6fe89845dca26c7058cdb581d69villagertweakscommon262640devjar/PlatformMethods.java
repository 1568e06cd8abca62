/*
 * Reports the mod loader this build targets as a fixed string, always "fabric".
 */
package architectury_inject_chimericmods_common_4d73dd5033b347d0a4fd9ab22f00cfd9_56a9f7d8e6d255b05d01c2b54ebe97cb66c5e6fe89845dca26c7058cdb581d69villagertweakscommon262640devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
