/*
 * Shows one image at a time from a folder under the public DCIM directory, loading each with Glide
 * into a full-screen ImageView. onCreate and onResume both rebuild imagePaths from that folder,
 * while horizontal flings move currentIndex forward or back and the delete button removes the
 * current file. All three paths share imagePaths and currentIndex, and each reloads the image at
 * currentIndex after changing them. If the folder has no images at creation, or the last one is
 * deleted, the activity shows a toast and finishes.
 */
package com.valmelor.android.camera

import android.os.Bundle
import android.os.Environment
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.valmelor.android.camera.utils.ImageFileUtils
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.R
import java.io.File

class AlbumActivity : AppCompatActivity() {

    /**
     * Image file paths listed from the album folder; each reload or delete assigns a new list
     * instead of changing the old one in place.
     */
    private var imagePaths: List<String> = mutableListOf()
    /**
     * Position in imagePaths of the image on screen, kept in 0..size-1 by the fling bounds, the
     * clamp in onResume and the delete step.
     */
    private var currentIndex = 0
    private var imageView: ImageView? = null
    private var gestureDetector: GestureDetector? = null
    private var deleteButton: ImageButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置全屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_album)
        // 初始化手势
        gestureDetector = GestureDetector(gestureListener)
        // 初始化删除按钮
        deleteButton = findViewById(R.id.delete_btn)
        // 初始化图片控件
        imageView = findViewById(R.id.imageView)
        deleteButton?.setOnClickListener{
            deleteCurrentImage()
        }
        // 读取 DCIM 目录下的图片列表
        val imagePathsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + File.separator + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        imagePaths = ImageFileUtils.getImageListsPathsFromDir(imagePathsDir)
        if (imagePaths.isNotEmpty()) {
            Glide.with(this).load(imagePaths[currentIndex]).into(imageView!!)
        } else {
            Toast.makeText(this, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT)
                .show()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        val imagePathsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .path + File.separator + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        imagePaths = ImageFileUtils.getImageListsPathsFromDir(imagePathsDir)
        if (imagePaths.isNotEmpty()) {
            // The folder may have lost files while the activity was paused, so the index is
            // clamped to the new last position; for example, index 4 with 3 images becomes 2.
            currentIndex = currentIndex.coerceAtMost(imagePaths.size - 1)
            Glide.with(this).load(imagePaths[currentIndex]).into(imageView!!)
        }
    }

    companion object {
        /**
         * 删除当前图片
         */
        private fun AlbumActivity.deleteCurrentImage() {
            // Deletes the file from disk first, then drops the first matching path from the list
            // so the list and the folder stay in step.
            File(imagePaths[currentIndex]).delete()
            imagePaths -= imagePaths[currentIndex]
            if (imagePaths.isEmpty()) {
                Toast.makeText(
                    this,
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            } else {
                // Moves back to the previous image after removal; deleting at index 0 leaves the
                // index at 0, which now holds what was the second image.
                currentIndex--
                if (currentIndex < 0) {
                    currentIndex = 0
                }
                Glide.with(this)
                    .load(imagePaths[currentIndex])
                    .into(imageView!!)
            }
        }
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // A fling with no start event is ignored; a positive distance means the finger moved
            // right to left, e.g. start x 500 and end x 200 give 300.
            val distanceX = (e1 ?: return false).x - e2.x
            // 根据手指滑动距离来判断是 左滑 还是 右滑
            if (distanceX > 0) {
                // 左滑走
                if (currentIndex == imagePaths.size - 1) return true // 已经是最后一张
                currentIndex++
            } else if (distanceX < 0) {
                // 右滑走
                if (currentIndex == 0) return true // 已经是第一张
                currentIndex--
            }
            // 加载图片 路径是 imagePaths.get(currentIndex)
            Glide.with(this@AlbumActivity)
                .load(imagePaths[currentIndex])
                .into(imageView!!)
            // A fling with zero horizontal distance still reloads the current image and reports
            // the gesture as handled.
            return true

        }
    }

    /**
     * Touches not consumed by child views arrive here and are all passed to the detector, whose
     * result is returned.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 将Activity的touch事件交给手势分析
        return gestureDetector!!.onTouchEvent(event)
    }

}
