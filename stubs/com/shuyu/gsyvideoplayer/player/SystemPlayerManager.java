// Stand-in for GSYVideoPlayer's system player manager (see PlayerFactory.java).
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager implements IPlayerManager {
}
