/*
 * Builds list rows for a chat screen, with one static method per message kind: text, image, voice,
 * gif, map, file and date. Apart from the single date layout, each method inflates the left layout
 * for a received message or the right one for a sent message when no recycled view is given. It
 * then finds the child views and stores them in a holder as the view's tag. With a recycled view,
 * the method reads that tag back instead. It then binds the message's data to the holder's views
 * and returns the row. Methods that take an Object return the given view untouched, possibly null,
 * when it is not the expected type.
 */
package com.zaldarix.adapter.viewutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarix.adapter.listener.MessageAdapterItemClickListener;
import com.zaldarix.adapter.listener.MessageImageListener;
import com.zaldarix.adapter.listener.MessageTextRecendListener;
import com.zaldarix.adapter.listener.VoicePlayListener;
import com.zaldarix.adapter.viewholder.DateHolder;
import com.zaldarix.adapter.viewholder.FileHolder;
import com.zaldarix.adapter.viewholder.GifHolder;
import com.zaldarix.adapter.viewholder.ImageHolder;
import com.zaldarix.adapter.viewholder.MapHolder;
import com.zaldarix.adapter.viewholder.TextHolder;
import com.zaldarix.adapter.viewholder.VoiceHolder;
import com.zaldarix.library.R;
import com.zaldarix.emoji.EmojiconTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldarix.model.ChatMsgEntity;
import com.zaldarix.model.FileMessage;
import com.zaldarix.model.GifMessage;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.Upload;
import com.zaldarix.model.VoiceMessage;
import com.cyvelix.utils.Utils;
import com.zaldarix.view.CircleImageView;
import com.zaldarix.view.GifView;
import com.zaldarix.view.MaskImage;

public class ChatMsgAdapterUtils {
	
