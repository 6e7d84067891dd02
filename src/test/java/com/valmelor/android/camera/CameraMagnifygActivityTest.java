package com.valmelor.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.SeekBar;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.valmelor.android.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraMagnifygActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CameraStand.install(app);
    }

    @Test
    public void magnifierZoomsAndBrightens() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CameraMagnifygActivity activity = Robolectric.buildActivity(CameraMagnifygActivity.class).setup().get();
        ProcessCameraProvider provider = ProcessCameraProvider.getInstance(app).get();
        CameraInfo back = provider.getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA);
        CameraStand.await(() -> back.getCameraState().getValue().getType() == CameraState.Type.OPEN);
        System.out.println("STATE " + back.getCameraState().getValue());
        ((SeekBar) activity.findViewById(R.id.linear_zoom)).setProgress(50);
        CameraStand.await(() -> back.getZoomState().getValue().getLinearZoom() > 0.4f);
        System.out.println("ZOOM " + back.getZoomState().getValue());
        ((SeekBar) activity.findViewById(R.id.light_zoom)).setProgress(51);
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(0.5f, back.getZoomState().getValue().getLinearZoom(), 0.01f);
    }
}
