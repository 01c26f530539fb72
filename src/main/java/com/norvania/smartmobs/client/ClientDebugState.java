/*
 * Shared static toggles and search radius for the client's visual squad debug overlay.
 */
package com.norvania.smartmobs.client;

public final class ClientDebugState {
    public static boolean showLines;
    public static boolean showEsp;
    public static int radius = 48;

    private ClientDebugState() {
    }

    public static boolean enabled() {
        return showLines || showEsp;
    }
}