	/**
	 * Binds the message text and, for sent messages, a send-state indicator. A recycled view must
	 * have been built by this method for the same side, because its tag is cast to TextHolder and
	 * the layout is not chosen again.
	 */
	@SuppressLint("InflateParams")
	/**
	 * 把一个文本消息封装到view中
	 * @param context
	 * @param position
	 * @param convertView
	 * @param parent
	 * @param chatMsgEntity
	 * @return
	 */
	public static View getMessageViewWithText(final Context context, int position,
			View convertView, ViewGroup parent, Object chatMsgEntity) {
		if (chatMsgEntity instanceof IMMessage) {
			IMMessage chatMEntity = (IMMessage) chatMsgEntity;
			boolean isComMsg = chatMEntity.isCom();
			TextHolder holder = null; 
			if (convertView == null) {
				holder = new TextHolder();
				if (isComMsg) {
					convertView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_text_left, null,
									false);
				} else {
					convertView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_text_right, null,
									false);
				}
				holder.headImg = (CircleImageView) convertView.findViewById(R.id.message_item_with_text_head_img);
				holder.contentText = (EmojiconTextView) convertView
						.findViewById(R.id.message_item_with_text);
				// Only the sent layout holds a progress bar and a failure layout, so received rows
				// keep these fields null and skip the status block below.
				if(!isComMsg){
					holder.progressBar = (ProgressBar) convertView
							.findViewById(R.id.progressbar);
					holder.failLayout = (RelativeLayout) convertView.findViewById(R.id.progress_layout);
				}
				convertView.setTag(holder);	
			} else {
				holder = (TextHolder) convertView.getTag();
				// These views are looked up again on reuse, so the fields match this row's layout
				// even if the holder was first filled for another message.
				if(!isComMsg){
					holder.progressBar = (ProgressBar) convertView
							.findViewById(R.id.progressbar);
					holder.failLayout = (RelativeLayout) convertView.findViewById(R.id.progress_layout);
				}
			}
			holder.contentText.setText(chatMEntity.getMessage());
			// A status other than 1, 0 or -1 leaves the indicator as the previous binding left it.
			if(holder.progressBar != null) {
				// 状态: 1 发送中, 0 发送成功, -1 发送失败
				if(chatMEntity.getStatus() == 1) {
					holder.progressBar.setVisibility(View.VISIBLE);
					// Color 0 is fully transparent and clears a failure image that a recycled row
					// may still carry; the null listener drops its resend handler.
					holder.failLayout.setBackgroundColor(0);
					holder.failLayout.setOnClickListener(null);
				}else if(chatMEntity.getStatus() == 0) {
					holder.progressBar.setVisibility(View.GONE);
					holder.failLayout.setBackgroundColor(0);
					holder.failLayout.setOnClickListener(null);
				}else if(chatMEntity.getStatus() == -1) {
					holder.progressBar.setVisibility(View.GONE);
					holder.failLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.message_send_failed_img_drawable));
					// A tap on a failed row hands the row position to the resend listener.
					holder.failLayout.setOnClickListener(new MessageTextRecendListener(position));
				}
			}
			
		}
		return convertView;
	}
	
	/**
	 * Binds an image message. It sizes the picture view to the file's pixel dimensions, loads the
	 * picture, sets the head image and shows progress while the message is sending. Only sent rows
	 * look up a progress bar.
	 */
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	/**
	 * 图片消息
	 * @param context
	 * @param position
	 * @param convertView
	 * @param parent
	 * @param chatMsgEntity
	 * @return
	 */
	public static View getMessageViewWithImage(final Context context, int position,
			View convertView, ViewGroup parent,Object chatMsgEntity){
		if (chatMsgEntity instanceof IMMessage) {
			IMMessage chatMEntity = (IMMessage) chatMsgEntity;
			boolean isComMsg = chatMEntity.isCom();

			ImageHolder holder = null; 
			if (convertView == null) {
				holder = new ImageHolder();
				if (isComMsg) {
					convertView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_image_left, null,
									false);
				} else {
					convertView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_image_right, null,
									false);
				}
				holder.imageView = (CircleImageView) convertView.findViewById(R.id.message_item_with_image_head_img);
				holder.maskImage = (MaskImage) convertView
						.findViewById(R.id.message_item_with_image_content_img);
				//只有右边的显示进度
				if(!isComMsg){
					holder.progressBar = (ProgressBar) convertView
							.findViewById(R.id.progressbar);
				}
				convertView.setTag(holder);
				
			} else {
				holder = (ImageHolder) convertView.getTag();
				if(!isComMsg){
					holder.progressBar = (ProgressBar) convertView
							.findViewById(R.id.progressbar);
				}
			}
			if(chatMEntity != null) {
				Upload upload = chatMEntity.getUpload();
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				// The url string is read here as a file path. With inJustDecodeBounds set, no
				// pixels are loaded, and the code below treats any non-positive size as a failed
				// decode.
				BitmapFactory.decodeFile(upload.getUrl(), opts);
				ViewGroup.LayoutParams params = holder.maskImage.getLayoutParams();
				// The raw pixel size becomes the view size, so a 400x300 file gives a 400x300 px
				// view, with no density scaling. If decoding fails, the view wraps its content.
				params.width = opts.outWidth > 0 ? opts.outWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
				params.height = opts.outHeight > 0 ? opts.outHeight : ViewGroup.LayoutParams.WRAP_CONTENT;

				holder.maskImage.setLayoutParams(params);
				// A tap posts this position through MessageImageListener.
				holder.maskImage.setOnClickListener(new MessageImageListener(position));
				
				// A local file is shown when the message has one, otherwise the uploaded url.
				ImageLoader.getInstance().displayImage(TextUtils.isEmpty(upload.getLocalPath()) ? upload.getUrl() : "file://" + upload.getLocalPath(), holder.maskImage);
				// The head image is always the bundled icon drawable, whoever sent the message.
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.icon, holder.imageView);
				if(holder.progressBar != null) {
					// Status 1 shows the spinner; 0 and -1 both hide it, and any other value
					// leaves it as it was.
					if(chatMEntity.getStatus() == 1) {
						holder.progressBar.setVisibility(View.VISIBLE);
					}else if(chatMEntity.getStatus() == 0) {
						holder.progressBar.setVisibility(View.GONE);
					}else if(chatMEntity.getStatus() == -1) {
						holder.progressBar.setVisibility(View.GONE);
					}
				}
					
			}
			
		}
		return convertView;
		
	}
	
	/**
	 * Binds a voice message. It shows the length followed by two apostrophes, attaches the click
	 * handler, prepares a player for the voice file and stretches the label in proportion to the
	 * length. Only IllegalArgument, Security and IllegalState exceptions are caught and printed;
	 * when one is thrown, the remaining steps of this bind are skipped.
	 */
	@SuppressLint("InflateParams")
	/**
	 * 语音消息
	 * @param context
	 * @param position
	 * @param convertView
	 * @param parent
	 * @param chatMsgEntity
	 * @return
	 */
	public static View getMessageViewWithVoice(final Context context, int position,
			View convertView, ViewGroup parent,Object chatMsgEntity,final VoicePlayListener voicePlayListener){
		if (chatMsgEntity instanceof VoiceMessage) {
			VoiceMessage chatMEntity = (VoiceMessage) chatMsgEntity;
			boolean isComMsg = chatMEntity.isComM();
			VoiceHolder holder = null; 
			if (convertView == null) {
				holder = new VoiceHolder();
				if (isComMsg) {
					convertView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_voice_left, null,
									false);
				} else {
					convertView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_voice_right, null,
									false);
				}
				holder.headImg = (CircleImageView) convertView.findViewById(R.id.message_item_with_voice_head_img);
				holder.textViewLength = (TextView) convertView
						.findViewById(R.id.message_item_with_voice);
				convertView.setTag(holder);
				
			} else {
				holder = (VoiceHolder) convertView.getTag();
			}
			try {
				// Measuring with UNSPECIFIED specs gives the label's unconstrained width, which is
				// used below as the minimum bar width.
				int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				holder.textViewLength.measure(widthMeasureSpec, heightMeasureSpec);
				int moMeasuredWidth = holder.textViewLength.getMeasuredWidth();
				holder.textViewLength.setOnClickListener(new MessageAdapterItemClickListener(chatMEntity, voicePlayListener, position));
				// A new player is created on every bind. MediaPlayer.create returns null when the
				// path cannot be prepared. The previous player of a recycled row is released first.
				if (holder.mediaPlayer != null) {
					holder.mediaPlayer.release();
				}
				holder.mediaPlayer = MediaPlayer.create(context, Uri.parse(chatMEntity.getVoicePath()));
				// The value from getId is both the number shown and the length that the width
				// scales with.
				int length = chatMEntity.getId();
				holder.textViewLength.setText(length + "''");
				// Width grows linearly from the measured width at length 0 to two thirds of the
				// display at length 60. Example: a display width of 1080 and a measured width of
				// 120 give (720 - 120) / 60 = 10 per unit, so a length of 30 becomes 30 * 10 + 120
				// = 420 px. Lengths above 60 grow past two thirds of the display.
				double coefficient = (double)(Utils.getDisplayWidth(context)/3 * 2 - moMeasuredWidth)/60d;
				ViewGroup.LayoutParams layoutParams = holder.textViewLength.getLayoutParams();
				layoutParams.width = (int)(length * coefficient  + moMeasuredWidth);
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				holder.textViewLength.setLayoutParams(layoutParams);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} 
		}
		
		
		return convertView;
		
	}
	
	/**
	 * Binds a gif message. It sets the click handler and movie path on the gif view and sizes the
	 * view to the file's pixel dimensions. The head image field is filled but not bound here.
	 */
	@SuppressLint("InflateParams")
	/**
	 * gif图片消息
	 * @param context
	 * @param position
	 * @param convertView
	 * @param parent
	 * @param chatMsgEntity
	 * @return
	 */
	public static View getmessageViewWithGif(final Context context, int position,
			View convertView, ViewGroup parent,Object chatMsgEntity){
		GifHolder holder;
		if (chatMsgEntity instanceof GifMessage) {
			GifMessage chatMEntity = (GifMessage) chatMsgEntity;
			boolean isComMsg = chatMEntity.isComM();

			if (convertView == null) {
				holder = new GifHolder();
				if (isComMsg) {
					convertView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_gif_left, null,
									false);
				} else {
					convertView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_gif_right, null,
									false);
				}
				holder.gifView = (GifView) convertView
						.findViewById(R.id.message_item_with_gif_gif);
				holder.imageView = (CircleImageView) convertView.findViewById(R.id.message_item_with_gif_head_img);
				convertView.setTag(holder);
			} else {
				holder = (GifHolder) convertView.getTag();

			}
			holder.gifView.setOnClickListener(new MessageAdapterItemClickListener(chatMEntity, context));
			holder.gifView.setMoviePath(chatMEntity.getImageSource());
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// Only the bounds are decoded. The view takes the file's raw pixel size, or wraps its
			// content if decoding fails.
			BitmapFactory.decodeFile(chatMEntity.getImageSource(), opts);
			ViewGroup.LayoutParams params = holder.gifView.getLayoutParams();
			params.height = opts.outHeight > 0 ? opts.outHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
			params.width = opts.outWidth > 0 ? opts.outWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.gifView.setLayoutParams(params);
		}
		return convertView;
		
	}
	
	/**
	 * Builds or reuses a map row, choosing the side from isComMeg. No message data is bound, so
	 * the row shows only what its layout defines. It takes the entity type directly, so there is
	 * no type check.
	 */
	@SuppressLint("InflateParams")
	/**
	 * 显示地图消息
	 * @param context
	 * @param position
	 * @param convertView
	 * @param parent
	 * @param chatMsgEntity
	 * @return
	 * 暂时不做
	 */
	public static View getMessageViewWithMap(final Context context, int position, View convertView, ViewGroup parent,ChatMsgEntity chatMsgEntity){
		boolean isComMsg = chatMsgEntity.isComMeg();
		MapHolder holder;
		if (convertView == null) {
			holder = new MapHolder();
			if (isComMsg) {
				convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_map_left, null, false);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_map_right, null, false);
			}
			holder.headImg = (CircleImageView) convertView.findViewById(R.id.message_item_with_map_head_img);
			holder.mapImage = (ImageView) convertView.findViewById(R.id.message_item_with_map);
			convertView.setTag(holder);
		}else{
			holder = (MapHolder) convertView.getTag();
		}
		return convertView;
	}
	
	/**
	 * Builds or reuses a file row and fills the holder. No file name, size or icon is set here, so
	 * those views keep their layout content or earlier values.
	 */
	@SuppressLint("InflateParams")
	/**
	 * 发送文件
	 * @param context
	 * @param position
	 * @param convertView
	 * @param parent
	 * @param chatMsgEntity
	 * @return
	 */
	public static View getMessageViewWithFile(final Context context,int position,View convertView,ViewGroup parent,Object chatMsgEntity){
		FileHolder holder;
		if (chatMsgEntity instanceof FileMessage) {
			FileMessage chatMEntity = (FileMessage) chatMsgEntity;
			boolean isComMsg = chatMEntity.isComM();
			
			if (convertView == null) {
				holder = new FileHolder();
				if (isComMsg) {
					convertView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_file_left, null,
									false);
				} else {
					convertView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_file_right, null,
									false);
				}
				// The head image is looked up under the image row's id, so it is found only if
				// both file layouts use that id.
				holder.imageView = (CircleImageView) convertView.findViewById(R.id.message_item_with_image_head_img);
				holder.fileTypeImage = (ImageView) convertView.findViewById(R.id.message_item_with_file_image_of_filetype);
				holder.tvFileLength = (TextView) convertView.findViewById(R.id.message_item_with_file_filesize_textview);
				holder.tvFileName = (TextView) convertView.findViewById(R.id.message_item_with_file_filename_textview);
				convertView.setTag(holder);
			} else {
				holder = (FileHolder) convertView.getTag();
			}
		}
		return convertView;
	}
	
	/**
	 * Builds a date separator row from one shared layout, whoever sent the message, and sets its
	 * text to Utils.getAllTime of the message's creation value.
	 */
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	/**
	 * 日期消息
	 * @param context
	 * @param position
	 * @param conView
	 * @param parent
	 * @param object
	 * @return
	 */
	public static View getMessageViewWithDate(final Context context,int position,View conView,ViewGroup parent,Object object){
		DateHolder holder;
		if (object instanceof IMMessage) {
			IMMessage chatMEntity = (IMMessage) object;
			if (conView == null) {
				holder = new DateHolder();
					conView = LayoutInflater.from(context)
							.inflate(R.layout.message_item_with_date, null, false);
					holder.textView = (TextView) conView.findViewById(R.id.message_item_date);
					conView.setTag(holder);
			} else {
				holder = (DateHolder) conView.getTag();
			}
			if(chatMEntity!=null){
				holder.textView.setText(Utils.getAllTime(chatMEntity.getCreated()));
			}
		}
		return conView;
	}
	
}
