package com.selrolin.tea.phone.adapter;

import android.content.Context;

import com.selrolin.tea.phone.R;

/**
 * The grid of other videos under the player: the same items as VideoAdapter in smaller cells.
 */
public class VideoPlayAdapter extends VideoAdapter {

    public VideoPlayAdapter(Context context) {
        super(context, R.layout.item_video_play);
    }
}
