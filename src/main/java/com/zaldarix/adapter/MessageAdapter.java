/*
 * Maps each list element to a row type from its class, message type and side, then hands row
 * building to the matching ChatMsgAdapterUtils method. Voice rows get a VoiceMessage built on the
 * fly with this adapter as play listener; one MediaPlayer plus playingPath track playback, so at
 * most one voice plays at a time. The owner must call onDestory to release the player.
 */
package com.zaldarix.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaldarix.adapter.listener.VoicePlayListener;
import com.zaldarix.adapter.viewutils.ChatMsgAdapterUtils;
import com.zaldarix.model.FileMessage;
import com.zaldarix.model.GifMessage;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.VoiceMessage;
import com.zaldarix.ui.ZaldaRixActivity;
import com.zaldarix.view.MyListView;

import java.io.File;
import java.util.List;

/**
 * 聊天消息列表的适配器。每种消息、每一侧(收到/发出)各用一种行类型，行由 ChatMsgAdapterUtils 生成。
 */
public class MessageAdapter extends BaseAdapter implements VoicePlayListener {
	/**
	 * Each base code is even and the side adds 1 (isCom true adds 0, false adds 1), giving types 0
	 * to 9; DATE has no side.
	 */
	private static final int TEXT = 0, IMAGE = 2, VOICE = 4, GIF = 6, FILE = 8, DATE = 10;
	private final ZaldaRixActivity activity;
	private final List<Object> list;
	private MyListView listView;
	private MediaPlayer player;
	private String playingPath;

	public MessageAdapter(ZaldaRixActivity activity, List<Object> list) {
		this.activity = activity;
		this.list = list;
	}

	public void setListView(MyListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// 11 types cover codes 0 through 10.
		return DATE + 1;
	}

	@Override
	public int getItemViewType(int position) {
		Object item = list.get(position);
		// Gif and file items are tested before the cast; any other element must be an IMMessage or
		// the cast throws.
		if (item instanceof GifMessage) {
			return GIF + (((GifMessage) item).isComM() ? 0 : 1);
		}
		if (item instanceof FileMessage) {
			return FILE + (((FileMessage) item).isComM() ? 0 : 1);
		}
		IMMessage message = (IMMessage) item;
		int side = message.isCom() ? 0 : 1;
		MessageType type = message.getMessageType();
		if (type == MessageType.DATE) {
			return DATE;
		} else if (type == MessageType.IMAGE) {
			return IMAGE + side;
		} else if (type == MessageType.VOICE) {
			return VOICE + side;
		}
		return TEXT + side;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = list.get(position);
		// Clearing the low bit drops the side, e.g. 5 becomes 4 (voice); DATE stays 10, matches no
		// case and is told from text by the exact check below.
		switch (getItemViewType(position) & ~1) {
			case GIF:
				return ChatMsgAdapterUtils.getmessageViewWithGif(activity, position, convertView, parent, item);
			case FILE:
				return ChatMsgAdapterUtils.getMessageViewWithFile(activity, position, convertView, parent, item);
			case IMAGE:
				return ChatMsgAdapterUtils.getMessageViewWithImage(activity, position, convertView, parent, item);
			case VOICE:
				return ChatMsgAdapterUtils.getMessageViewWithVoice(activity, position, convertView, parent, toVoice((IMMessage) item), this);
			default:
				if (getItemViewType(position) == DATE) {
					return ChatMsgAdapterUtils.getMessageViewWithDate(activity, position, convertView, parent, item);
				}
				return ChatMsgAdapterUtils.getMessageViewWithText(activity, position, convertView, parent, item);
		}
	}

	/**
	 * 语音行的数据：AMR-NB 每秒约 1600 字节，由文件大小估算秒数
	 */
	private static VoiceMessage toVoice(IMMessage message) {
		// The local path is preferred, and the upload URL is used only when there is none.
		String path = message.getUpload() == null ? null : message.getUpload().getLocalPath();
		if (path == null && message.getUpload() != null) {
			path = message.getUpload().getUrl();
		}
		// For a URL or missing file the length is 0, and (0 - 6) / 1600 is 0, so the floor of 1
		// applies; a 16006-byte file gives 10 seconds.
		int seconds = path == null ? 1 : (int) Math.max(1, (new File(path).length() - 6) / 1600);
		return new VoiceMessage(seconds, path == null ? "" : path, message.isCom());
	}

	/**
	 * 播放语音；再次点击正在播放的语音则停止
	 */
	@Override
	public void onVoicePlay(VoiceMessage voiceMessage, int position) {
		String path = voiceMessage.getVoicePath();
		// Compared before stopVoice, which clears playingPath; a click on the playing path only
		// stops it.
		boolean same = path.equals(playingPath);
		stopVoice();
		if (same) {
			return;
		}
		try {
			player = new MediaPlayer();
			player.setDataSource(path);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Releasing on completion clears playingPath, so the next click on the same
					// row plays again.
					stopVoice();
				}
			});
			player.prepare();
			player.start();
			// Recorded only after start succeeds; any failure leaves no player and no path.
			playingPath = path;
		} catch (Exception e) {
			stopVoice();
		}
	}

	private void stopVoice() {
		if (player != null) {
			player.release();
			player = null;
		}
		playingPath = null;
	}

	public void onDestory() {
		stopVoice();
	}
}
