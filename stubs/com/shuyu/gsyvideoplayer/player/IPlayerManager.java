// Stand-in for GSYVideoPlayer's player manager kinds (see PlayerFactory.java).
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
