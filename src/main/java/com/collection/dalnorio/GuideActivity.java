package com.collection.dalnorio;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.collection.dalnorio.databinding.DialogAddByDesktopBinding;

/**
 * Shown on launchers that cannot pin widgets (vivo, or below Android O): tells the user to add
 * the widget from the launcher's widget list by hand. OK closes it.
 */
public class GuideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogAddByDesktopBinding binding = DialogAddByDesktopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.okTv.setOnClickListener(v -> finish());
    }
}
