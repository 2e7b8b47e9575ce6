// Stand-in for GSYVideoPlayer's IJK player manager (see PlayerFactory.java).
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
}
