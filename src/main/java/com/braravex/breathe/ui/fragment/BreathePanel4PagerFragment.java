/*
 * Shows three vertical sliders that set the three playback volumes of the play service, with
 * slider positions 0–100 mapped to volumes 0.0–1.0. initView rotates the sliders, fixes their
 * range and seeds them from the service's current volumes, or with 50 when no service instance
 * exists. initData attaches listeners that write each change back to the service. The service is
 * reached through its static instance field, which is checked for null before every read and
 * write. The generated view binder fills the slider fields, and onDestroyView clears them.
 */
package com.braravex.breathe.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.braravex.breathe.R;
import com.braravex.breathe.base.BaseFragment;
import com.braravex.breathe.service.BreathePlayService;

public class BreathePanel4PagerFragment extends BaseFragment{
    private int pageNum;

    /**
     * The page number travels in the arguments bundle under "num", so it is restored when the
     * system recreates the fragment.
     */
    public static BreathePanel4PagerFragment newInstance(int pageNum) {
        BreathePanel4PagerFragment fragment = new BreathePanel4PagerFragment();
        Bundle args = new Bundle();
        args.putInt("num", pageNum);
        fragment.setArguments(args);
        return fragment;
    }
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the fragment was built without arguments, for example through the
        // no-argument constructor rather than newInstance.
        pageNum = getArguments() != null ? getArguments().getInt("num") : 1;
    }
    @Override public int initLayoutRes() {
        return R.layout.fragment_breathe_panel3;
    }
    // 注意是 onActivityCreated
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override protected void initView() {
        // Turns each bar to run vertically by rotating it 270 degrees clockwise.
        seekBreathePanelPersonal.setRotationAngle(270);
        seekBreathePanelAtmospherel.setRotationAngle(270);
        seekBreathePanelBrainwave.setRotationAngle(270);

        // A range of 0–100 makes progress a percentage, which matches the multiply-by-100 and
        // divide-by-100 conversions below.
        seekBreathePanelPersonal.setMax(100);
        seekBreathePanelAtmospherel.setMax(100);
        seekBreathePanelBrainwave.setMax(100);
        // 有的时候没有播放服务，就设个默认值
        if (null == BreathePlayService.instance) {
            seekBreathePanelPersonal.setProgress(50);
            seekBreathePanelAtmospherel.setProgress(50);
            seekBreathePanelBrainwave.setProgress(50);
        } else {
            // The cast truncates rather than rounds, so a volume of 0.456 puts the slider at 45.
            seekBreathePanelPersonal.setProgress((int) (BreathePlayService.instance.getVolume() * 100));
            seekBreathePanelAtmospherel.setProgress((int) (BreathePlayService.instance.getVolume2() * 100));
            seekBreathePanelBrainwave.setProgress((int) (BreathePlayService.instance.getVolume3() * 100));
        }
    }

    @Override protected void initData() {
        seekBreathePanelPersonal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (BreathePlayService.instance != null) {
                    BreathePlayService.instance.setVolume((float) progress / 100);
                    // This progress equals the slider's current progress. Setting an unchanged
                    // value does not fire onProgressChanged again, so the listener does not loop.
                    seekBreathePanelPersonal.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBreathePanelAtmospherel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (BreathePlayService.instance != null) {
                    BreathePlayService.instance.setVolume2((float) progress / 100);
                    seekBreathePanelAtmospherel.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBreathePanelBrainwave.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (BreathePlayService.instance != null) {
                    BreathePlayService.instance.setVolume3((float) progress / 100);
                    seekBreathePanelBrainwave.setProgress(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Package-private so the generated binder in this package can assign the field directly.
     */
    @Bind(R.id.seek_breathe_panel_personal)  VerticalSeekBar seekBreathePanelPersonal;
    @Bind(R.id.seek_breathe_panel_atmospherel)  VerticalSeekBar seekBreathePanelAtmospherel;
    @Bind(R.id.seek_breathe_panel_brainwave)  VerticalSeekBar seekBreathePanelBrainwave;



    @Override public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, which sets all three slider fields to null. No slider may be
        // touched after this point.
        ButterKnife.unbind(this);
    }
}
