/*
 * The mine tab, kept as one shared instance: four rows open the add-habit screen, the privacy
 * policy, the user agreement and the about screen, and an avatar is shown from raw image bytes.
 * The bytes may arrive before or after the view exists, because setImageData and onCreateView both
 * call showImage, which draws only when both are present.
 */
package com.ralterix.bc.habit.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tools.box.databinding.MineBinding;

/**
 * The "mine" tab: the user's picture and four rows (add a habit, privacy policy, user agreement,
 * about).
 */
public class MineFragment extends Fragment {

    private static MineFragment instance;

    /**
     * Encoded image bytes, kept so that a view created later can still show them.
     */
    private byte[] imageData;
    private MineBinding binding;

    public static MineFragment getInstance() {
        if (instance == null) {
            instance = new MineFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next screen that asks for this page gets a new fragment.
        if (instance == this) {
            instance = null;
        }
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
        showImage();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MineBinding.inflate(inflater, container, false);
        binding.constraintLayout6.setOnClickListener(v -> startActivity(new Intent(requireContext(), AddHabit.class)));
        binding.constraintLayout7.setOnClickListener(v -> openPolicy("隐私政策", "https://apps.example/agreement/privacy.html"));
        binding.constraintLayout8.setOnClickListener(v -> openPolicy("用户协议", "https://apps.example/agreement/user.html"));
        binding.constraintLayout9.setOnClickListener(v -> startActivity(new Intent(requireContext(), AboutUs.class)));
        showImage();
        return binding.getRoot();
    }

    /**
     * Passes the title and page location to PolicyActivity as the TITLE and CONTENT extras.
     */
    private void openPolicy(String title, String content) {
        Intent intent = new Intent(requireContext(), PolicyActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", content);
        startActivity(intent);
    }

    private void showImage() {
        if (binding != null && imageData != null) {
            // Decodes the whole array each time the image is shown.
            binding.imageView3.setImageBitmap(BitmapFactory.decodeByteArray(imageData, 0, imageData.length));
        }
    }
}
