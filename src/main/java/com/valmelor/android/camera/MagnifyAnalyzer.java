package com.valmelor.android.camera;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class MagnifyAnalyzer implements ImageAnalysis.Analyzer {

    public final CameraMagnifygActivity activity;

    public MagnifyAnalyzer(CameraMagnifygActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void analyze(ImageProxy image) {
        CameraMagnifygActivity.analyzeFrame(activity, image);

    }
}
