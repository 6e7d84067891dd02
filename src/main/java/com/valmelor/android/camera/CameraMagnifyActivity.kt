/*
 * Full-screen CameraX screen that shows a live preview, takes photos into a DCIM folder and passes
 * them to WatermarkUtils, and lets the user zoom, switch lens, cycle the flash and set window
 * brightness with seek bars. onCreate wires views and listeners, then either starts the camera,
 * asks for permissions once, or finishes if they were asked for before and are still missing.
 * startCamera fetches the camera provider asynchronously, and bindUseCases rebinds preview,
 * capture and analysis each time the lens or flash changes, keeping cameraControl for the zoom
 * bar. onResume shows the newest image under DCIM as a round thumbnail on the album button.
 */
package com.valmelor.android.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.common.util.concurrent.ListenableFuture
import com.valmelor.android.camera.utils.ImageFileUtils
import com.valmelor.android.camera.utils.WatermarkUtils
import com.valmelor.android.camera.utils.YuvToRgbConverter
import com.valmelor.android.camera.view.CameraXPreviewViewTouchListener
import com.valmelor.android.camera.view.FocusImageView
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.R

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraMagnifyActivity : AppCompatActivity() {
    companion object {
        /**
         * Starting position of the zoom bar, converted to progress 0 in onCreate.
         */
        const val ZERO_ZOOM = 0.0
        /**
         * Brightness applied at start; multiplied by 255 it puts the brightness bar at 127,
         * because 127.5 is truncated.
         */
        const val DEFAULT_BRIGHTNESS = 0.5f
        const val MAX_ZOOM = 1.0
        /**
         * Brightness bar range: progress p becomes window brightness p/255, so 128 gives about
         * 0.502 and 255 gives 1.0.
         */
        const val MAX_BRIGHTNESS_PROGRESS = 255.0
        /**
         * Zoom bar range: progress p becomes linear zoom p/100, so 50 gives 0.5, halfway between
         * the minimum and maximum zoom.
         */
        const val MAX_LINEAR_PROGRESS = 100.0
        private val TAG = ByteStringDecoder.decode(
            byteArrayOf(-13, 110, -77, -65, 90, -6, 62, -99),
            byteArrayOf(66, 55, 100, 122, 24, -63, 106, -22)
        )
        /**
         * Lets onRequestPermissionsResult recognise the answer to this activity's own request.
         */
        private const val PERMISSION_REQUEST_CODE = 10

        /**
         * While analyzing is false, the frame is closed at once; CameraX needs that before it
         * delivers the next frame under the keep-only-latest strategy. Otherwise processImage
         * converts the frame and closes it.
         */
        @JvmStatic
        fun analyzeFrame(activity: CameraMagnifyActivity, image: ImageProxy) {
            if (activity.analyzing) {
                activity.processImage(image)
            } else {
                image.close()
            }
        }

        /**
         * Every entry must be granted for hasAllPermissions to return true and the camera to
         * start.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
    private var viewFinder: PreviewView? = null
    private var lightZoomBar: SeekBar? = null
    /**
     * Set after each successful bind and null before the first one, so zoom bar moves made earlier
     * are dropped by the safe call.
     */
    private var cameraControl: CameraControl? = null
    private var cameraInfo: CameraInfo? = null


    //焦点view
    private var focusView: FocusImageView? = null

    private var photoViewButton: ImageButton? = null


    /**
     * Read when ImageCapture is rebuilt in bindUseCases; the flash button cycles it OFF, ON, AUTO
     * and back to OFF.
     */
    private var flashMode = ImageCapture.FLASH_MODE_OFF

    /**
     * The listener runs on the main thread once the provider future has completed, so bindUseCases
     * can call get() without blocking and can touch views.
     */
    private fun startCamera() {
        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            bindUseCases(cameraProviderFuture)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(viewFinder?.surfaceProvider)
        // Rebuilt on every bind so that a changed flashMode takes effect; takePhoto uses this
        // field.
        imageCapture = ImageCapture.Builder()
            .setFlashMode(flashMode)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .build()
        // Keeps only the newest frame, so a slow analyzer skips frames instead of queueing them.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), MagnifyAnalyzer(this))
        try {
            // Unbinding first lets this method run again after a lens or flash change without the
            // use cases being bound twice.
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageCapture, imageAnalysis
            )
            cameraControl = camera.cameraControl
            cameraInfo = camera.cameraInfo
            // The touch listener is attached only after a bind succeeds.
            setupTouchListener()
        } catch (e: Exception) {
            // A bind failure, such as asking for a lens the device lacks, is only logged, and
            // cameraControl keeps its earlier value.
            Log.e(TAG, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), e)
        }
    }

    private fun getScreenBrightness(): Float {
        return window.attributes.screenBrightness
    }

    /**
     * Affects this window only; the attributes are changed and then assigned back, because changes
     * take effect through the setter.
     */
    private fun setScreenBrightness(screenBrightness: Float) {
        val lp = window.attributes
        lp.screenBrightness = screenBrightness
        window.attributes = lp
    }

    @SuppressLint("UnsafeExperimentalUsageError", "WrongViewCast", "UnsafeOptInUsageError")
    private fun processImage(image: ImageProxy) {
        // The first frame fixes the bitmap size and the recorded rotation. Later frames are drawn
        // into the same bitmap, and YuvToRgbConverter copies only the overlap if the sizes differ.
        if (!::bitmap.isInitialized) {
            rotationDegrees = image.imageInfo.rotationDegrees
            Log.d(
                ByteStringDecoder.decode(
                    byteArrayOf(54, -41, -59, -18, 78, 42, -58, 36),
                    byteArrayOf(99, -70, -76, -104, 35, 89, -89, 104)
                ),
                ByteStringDecoder.decode(
                    byteArrayOf(37, 49, 60, 19, 36, -7, 80, 90, 126, 56, 63, 34, 37, -66, 91),
                    byteArrayOf(87, 68, 79, 123, 81, -36, 60, 41, 29, 84, 72, 86, 84, -118, 62)
                ) + rotationDegrees
            )
            bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        }

        // Get the RGB Bitmap from the camera lib
        image.use {
            // use closes the ImageProxy after conversion, which frees the analyzer for the next
            // frame; image.image is the underlying YUV_420_888 media image.
            yuvConverter.convert(image.image!!, bitmap)
        }
        // Sets the prediction box's position and size in fixed pixels on every processed frame.
        val predictionBox =  findViewById<View>(R.id.box_prediction)!!
        (predictionBox.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = 20  //像素距离
            leftMargin = 30
            width = 400
            height = 500
        }
    }

    /**
     * Returns false at the first permission that is not granted.
     */
    private fun hasAllPermissions(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(baseContext, permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Null until the first bind, and takePhoto returns early while it is null.
     */
    private var imageCapture: ImageCapture? = null


    private var analyzing = false

    /**
     * Only single taps are handled, and only by logging; double taps, long presses and pinches are
     * received and ignored.
     */
    private fun setupTouchListener() {
        val touchListener = CameraXPreviewViewTouchListener(this)
        touchListener.setGestureCallback(object : CameraXPreviewViewTouchListener.Callback {
            override fun onSingleTap(rawX: Float, rawY: Float) {
                Log.d(
                    ByteStringDecoder.decode(
                        byteArrayOf(33, -93, 22, -75, -81, -115, -128, 32),
                        byteArrayOf(75, -62, 95, -43, -53, -48, -31, 81)
                    ), ByteStringDecoder.decode(
                        byteArrayOf(53, 104, 90, 82, 112, -54, -24, 30, 103),
                        byteArrayOf(111, 25, 43, 49, 72, -95, -103, 125, 90)
                    )
                )
            }

            override fun onDoubleTap(rawX: Float, rawY: Float) {
            }

            override fun onLongPress(rawX: Float, rawY: Float) {

            }

            override fun onScale(scaleFactor: Float) {
            }
        })
        viewFinder?.setOnTouchListener(touchListener)
    }

    /**
     * Rotation of the first analysed frame, which is written to the log.
     */
    private var rotationDegrees = 0

    /**
     * 创建一个bitmap对象
     */
    private lateinit var bitmap: Bitmap


    //YUV 转 RGB 也是一个工具类
    private lateinit var yuvConverter: YuvToRgbConverter

    /**
     * Created in onCreate and shut down in onDestroy.
     */
    private lateinit var analysisExecutor: ExecutorService

    /**
     * The file name is the current time in milliseconds, in a folder under public DCIM. The save
     * callback runs on the main thread, passes the saved file's path to WatermarkUtils and loads
     * the file as the round album thumbnail.
     */
    private fun takePhoto() {
        val imageCapture = imageCapture ?: return
        val photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() +
                File.separator + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        val photoFile = File(
            photoDir,
            System.currentTimeMillis().toString() + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Created before the capture because the file output needs its parent folder to exist.
        File(photoDir).mkdirs()
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e(
                        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + exc.message,
                        exc
                    )
                }

                // Runs on the main executor given above, so Glide can update the button directly.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = Uri.fromFile(photoFile)
                    Log.d(
                        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + savedUri
                    )
                    WatermarkUtils.addWatermark(this@CameraMagnifyActivity, photoFile.absolutePath)
                    Glide.with(this@CameraMagnifyActivity)
                        .load(savedUri)
                        .apply(RequestOptions.circleCropTransform())
                        .into(photoViewButton!!)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //activity全屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Must come before the findViewById calls that follow, or they find nothing.
        setContentView(R.layout.activity_camera_main)
        // 连接原型预览图到"viewFinder"'activity_camera_main.xml'布局的用户界面对象
        linearZoomBar = findViewById(R.id.linear_zoom)
        lightZoomBar = findViewById(R.id.light_zoom)
        viewFinder = findViewById(R.id.viewFinder)

        //监听亮度调节变化
        lightZoomBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // Example: progress 64 gives 64/255 ≈ 0.251 window brightness.
                setScreenBrightness((progress / MAX_BRIGHTNESS_PROGRESS).toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        //监听线性变焦
        linearZoomBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Example: progress 25 gives linear zoom 0.25.
                val curLinearZoom = (progress / MAX_LINEAR_PROGRESS).toFloat()
                Log.e(
                    ByteStringDecoder.decode(
                        byteArrayOf(-34, 102, 77, -73, 67, -18, 121, 17),
                        byteArrayOf(-54, 50, 45, -50, 50, -116, 8, 46)
                    ), ByteStringDecoder.decode(
                        byteArrayOf(-29, -43, -119, 9, -40, 115, 99, 48, 126, 67, 125, -82, 106, -4),
                        byteArrayOf(-13, -67, -2, 69, -74, 28, 2, 69, 58, 39, 24, -34, 25, -55)
                    ) + progress + ByteStringDecoder.decode(
                        byteArrayOf(17, -6, 78, -94, -31),
                        byteArrayOf(113, -102, 47, -57, -127, 81, -107, 110)
                    ) + curLinearZoom
                            + ByteStringDecoder.decode(
                        byteArrayOf(51, -40, 47, -70, -76, -107),
                        byteArrayOf(67, -66, 78, -35, -48, -8, -63, -38)
                    ) + cameraControl
                )


                // Dropped while cameraControl is null, that is, before the first bind.
                cameraControl?.setLinearZoom(curLinearZoom)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        findViewById<View>(R.id.back)?.setOnClickListener {
            finish()
        }
        linearZoomBar?.progress = ZERO_ZOOM.toInt()
        setScreenBrightness(DEFAULT_BRIGHTNESS)
        // If this changes the bar's progress, its listener sets brightness to 127/255 ≈ 0.498,
        // which replaces the 0.5 set just before.
        lightZoomBar?.progress = (DEFAULT_BRIGHTNESS * MAX_BRIGHTNESS_PROGRESS).toInt()
        focusView = findViewById(R.id.focus_view)

        // Becomes true once a permission dialog has been answered; onRequestPermissionsResult
        // stores it.
        val hasAskedRequiredPermission =
            SPUtils.getInstance().getBoolean(permissionAskedKey)

        // Request camera permissions
        if (hasAllPermissions()) {
            startCamera()
        } else if (!hasAskedRequiredPermission) {
            // Asked only once: on a later launch with a permission still missing, the else branch
            // shows a toast and finishes instead of asking again.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE)
        } else {
            Toast.makeText(this,
                ByteStringDecoder.decode(byteArrayOf(40, 48, -21, 114, -41, 100, -87, 16, -33, -85), byteArrayOf(-14, 33, 40, -45, 76, -96, 67, 90, 75, 37)),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
        val captureButton = findViewById<ImageButton>(R.id.camera_capture_button)!!
        captureButton.setOnClickListener {
            takePhoto()
        }
        // Shut down in onDestroy.
        analysisExecutor = Executors.newSingleThreadExecutor()
        yuvConverter = YuvToRgbConverter(this)
        val switchButton = findViewById<ImageButton>(R.id.camera_switch_button)!!
        switchButton.setOnClickListener {
            // Swaps between the default front and back lens; startCamera then rebinds, and
            // unbindAll releases the old lens first.
            cameraSelector =
                if (CameraSelector.DEFAULT_FRONT_CAMERA == cameraSelector) {
                    CameraSelector.DEFAULT_BACK_CAMERA
                } else {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                }
            startCamera()
        }
        photoViewButton = findViewById(R.id.photo_view_button)
        // Opens the album screen.
        photoViewButton?.setOnClickListener {
            val intent = Intent(
                this@CameraMagnifyActivity,
                AlbumActivity::class.java
            )
            startActivity(intent)
        }

        //闪光灯
        val flashSwitchButton = findViewById<ImageButton>(R.id.flash_switch_button)!!
        flashSwitchButton.setOnClickListener {
            // Each press moves to the next mode and its icon, then rebinds so that a new
            // ImageCapture uses that mode.
            when (flashMode) {
                ImageCapture.FLASH_MODE_ON -> {
                    flashMode = ImageCapture.FLASH_MODE_AUTO
                    findViewById<ImageButton>(R.id.flash_switch_button)!!.setImageResource(R.drawable.auto_flash)
                }
                ImageCapture.FLASH_MODE_OFF -> {
                    flashMode = ImageCapture.FLASH_MODE_ON
                    findViewById<ImageButton>(R.id.flash_switch_button)!!.setImageResource(R.drawable.open_flash)
                }
                ImageCapture.FLASH_MODE_AUTO -> {
                    flashMode = ImageCapture.FLASH_MODE_OFF
                    findViewById<ImageButton>(R.id.flash_switch_button)!!.setImageResource(R.drawable.stop_flash)
                }
            }
            startCamera()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor.shutdown()
    }

    /**
     * Stores that the request was made whatever the answer. It then starts the camera only if
     * every permission is granted, otherwise it shows a toast and finishes.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults:
        IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            SPUtils.getInstance().put(permissionAskedKey, true)
            if (hasAllPermissions()) {
                startCamera()
            } else {
                Toast.makeText(
                    this,
                    ByteStringDecoder.decode(byteArrayOf(-57, 42, -8, -37, -87, 31, -87, 89, 83, -34), byteArrayOf(35, 35, 46, 0, 20, -25, 28, 6, 52, 54)),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val dcimPath = PathUtils.getExternalDcimPath()
        // Searches DCIM including sub-folders; the list is ordered oldest first, so the last entry
        // is the newest image.
        val imageFiles = ImageFileUtils.listImagePaths(dcimPath)
        if (imageFiles.isNotEmpty()) {
            val lastImg = imageFiles[imageFiles.size - 1]
            Glide.with(this)
                .load(lastImg)
                .apply(RequestOptions.circleCropTransform())
                .into(photoViewButton!!)
        } else {
            // With no images found, the button shows the default camera icon.
            Glide.with(this)
                .load(R.drawable.camera_ic_photo)
                .apply(RequestOptions.circleCropTransform())
                .into(photoViewButton!!)
        }
    }

    private var linearZoomBar: SeekBar? = null
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // Key under which it is stored that the permissions have been requested once
    private val permissionAskedKey = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
}
