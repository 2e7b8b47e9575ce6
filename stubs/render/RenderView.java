// Stand-in for the player's render view: a TextureView in the player's surface container that
// hands its surface to the player. The GL effects and renderers it is given are not rebuilt.
package render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class RenderView {
    private TextureView view;

    public void bindView(Context context, ViewGroup container, int rotate, GSYVideoPlayer surfaceListener,
                         GSYVideoPlayer measureListener, Object effectFilter, float[] matrixGL, Object renderer, int mode) {
        // The measure listener and mode are ignored, so the view always fills the container,
        // whereas the player's own render view sizes itself to the video and forwards surface size
        // changes.
        view = new TextureView(context);
        view.setRotation(rotate);
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surfaceListener.onSurfaceAvailable(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return surfaceListener.onSurfaceDestroyed(null);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void refreshView() {
        if (view != null) view.requestLayout();
    }
}
