/*
 * CameraX image analyzer that hands each frame it receives to CameraMagnifyActivity's static
 * analyzeFrame, together with the activity it was built with.
 */
package com.valmelor.android.camera;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class MagnifyAnalyzer implements ImageAnalysis.Analyzer {

    public final CameraMagnifyActivity activity;

    public MagnifyAnalyzer(CameraMagnifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void analyze(ImageProxy image) {
        CameraMagnifyActivity.analyzeFrame(activity, image);

    }
}
