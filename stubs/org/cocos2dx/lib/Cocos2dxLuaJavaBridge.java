package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Cocos2d-x Lua bridge. No Lua runs here, so each call is logged as handle and
 * value, in order, for runs and tests to read.
 */
public class Cocos2dxLuaJavaBridge {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static int callLuaFunctionWithString(int handle, String value) {
        calls.add(handle + " " + value);
        System.out.println("Lua <- " + handle + " " + value);
        // Always 0 here; the engine's native call returns what the Lua function returns.
        return 0;
    }

    public static int releaseLuaFunction(int handle) {
        calls.add(handle + " released");
        System.out.println("Lua <- " + handle + " released");
        return 0;
    }
}
