// Stand-in for GSYVideoPlayer's Exo2 player manager (see PlayerFactory.java).
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}
