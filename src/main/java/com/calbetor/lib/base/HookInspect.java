package com.calbetor.lib.base;

import android.content.Context;

public class HookInspect {
    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS",
            "re.frida.ServerManager"
    };

    /**
     * Whether a known hooking framework (Xposed, Substrate, Frida) is loaded in this process:
     * one of its classes can be loaded, or its methods are on the current call stack.
     */
    public static boolean isHooked(Context context) {
        for (String name : HOOK_CLASSES) {
            try {
                // The app's class loader decides what counts as loaded. Any throwable, linkage
                // errors included, just means the class is absent.
                context.getClassLoader().loadClass(name);
                return true;
            } catch (Throwable e) {
            }
        }
        // A fresh Throwable captures the current call stack, which holds framework frames when
        // this call runs through a hook.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (className.startsWith("de.robv.android.xposed.") || className.startsWith("com.saurik.substrate.")
                    || className.startsWith("re.frida.")) {
                return true;
            }
        }
        return false;
    }
}
