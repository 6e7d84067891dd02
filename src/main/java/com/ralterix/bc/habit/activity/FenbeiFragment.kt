/*
 * Shows a live decibel gauge once microphone access is granted. onViewCreated calls
 * requestAudioPermission, which either starts the meter through initView or asks for RECORD_AUDIO;
 * the answer comes back to onRequestPermissionsResult under request code 100. Each DecibelMeter
 * reading goes through updateProgress to set the bar, text and needle. The meter is stopped in
 * onDestroyView.
 */
package com.ralterix.bc.habit.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.tools.box.databinding.FragmentFenbeiBinding
import com.ralterix.bc.habit.utils.DecibelMeter
import com.ralterix.bc.habit.utils.SPUtil

class FenbeiFragment : Fragment() {

    private var binding: FragmentFenbeiBinding? = null
    /**
     * Loaded from the "audio_permission" preference in onCreateView; once it is true,
     * requestAudioPermission no longer shows the system dialog.
     */
    private var audioPermissionAsked: Boolean = false
    private var meter: DecibelMeter? = null


    private fun initView() {
        // 隐藏权限提示
        binding!!.premissTipsView.visibility = View.GONE
        // Each call puts a new meter in this field; onDestroyView stops whichever meter the field
        // holds at that time.
        meter = DecibelMeter()
        meter!!.start {
            updateProgress(it)
        }
    }

    private fun requestAudioPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // 如果没有权限，则请求权限
            if (!audioPermissionAsked) { // 仅在第一次请求权限时显示系统对话框
                // 请求权限
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 100)
            }
        } else {
            // 如果已经有权限，则初始化视图
            initView()
        }
        // Runs on every call, granted or not, so from the next onCreateView on the dialog is
        // skipped even if the first request was denied.
        SPUtil.getInstance(activity).getPrefs().putBoolean("audio_permission", true)
    }

    private fun updateDecibelText(decibelValue: Double) {
        // toInt truncates, so a reading of 57.9 shows as "57Db".
        binding!!.progressLayout.textViewCurrentDbCPB.text = decibelValue.toInt().toString() + "Db"
    }

    private fun updateProgress(decibelValue: Double) {
        // Readings come on the meter's thread: the gauge, text and needle are all set on the UI
        // thread, and a reading that comes after the fragment has left its activity is dropped.
        activity?.runOnUiThread {
            binding!!.progressLayout.myCpb.max = 100
            binding!!.progressLayout.myCpb.progress = decibelValue.toInt()
            updateDecibelText(decibelValue)

            // The angle grows linearly with the whole-number reading: 60 gives 60 × 2.19166667 =
            // 131.5 degrees.
            val rotation = decibelValue.toInt() * 2.19166667
            binding!!.progressLayout.imageViewNeedle.rotation = rotation.toFloat()
        }
    }


    companion object {
        private var instance: FenbeiFragment? = null

        @JvmStatic
        fun getInstance(): FenbeiFragment {
            // Created on first call and reused on later calls until it is destroyed.
            if (instance == null) {
                instance = FenbeiFragment()
            }
            return instance!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        audioPermissionAsked =
            SPUtil.getInstance(activity).getPrefs().getBoolean("audio_permission", false)
        binding = FragmentFenbeiBinding.inflate(inflater)
        return binding!!.root
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches the code passed in requestAudioPermission; a denial or an empty result leaves
        // the meter unstarted.
        if (requestCode == 100) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestAudioPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The meter starts again when the view is made again (onViewCreated).
        meter?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the cached instance clears the slot, so destroying another FenbeiFragment does not
        // drop the one getInstance returns.
        if (instance === this) {
            instance = null
        }
    }

}
