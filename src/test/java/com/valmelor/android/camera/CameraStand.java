package com.valmelor.android.camera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.os.Environment;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The camera stand-in: a back and a front camera given to Robolectric's CameraManager shadow, and
 * mounted storage. With its shadows registered ({@link Display}, {@link Sensor}, {@link Still}, and
 * Robolectric's legacy {@link ShadowImageReader} in both graphics modes, as the native one crashes
 * when ImageCapture binds) CameraX gets a preview surface from PreviewView's SurfaceView, and the
 * capture session delivers preview results (one per frame for the repeating request: focus locked,
 * exposure and white balance converged) and still pictures (for each still request, a JPEG of
 * {@link #frame} to the ImageReader it targets, and its result). It draws nothing into the preview,
 * gives ImageAnalysis no frames, and its results reflect none of a request's settings (flash, zoom,
 * focus regions); its frames follow the real clock, not Robolectric's.
 */
public final class CameraStand {

    /** Mounts external storage and adds a back ("0") and a front ("1") camera. */
    public static void install(Context context) {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", characteristics(CameraMetadata.LENS_FACING_BACK));
        shadowOf(manager).addCamera("1", characteristics(CameraMetadata.LENS_FACING_FRONT));
    }

    private static CameraCharacteristics characteristics(int facing) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(c);
        s.set(CameraCharacteristics.LENS_FACING, facing);
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        s.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1600, 1200));
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        // HAL formats: 0x21 BLOB (JPEG), 0x22 IMPLEMENTATION_DEFINED (PRIVATE), 0x23 YUV_420_888
        for (int format : new int[] {0x21, ImageFormat.PRIVATE, ImageFormat.YUV_420_888}) {
            map.addOutputSize(format, new Size(1600, 1200)).addOutputSize(format, new Size(640, 480))
                    .addOutputSize(format, new Size(1280, 720)).addOutputSize(format, new Size(320, 240));
        }
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        return c;
    }

    /** Runs the main looper until the condition holds (CameraX works on its own threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The photo folder: DCIM plus the hidden folder name, which is "" here. */
    static File photoDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    /** Writes a file that starts like a JPEG, with the given modification time. */
    static File jpeg(File dir, String name, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10});
        }
        file.setLastModified(modified);
        return file;
    }

    /** The model of the Glide request last started into the view (Glide keeps the request in a view tag). */
    static String shownModel(View view) {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return String.valueOf(request);
    }

    /** The scene the sensor sees: a light disc on a dark ground, with a dark mark on it per shot taken. */
    static BufferedImage frame(int width, int height, long shot) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x20, 0x30, 0x40));
        g.fillRect(0, 0, width, height);
        g.setColor(new java.awt.Color(0xC0, 0x90, 0x40));
        g.fillOval(width / 4, height / 4, width / 2, height / 2);
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < shot; i++) {
            g.fillRect(width * (6 + 2 * i) / 20, height / 2 - width / 40, width / 20, width / 20);
        }
        g.dispose();
        return image;
    }

    /** PreviewView's SurfaceView: asked for a size, its holder creates a valid surface of that size. */
    @Implements(SurfaceView.class)
    public static class Display extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface() {
                @Override
                public boolean isValid() {
                    return true;
                }
            };

            @Override
            public void setFixedSize(int width, int height) {
                new ArrayList<>(getCallbacks()).forEach(callback -> callback.surfaceCreated(this));
                emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
            }

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** The sensor: a result per frame (20 a second) for the repeating request, a picture per still request. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Sensor extends ShadowCameraCaptureSessionImpl {
        private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "camera stand-in sensor");
            thread.setDaemon(true);
            return thread;
        });
        private static final AtomicLong FRAMES = new AtomicLong();
        @RealObject
        private CameraCaptureSession session;
        private Future<?> repeating;
        private int sequence;

        @Override
        @Implementation
        protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
            stopRepeating();
            repeating = CLOCK.scheduleAtFixedRate(() -> executor.execute(
                    () -> deliver(request, callback, System.nanoTime())), 0, 50, TimeUnit.MILLISECONDS);
            return ++sequence;
        }

        /** CameraX's still requests: a frame to each ImageReader a request targets, then its result. */
        @Implementation
        protected int captureBurstRequests(List<CaptureRequest> requests, Executor executor, CaptureCallback callback) {
            int id = ++sequence;
            CLOCK.execute(() -> {
                for (CaptureRequest request : requests) {
                    long stamp = System.nanoTime();
                    for (Surface target : request.getTargets()) {
                        if (target.getClass().getEnclosingClass() == ShadowImageReader.class) {
                            target.unlockCanvasAndPost(target.lockCanvas(null));
                            // Robolectric stamps the image with its reader's count of frames
                            Object reader = ReflectionHelpers.getField(target, "this$0");
                            stamp = ((AtomicLong) ReflectionHelpers.getField(reader, "imageCount")).get();
                        }
                    }
                    long frameStamp = stamp;
                    executor.execute(() -> deliver(request, callback, frameStamp));
                }
                executor.execute(() -> callback.onCaptureSequenceCompleted(session, id, FRAMES.get()));
            });
            return id;
        }

        @Implementation
        protected void stopRepeating() {
            if (repeating != null) {
                repeating.cancel(false);
            }
        }

        @Implementation
        protected void abortCaptures() {
        }

        @Override
        @Implementation
        protected void close() {
            stopRepeating();
            super.close();
        }

        private void deliver(CaptureRequest request, CaptureCallback callback, long stamp) {
            TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder()
                    .set(CaptureResult.SENSOR_TIMESTAMP, stamp)
                    .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
                    .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
                    .set(CaptureResult.CONTROL_AWB_STATE, CaptureResult.CONTROL_AWB_STATE_CONVERGED).build();
            ReflectionHelpers.setField(CaptureResult.class, result, "mRequest", request);
            callback.onCaptureStarted(session, request, stamp, FRAMES.incrementAndGet());
            callback.onCaptureCompleted(session, request, result);
        }
    }

    /** A still image: one plane holding a JPEG of the frame, at the image's size and with its count. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Still extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        private Image image;

        @Implementation
        protected Image.Plane[] getPlanes() throws IOException {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(frame(getWidth(), getHeight(), image.getTimestamp()), "jpg", jpeg);
            ByteBuffer buffer = ByteBuffer.wrap(jpeg.toByteArray());
            return new Image.Plane[] {new Image.Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            }};
        }
    }

    private CameraStand() {
    }
}
