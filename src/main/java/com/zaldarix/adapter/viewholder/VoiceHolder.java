/*
 * Keeps a voice row's views plus the MediaPlayer bound to that row, which is released before a new
 * one is made on rebind.
 */
package com.zaldarix.adapter.viewholder;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarix.view.CircleImageView;

public class VoiceHolder {
	public MediaPlayer mediaPlayer;
	
	public CircleImageView headImg;
	/**
	 * 显示 xx秒的文本view
	 */
	public TextView textViewLength;
	
	public RelativeLayout relativeLayout;
	
	public ProgressBar progressBar;
	
}
