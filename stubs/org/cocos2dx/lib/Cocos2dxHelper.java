package org.cocos2dx.lib;

/**
 * Stand-in for the game engine's helper (the engine is not part of this project): it keeps the
 * platform id that it is given.
 */
public class Cocos2dxHelper {
    public static String platformId;

    public static void nativeSetPlatfromId(String id) {
        platformId = id;
    }
}
