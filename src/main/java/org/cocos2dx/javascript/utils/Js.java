package org.cocos2dx.javascript.utils;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public final class Js {
    /**
     * Calls a function of the game's script on the engine's GL thread: numbers go as they are,
     * strings in double quotes, so callGlobal("f", 3, -1, "a") evaluates f(3,-1,"a").
     */
    public static void callGlobal(String function, Object... args) {
        StringBuilder call = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                call.append(',');
            }
            call.append(args[i] instanceof String ? "\"" + args[i] + "\"" : args[i]);
        }
        final String script = call.append(')').toString();
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
