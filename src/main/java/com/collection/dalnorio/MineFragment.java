/*
 * Builds the Mine tab's view, with rows that start feedback, the rate action, the add-by-hand
 * guide screen and the My widgets list.
 */
package com.collection.dalnorio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.collection.dalnorio.databinding.FragmentMineBinding;
import com.collection.dalnorio.util.Utilities;
import com.example.utils.AppUtil;

/**
 * The Mine tab: feedback, rate, the add-by-hand guide and the list of placed widgets.
 */
public class MineFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself, and attaching it here as well would add it twice.
        FragmentMineBinding binding = FragmentMineBinding.inflate(inflater, container, false);
        // requireContext is called when the row is clicked, not when the view is built; it throws
        // if the fragment is no longer attached.
        binding.llFeedback.setOnClickListener(v -> AppUtil.startFeedBack(requireContext()));
        binding.llRate.setOnClickListener(v -> Utilities.rateToGooglePlay(requireContext()));
        binding.llUseGuide.setOnClickListener(
                v -> startActivity(new Intent(requireContext(), GuideActivity.class)));
        binding.llMyWidget.setOnClickListener(
                v -> startActivity(new Intent(requireContext(), MyWidgetActivity.class)));
        return binding.getRoot();
    }
}
