package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's bridge to the game scripts (the engine is not part of this project):
 * it prints each call and keeps it, as {function, value}.
 */
public class Cocos2dxLuaJavaBridge {
    public static final List<String[]> calls = new ArrayList<String[]>();

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        System.out.println("bridge: " + luaFunctionName + " " + value);
        calls.add(new String[]{luaFunctionName, value});
        // Always 0, where the engine's native call returns the Lua function's result.
        return 0;
    }
}
