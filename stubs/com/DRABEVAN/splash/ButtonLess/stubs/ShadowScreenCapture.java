package com.DRABEVAN.splash.ButtonLess.stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the screen-capture device, which Robolectric lacks: its MediaProjectionManager
 * hands out no MediaProjection. These shadows, named in src/test/resources/robolectric.properties,
 * serve the tests and the start. A projection is granted for an accepted consent intent; its
 * virtual display delivers one plain frame to the Surface it is given, and an encoder's input
 * surface passes that frame to Robolectric's encoder shadow, whose output Robolectric's muxer
 * shadow writes to the file.
 */
public class ShadowScreenCapture {

    /** Grants a projection for an accepted consent, as the system does. */
    @Implements(MediaProjectionManager.class)
    public static class ProjectionManager {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            if (resultCode != Activity.RESULT_OK || resultData == null) {
                return null;
            }
            return Shadow.newInstanceOf(MediaProjection.class);
        }
    }

    /** A projection of a screen that shows one plain frame. */
    @Implements(MediaProjection.class)
    public static class Projection {
        private final List<MediaProjection.Callback> callbacks = new ArrayList<>();

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                final Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            // As on a device, the frame arrives after the display is made, on the main thread. It is
            // painted through the hardware canvas: on an ImageReader's surface Robolectric's native
            // graphics give lockCanvas a canvas 0 pixels wide, which draws nothing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Canvas canvas = surface.lockHardwareCanvas();
                    canvas.drawColor(Color.rgb(30, 90, 160));
                    surface.unlockCanvasAndPost(canvas);
                }
            });
            return null;
        }

        @Implementation
        protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
            callbacks.add(callback);
        }

        @Implementation
        protected void unregisterCallback(MediaProjection.Callback callback) {
            callbacks.remove(callback);
        }

        @Implementation
        protected void stop() {
            for (MediaProjection.Callback callback : new ArrayList<>(callbacks)) {
                callback.onStop();
            }
        }
    }

    /**
     * Robolectric's encoder with an input surface: a frame posted to the surface is queued as one
     * input buffer of ARGB pixels, sized for a full screen.
     */
    @Implements(MediaCodec.class)
    public static class Encoder extends ShadowMediaCodec {
        @RealObject
        private MediaCodec codec;

        @Implementation
        @Override
        protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
            if (encoder) {
                DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
                int frameBytes = metrics.widthPixels * metrics.heightPixels * 4;
                addEncoder(name, new CodecConfig(frameBytes, frameBytes, (in, out) -> out.put(in)));
            }
            super.__constructor__(name, nameIsType, encoder);
        }

        @Implementation
        protected Surface createInputSurface() {
            return new Surface() {
                private Bitmap frame;

                @Override
                public Canvas lockHardwareCanvas() {
                    DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
                    frame = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
                    return new Canvas(frame);
                }

                @Override
                public void unlockCanvasAndPost(Canvas canvas) {
                    int index = codec.dequeueInputBuffer(0);
                    ByteBuffer input = codec.getInputBuffer(index);
                    frame.copyPixelsToBuffer(input);
                    codec.queueInputBuffer(index, 0, input.position(), 0, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                }
            };
        }
    }
}
