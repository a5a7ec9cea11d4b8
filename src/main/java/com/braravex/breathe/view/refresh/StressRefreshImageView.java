/*
 * Shows one frame of a numbered image sequence chosen by how far the header is pulled, then
 * switches to a looping animation. setPercent scales the percent by 22 and rounds it. Values from
 * 0 to 22 stop any running animation and load frame progress+1. Larger values start the
 * animation-list drawable. For example, 0.3 gives round(6.6) = 7, which loads
 * "whaleball_incoming_08".
 */
package com.braravex.breathe.view.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.braravex.breathe.R;
import com.braravex.breathe.utils.ResourceUtils;

/**
 * Description:按下拉比例显示对应帧，超过最后一帧后播放刷新动画
 */
public class StressRefreshImageView extends ImageView {


    private int progress = 0;
    AnimationDrawable animationDrawable;

    public StressRefreshImageView(Context context) {
        super(context);
        setImageResource(R.mipmap.whaleball_incoming_22);
    }

    public StressRefreshImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        setImageResource(R.mipmap.whaleball_incoming_22);
    }

    public void setPercent(float percent) {
        progress = Math.round(percent * 22.0F);
        if (progress <= 22) {
            if (animationDrawable != null && animationDrawable.isRunning()){
                animationDrawable.stop();
            }
            // Frame numbers below 10 are zero-padded to two digits, so progress 0 loads
            // "whaleball_incoming_01".
            if ((progress+1) < 10) {
                setImageResource(ResourceUtils.getMipMapId(getContext(), "whaleball_incoming_0" + (progress+1)));
            } else {
                setImageResource(ResourceUtils.getMipMapId(getContext(), "whaleball_incoming_" + (progress+1)));
            }
        } else {
            // Repeated calls during a drag would otherwise restart the animation from its first
            // frame.
            if (animationDrawable != null && animationDrawable.isRunning()){
                return;
            }
            setImageResource(R.drawable.anim_drawable_refresh);
            // The cast requires anim_drawable_refresh to be an animation-list resource.
            animationDrawable = (AnimationDrawable) getDrawable();
            animationDrawable.start();
        }

        invalidate();
    }

}
