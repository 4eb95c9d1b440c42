// Stand-in for the Cocos2d-x engine (not rebuilt here): there is no GL thread, so tasks run at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable task) {
        // Runs on the caller's thread; the engine queues it instead.
        task.run();
    }
}
