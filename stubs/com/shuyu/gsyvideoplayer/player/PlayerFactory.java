// Stand-in for GSYVideoPlayer's PlayerFactory: keeps the chosen player manager class. Every
// manager plays through android.media.MediaPlayer (GSYVideoManager); the engines are not rebuilt.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> managerClass = IjkPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        managerClass = playManager;
    }

    public static IPlayerManager getPlayManager() {
        try {
            return managerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
