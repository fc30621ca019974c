/*
 * Runs the customer-service chat screen: it shows the message list and the text, emoji, voice and
 * attachment inputs, and hands each send to a bound MessageService. onCreate builds the views,
 * then binds the service either directly from ids saved in SDKPreference or after an HTTP init
 * request whose returned ids are saved first. Once the service connects, its socket starts and the
 * last stored page of messages fills mDataArrays. Results come back as SocketConnectMessage events
 * on the main thread, and their status codes update the title, agent availability, per-message
 * send status and the list. A global layout listener measures how much of the window the keyboard
 * covers and resizes the root frame and the bottom container, so the emoji and other panels can
 * take the keyboard's place.
 */
package com.zaldarix.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.adapter.MessageAdapter;
import com.zaldarix.config.ChatActivitParamsConfig;
import com.zaldarix.config.ChatActivityUIConfig;
import com.zaldarix.config.CYVELIXActivityParamsConfig;
import com.zaldarix.config.CYVELIXActivityUIConfig;
import com.zaldarix.emoji.EmojiFragment;
import com.zaldarix.emoji.EmojiconEditText;
import com.zaldarix.emoji.EmojiconGridFragment;
import com.zaldarix.emoji.EmojiconsFragment;
import com.zaldarix.emojicon.emoji.Emojicon;
import com.zaldarix.fragment.ChatByOtherFragment;
import com.zaldarix.internet.HttpAPI;
import com.zaldarix.internet.ImageUploadAsyncTask;
import com.zaldarix.internet.VoiceUploadAsyncTask;
import com.zaldarix.model.Agent;
import com.zaldarix.model.FileMessage;
import com.zaldarix.model.GifMessage;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.IMUser;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.model.Upload;
import com.zaldarix.model.VoiceRecorder;
import com.zaldarix.model.VoiceRecorderCallback;
import com.zaldarix.model.builder.EntityBuilder;
import com.zaldarix.service.MessageService;
import com.cyvelix.utils.ByteArrayUtil;
import com.cyvelix.utils.FilePathUtils;
import com.cyvelix.utils.FileSizeUtil;
import com.zaldarix.utils.L;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.Utils;
import com.zaldarix.view.ChatDialog;
import com.zaldarix.view.ChatProgressDialogView;
import com.zaldarix.view.MyListView;
import com.zaldarix.view.TipPopwindow;
import com.zaldarix.view.VoiceRecordDialog;
import com.cyvelix.init.CYVELIXConfig;
import com.cyvelix.internet.HttpConnectionCallback;
import com.cyvelix.internet.HttpRequest;
import com.cyvelix.utils.MD5Utils;
import com.cyvelix.utils.SDKPreference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import de.greenrobot.event.EventBus;

/**
 * 与坐席聊天界面
 * 负责UI的展示，消息的显示，消息发送的命令分发,同时需要绑定{com.zaldarix.service.MessageService}以提供相应的互联网交互功能
 * 本地没有用户信息时，绑定服务之前需要向服务器发送初始化请求
 * 隐藏键盘的方式为隐藏输入法和隐藏切换的视图，显示键盘的方式为显示输入法同时展开切换的布局
 */
public class ZaldaRixActivity extends FragmentActivity
		implements
			View.OnClickListener,
			View.OnTouchListener,
			AbsListView.OnScrollListener,
			EmojiFragment.OnEmojiconBackspaceClickedListener,
			EmojiconGridFragment.OnEmojiconClickedListener,
			EmojiconsFragment.OnEmojiconBackspaceClickedListener,
			ChatByOtherFragment.onChoiceListener,TipPopwindow.onPopwindowClickListener {
	private static final String TAG = "KF5";
	ImageView imageViewChatByOthers;
	private ImageView imageViewEmoji;
	ImageView imageViewChatByVoice;
	private ImageView backImg;
	/**
	 * 用于展示消息内容的listView
	 */
	MyListView listview;
	LinearLayout linearLayout;
	/**
	 * 表情和其它功能视图的容器
	 */
	private FrameLayout layoutContainer;
	/**
	 * 文本输入的布局 包含输入框，发送按钮，表情按钮，更多按钮
	 */
	private RelativeLayout layoutWithText;
	/**
	 * 包含语音录制相关的布局
	 */
	private RelativeLayout layoutVoice;
	/**
	 * 键盘根布局
	 */
	private View rootView;
	TextView textViewSend;

	private EmojiconEditText editText;
	/**
	 * 输入法位置切换视图的容器
	 */
	View container;
	/**
	 * 布局根的容器View 键盘显示的时候用它来计算键盘的高度，然后refreshFrame方法来重新布局
	 */
	private View frame;
	/**
	 * 标题栏布局
	 */
	private RelativeLayout layoutTitle;
	/**
	 * 录音提示文本
	 */
	private TextView textViewVoiceHint;
	private TextView tvName;
	/**
	 * 当前在输入法位置显示的视图类型，都不显示时为0
	 */
	int showWhat;
	/**
	 * 显示键盘的时候为真
	 */
	boolean mIsKeyboardShow;
	int[] micImages;
	/**
	 * 连接服务的弹出框
	 */
	private ChatProgressDialogView dialog;
	/**
	 * Last measured keyboard height. 400 is only the starting value that detectKeyBoardState
	 * compares against; when a measurement differs, it is copied here and into the container's
	 * layout height.
	 */
	private int keyboardHeight = 400;
	/**
	 * 输入法的高度
	 */
	private int mShownHeight;
	/**
	 * 键盘关闭的时候遮挡的高度
	 */
	private int mHiddenHeight;
	/**
	 * 发送按钮
	 */
	private View btnKeyBoard;
	public static final int SHOW_KEYBOARD = 1;
	/**
	 * 1 << 4 is 16. showWhat is only ever compared for equality, so SHOW_KEYBOARD (1),
	 * SHOW_EMOTION (16) and SHOW_OTHER (17) only need to be distinct and non-zero, because 0 means
	 * nothing is shown.
	 */
	public static final int SHOW_EMOTION = 1 << 4;
	/**
	 * 输入法位置的视图的显示类型，与{@link #showViewList}和{@link #viewMapping}配合使用
	 */
	public static final int SHOW_OTHER = 17;

	/**
	 * viewMapping 除EditText之外，切换的表情包等视图的集合
	 * key 为触发显示引发切换的视图
	 * value 里面包含了对应的显示常量，和底部显示的视图
	 */
	private Map<View, ViewHolder> viewMapping;
	/**
	 * 添加所有的布局
	 */
	private List<View> showViewList;

	/**
	 * 消息列表的数据
	 */
	List<Object> mDataArrays = new ArrayList<Object>();
	/**
	 * 输入框的内容是否改变了 默认是false
	 */
	boolean isChangeText = false;
	/**
	 * 是否有坐席在线 默认是false
	 */
	private boolean isAgentOnline = false;
	/**
	 * Set from the Boolean carried by status 800. When the current agent is gone (status 1000 or
	 * 2200) and this is true, agents are requested again.
	 */
	private boolean isOtherAgentOnline =false;

	private TextView tvTicket;
	private boolean serviceTest = true;

	/**
	 * Created in initModel over mDataArrays itself, so every add or status change in that list
	 * must be followed by a notify call before the list view shows it.
	 */
	private MessageAdapter mAdapter;
	/**
	 * Null until onServiceConnected runs. The event handlers and the scroll handler call into it,
	 * and their try blocks or the connection order keep them from running before it is set.
	 */
	MessageService messageService;

	/**
	 * 与MessageService通讯的连接
	 */
	ServiceConnection mServiceConnection = new ServiceConnection() {

		/**
		 * 绑定成功的回调
		 *
		 * @param name
		 * @param service
		 */
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast straight to MessageService.MyBinder, which holds only because the
			// service is bound in-process through bindMessageService.
			messageService = ((MessageService.MyBinder) service).getService();
			// The socket is started before initData so that connection events, such as status 1,
			// can arrive while the stored history is being loaded.
			messageService.startSocket();
			/**
			 * 从数据库里面取出数据
			 */
			initData();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

	};

	public void capturePicture() {
		// The photo goes to a random UUID-named .jpg in the external storage root. The path is
		// kept in picFile because, with EXTRA_OUTPUT set, the camera writes there and
		// onActivityResult reads the file rather than the returned intent.
		picFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ UUID.randomUUID()
				+ ".jpg");
		try {
			// The empty file is created before the camera starts. If the capture is cancelled,
			// onActivityResult deletes it again.
			if (!picFile.exists()) {
				picFile.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		// 指定开启系统相机的Action
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
		startActivityForResult(intent, CHOICE_IMG_FROM_CAMERA);
	}

	public void chooseFile() {
		// Any MIME type may be picked. onActivityResult then chooses GIF, image or generic file
		// handling from the extension.
		Intent intent = new Intent();
		intent.setType("*/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, CHOICE_FILE);
	}

	/**
	 * 打开相册选择图片，结果在onActivityResult中处理
	 */
	public void chooseImage() {
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_GET_CONTENT这个Action */
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, CHOICE_IMG_FROM_FILE);
	}

	@Override
	public void clickIndex(int index) {
		// Index 1 opens the feedback screen and index 2 opens the feedback list. Any other index
		// is ignored.
		if(index==1){
			CYVELIXConfig.INSTANCE.startFeedBackActivity(activity);
		}else if(index==2){
			CYVELIXConfig.INSTANCE.startFeedBackListActivity(activity);
		}
	}

	public void closeDialog() {
		// Safe to call repeatedly or before showDialog, because the dialog is created lazily.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 隐藏输入法和输入法位置的视图
	 * {@link #hideAllViewExceptKeyBoard()}
	 */
	public void hideKeyBoardView() {
		// Resetting showWhat to 0 first means the next emoji or other-button tap takes the
		// "nothing shown" branch in onClick.
		showWhat = 0;
		hideSoftInput();
		hideView(container);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are processed. For any other result code, only a cancelled
		// camera request is cleaned up.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CHOICE_IMG_FROM_CAMERA:
					// A photo under 30 * 1024 (30720 in the unit chosen by the second argument) is
					// sent as is. A larger one is replaced by the file ByteArrayUtil.needFile
					// returns, and nothing is sent if that file is null.
					double fileSize = FileSizeUtil.getFileOrFilesSize(
							picFile.getAbsolutePath(), 1);
					if (fileSize < 30 * 1024) {
						handleImageMessageSend(picFile.getAbsolutePath());
					} else {
						File file = ByteArrayUtil.needFile(picFile
								.getAbsolutePath());
						if (file != null) {
							handleImageMessageSend(file.getAbsolutePath());
						}
					}
					break;
				case CHOICE_IMG_FROM_FILE:
					// Gallery picks arrive as a content Uri, which FilePathUtils turns into a file
					// path for the upload.
					if (data != null) {
						Uri uri = data.getData();
						String path = FilePathUtils.getPath(ZaldaRixActivity.this, uri);
						handleImageMessageSend(path);
					}
					break;
				case CHOICE_FILE:
					if (data != null) {
						Uri uri = data.getData();
						String path = FilePathUtils.getPath(ZaldaRixActivity.this, uri);
						File file = new File(path);
						String fileName = file.getName();
						// The extension is the text after the last dot; with no dot, lastIndexOf
						// gives -1, so the whole name is used. For "anim.gif" the type is "gif"
						// and the GIF check runs before the image check.
						int index = fileName.lastIndexOf(".");
						String type = fileName.substring(index + 1, fileName.length());
						if (Utils.isGif(type)) {
							sendGif(file);
							return;
						}
						if (Utils.isImage(type)) {
							sendImage(file);
							return;
						}
						sendFile(file);
					}
					break;
			}
		} else {
			switch (requestCode) {
				case CHOICE_IMG_FROM_CAMERA:
					// picFile may be null if the camera was never launched, hence the null check
					// before deleting the placeholder file.
					if (picFile != null) {
						picFile.delete();
					}
					break;
			}
		}
	}

	public void onBtnClick(View view) {

	}

	@Override
	public void onChoice(int what) {
		// Attachments are allowed only while an agent is online. what 1 opens the camera and what
		// 2 opens the gallery; otherwise the leave-a-message prompt is shown.
		if (isAgentOnline) {
			if (what == 1) {
				capturePicture();
			}else if (what == 2) {
				chooseImage();
			}
		}else {
			showReminderDialog();
		}

	}

	/**
	 * 点击事件的处理
	 */
	@Override
	public void onClick(View v) {
		/**
		 * 发送按钮
		 */
		if (v == btnKeyBoard) {
			// Text is sent only while an agent is online; otherwise the user is offered the
			// feedback screen instead.
			if (isAgentOnline) {
				handleMessageSend();
			}else {
				showReminderDialog();
			}

		} else if (v == imageViewChatByVoice) {
			//从隐藏到显示
			if (layoutVoice.getVisibility() == View.GONE) {
				// Switching to voice input rotates the icon 0 to 90 degrees around its centre.
				// setFillAfter keeps it rotated, and the keyboard is hidden once the animation
				// ends.
				RotateAnimation animation = new RotateAnimation(0, 90,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(200);
				animation.setFillAfter(true);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
					}
					@Override
					public void onAnimationRepeat(Animation arg0) {
					}
					@Override
					public void onAnimationEnd(Animation arg0) {
						InputMethodManager imm = (InputMethodManager) ZaldaRixActivity.this
								.getSystemService(INPUT_METHOD_SERVICE);
						if (imm.isActive() && getCurrentFocus() != null) {

							if (getCurrentFocus().getWindowToken() != null) {
								imm.hideSoftInputFromWindow(ZaldaRixActivity.this
										.getCurrentFocus().getWindowToken(), 0);
							}
						}

					}
				});
				imageViewChatByVoice.setAnimation(animation);
				animation.start();
				layoutVoice.setVisibility(View.VISIBLE);
				layoutWithText.setVisibility(View.GONE);
			} else {
				// The reverse 90 to 0 rotation does not fill after, so the icon returns to its
				// laid-out state and the text input layout comes back.
				RotateAnimation animation = new RotateAnimation(90, 0,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(200);
				animation.setFillAfter(false);
				imageViewChatByVoice.setAnimation(animation);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
					}
				});
				animation.start();
				layoutVoice.setVisibility(View.GONE);
				layoutWithText.setVisibility(View.VISIBLE);
			}
		} else if (v == backImg) {
			finish();
		}else if (v == tvTicket) {
			// The popup is created on first tap and reused afterwards, anchored to tvTicket.
			if (popwindow== null) {
				popwindow = new TipPopwindow(activity, tvTicket, this);
			}
			popwindow.show();
		}else if (v==imageViewEmoji) {
			// There are three cases. Tapping the button of the panel already shown sets showWhat
			// to 0, keeps the container visible and raises the keyboard over it. If the keyboard
			// is up, it is hidden and the panel shown in its place. Otherwise every panel view is
			// hidden before this one is shown. The container is sized to keyboardHeight, so the
			// swap does not shift the layout.
			ViewHolder viewHolder = viewMapping.get(v);
			/**
			 * 先隐藏底部布局，再固定切换布局高度，最后显示
			 */
			if (viewHolder != null) {
				int showTypeFlag = viewHolder.getSHOW_TYPE();
				final View showView = viewHolder.getShowView();
				/**
				 * 显示当前的或者切换其它
				 */
				if (showWhat == showTypeFlag) {
					showWhat = 0;
					showView(container);
					showSoftInput();
				} else if (showWhat == SHOW_KEYBOARD) {
					showWhat = showTypeFlag;
					hideSoftInput();
					showView(showView);
					showView(container);
				} else {
					showWhat = showTypeFlag;
					hideAllViewExceptKeyBoard();
					showView(showView);
					showView(container);
				}
			}
			// Both buttons map to the same layoutContainer, so the fragment put into it here
			// decides whether emojis or other choices appear. It is replaced even when the panel
			// is being closed.
			changeFragment(EmojiFragment.newInstance(false));
		}else if (v == imageViewChatByOthers) {
			// When the voice layout is showing, it is swapped back to text input and the voice
			// icon rotated back to 0 degrees before the attachment panel opens.
			if (layoutVoice.isShown()) {
				layoutVoice.setVisibility(View.GONE);
				layoutWithText.setVisibility(View.VISIBLE);
				layoutWithText.setFocusable(false);
				RotateAnimation animation = new RotateAnimation(90, 0,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(200);
				animation.setFillAfter(false);

				imageViewChatByVoice.setAnimation(animation);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
					}
				});
				animation.start();
			}
			ViewHolder viewHolder = viewMapping.get(v);
			/**
			 * 先隐藏底部布局，再固定切换布局高度，最后显示
			 */
			if (viewHolder != null) {
				int showTypeFlag = viewHolder.getSHOW_TYPE();
				final View showView = viewHolder.getShowView();
				/**
				 * 显示当前的或者切换其它
				 */
				if (showWhat == showTypeFlag) {
					showWhat = 0;
					showView(container);
					showSoftInput();
				} else if (showWhat == SHOW_KEYBOARD) {
					showWhat = showTypeFlag;
					hideSoftInput();
					showView(showView);
					showView(container);
				} else {
					showWhat = showTypeFlag;
					hideAllViewExceptKeyBoard();
					showView(showView);
					showView(container);
				}
			}
			// Fills the shared container with the attachment choices, whose selection comes back
			// through onChoice.
			changeFragment(ChatByOtherFragment.getInstance());
		}
	}

	/**
	 * 切换包括表情和其它的视图
	 *
	 * @param nextFragment
	 */
	private void changeFragment(Fragment nextFragment) {
		// Each call replaces whatever fragment currently occupies layout_container, found by
		// resource name, and commits at once.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(ResourceIDFinder.getResIdID("layout_container"), nextFragment);
		transaction.commit();
	}

	/**
	 * 程序入口
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity must be set first: showDialog, ResourceIDFinder and the later init steps all
		// use it.
		activity = this;
		// Restores the camera output path saved in onSaveInstanceState, in case the activity was
		// recreated while the camera app was open.
		if (savedInstanceState != null && savedInstanceState.getString("picFile") != null) {
			picFile = new File(savedInstanceState.getString("picFile"));
		}
		ResourceIDFinder.init(activity);//资源初始化
		int layoutId = ResourceIDFinder.getResLayoutID("activity_chat");
		// Resources are looked up by name at runtime. If the chat layout is missing, setup stops
		// after a toast.
		if (layoutId > 0) {
			setContentView(layoutId);
		} else {
			Toast.makeText(this, "activity_chat 布局不存在", Toast.LENGTH_LONG).show();
			return;
		}
		// The progress dialog stays up until a socket event (status 1 or 5) or an init request
		// failure closes it.
		showDialog("请稍后...");
		httpRequest = HttpRequest.getInstance();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏显示
		// The order matters. initModel creates the adapter, EventBus registration and request
		// queue. initView finds the views. bindListener and init need both. sendInternetRequest
		// comes last because binding leads to initData, which uses listview and mAdapter.
		initModel();
		initView();
		bindListener();
		init();
		setViewInitialData();//设置开发者自定义的视图
		sendInternetRequest();

		/**
		 * 加载录音的动画
		 */
		micImages = new int[]{ResourceIDFinder.getResDrawableID("record_animate_1"),
				ResourceIDFinder.getResDrawableID("record_animate_2"),
				ResourceIDFinder.getResDrawableID("record_animate_3"),
				ResourceIDFinder.getResDrawableID("record_animate_4"),
				ResourceIDFinder.getResDrawableID("record_animate_5"),
				ResourceIDFinder.getResDrawableID("record_animate_6"),
				ResourceIDFinder.getResDrawableID("record_animate_7"),
				ResourceIDFinder.getResDrawableID("record_animate_8"),
				ResourceIDFinder.getResDrawableID("record_animate_9"),
				ResourceIDFinder.getResDrawableID("record_animate_10"),
				ResourceIDFinder.getResDrawableID("record_animate_11"),
				ResourceIDFinder.getResDrawableID("record_animate_12"),
				ResourceIDFinder.getResDrawableID("record_animate_13"),
				ResourceIDFinder.getResDrawableID("record_animate_14"),};
		// Recording completion is handled in onTouch through stopRecoding and getVoiceFilePath,
		// not through this callback.
		recorder = new VoiceRecorder(new VoiceRecorderCallback() {
			@Override
			public void onVoiceRecordComplete(String voiceFilePath, int voiceDeration) {
			}
		});
	}

	private RequestQueue requestQueue;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the path is saved. onCreate rebuilds picFile from it so onActivityResult can still
		// find the camera output.
		if (picFile != null) {
			outState.putString("picFile", picFile.getAbsolutePath());
		}
	}

	@Override
	protected void onDestroy() {
		closeDialog();
		// Stopping the Volley queue cancels pending requests, such as the init request, before the
		// activity goes away.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
		mAdapter.onDestory();
		unBindMessageService();
		// Balances the register in initModel, so no further SocketConnectMessage events reach this
		// destroyed activity.
		EventBus.getDefault().unregister(this);
		System.gc();
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {

	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		// Inserts the chosen emoji into editText.
		EmojiconsFragment.input(editText, emojicon);
	}

	@SuppressWarnings("unused")
	public void onEvent(Object obj) {
	}

	@SuppressWarnings("unused")
	public void onEventAsync(Object obj) {
	}

	@SuppressWarnings("unused")
	public void onEventBackgroundThread(Object obj) {
	}

	@SuppressWarnings({"unused", "unchecked"})
	public void onEventMainThread(final SocketConnectMessage message) {
		if (message != null) {
			int what = message.getStatus();
			switch (what) {
				// On status 1 the dialog closes, agents and synced messages are requested, and
				// every text message still at status 1 is handed to resendTextMessage.
				case 1:
					try {
						closeDialog();
						tvName.setText("正在分配客服...");
						messageService.sendGetAgentsRequest();
						messageService.sendSynchronizationMessagesRequest();
						/**
						 * 找出状态为发送中的文本消息，重新发送
						 */
						for(IMMessage message1 : (List<IMMessage>) (List) mDataArrays){
							if (message1.getStatus()==1 && TextUtils.equals("chat.msg",message1.getType())) {
								messageService.resendTextMessage(message1);
							}
						}
					} catch (Exception e) {
					}
					break;
				// The object is shown directly as the title text.
				case 5:
					try {
						closeDialog();
						tvName.setText((CharSequence) message.getObject());
					} catch (Exception e) {

					}
					break;
				// Resends pending text messages the same way as status 1, but without closing the
				// dialog or requesting agents.
				case 11:
					try {
						for(IMMessage message1 : (List<IMMessage>) (List) mDataArrays){
							if (message1.getStatus()==1 && TextUtils.equals("chat.msg",message1.getType())) {
								messageService.resendTextMessage(message1);
							}
						}
					} catch (Exception e) {
					}
					break;
				// Both 300 and 400 append the carried IMMessage through handleMessageReceive; 300
				// also skips a null message.
				case 300:
					try {
						IMMessage entity = (IMMessage) message.getObject();
						if (entity != null) {
							try {
								handleMessageReceive(entity);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {

					}
					break;
				case 400:
					try {
						handleMessageReceive((IMMessage) message.getObject());
					} catch (Exception e) {

					}
					break;
				case 500://消息发送失败
					try {
						// The carried local id is matched against values, and only the first match
						// is marked failed.
						String localId = (String) message.getObject();
						for(IMMessage message1 : (List<IMMessage>) (List) mDataArrays){
							if (TextUtils.equals(localId, message1.getValue())) {
								message1.setStatus(-1);
								break;
							}
						}
						mAdapter.notifyDataSetInvalidated();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 600://重发文本消息
					try {
						// Resending creates a new message with a new value and passes the old
						// value, so the service can tell which earlier entry is being replaced.
						new ChatDialog(activity)
								.setMessage("是否重发消息?")
								.setLeftButton("取消", null)
								.setRightButton("重发",new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										IMMessage entity = (IMMessage) message.getObject();
										handleMessageRecend(entity.getMessage(), entity.getValue());
									}
								}).show();
					} catch (Exception e) {
					}
					break;
				case 700://有坐席
					try {
						Agent agent = (Agent) message.getObject();
						tvName.setText(agent.getDisplayName());
						isAgentOnline = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 800:
					try {
						// If no agent is assigned yet, agents are requested again. A bad payload
						// marks no agent online.
						boolean data = (Boolean) message.getObject();
						isOtherAgentOnline = data;
						if (!isAgentOnline) {
							messageService.sendGetAgentsRequest();
						}
					} catch (Exception e) {
						isAgentOnline = false;
					}
					break;
				case 1000://没有坐席
					try {
						tvName.setText("没有客服在线");
						isAgentOnline = false;
						if (isOtherAgentOnline) {
							messageService.sendGetAgentsRequest();
						}
					} catch (Exception e) {

					}
					break;
				case 1300://查看图片
					try {
						final int pos = (Integer) message.getObject();
						// pos is an index into mDataArrays. The viewer gets the local file when
						// its path is set and the file still exists, and the upload URL otherwise.
						Upload upload = ((IMMessage) mDataArrays.get(pos)).getUpload();
						Intent intent = new Intent();
						intent.setClass(activity, ImageBrowerActivity.class);
						if (!TextUtils.isEmpty(upload.getLocalPath())) {
							File file = new File(upload.getLocalPath());
							if(file.exists()){
								intent.putExtra("url", file.getAbsolutePath());
							}else {
								intent.putExtra("url", upload.getUrl());
							}

						}else {
							intent.putExtra("url", upload.getUrl());
						}

						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1400://消息发送成功
					try {
						// Matching is by value, and only the first match is marked sent.
						IMMessage entity = (IMMessage) message.getObject();
						for(IMMessage message1 : (List<IMMessage>) (List) mDataArrays){
							if (TextUtils.equals(message1.getValue(), entity.getValue())) {
								message1.setStatus(0);
								break;
							}
						}
						mAdapter.notifyDataSetInvalidated();
					} catch (Exception e) {
					}
					break;
				case 1600://图片上传结果
					try {
						// upload_tag is compared with each message's value, the same string given
						// to the upload task. On an error, every match is marked -1 in memory and
						// in the database; otherwise the returned token is sent as the image
						// message.
						String result = (String) message.getObject();
						JSONObject object1 = new JSONObject(result);
						String uploadTag = object1.getString("upload_tag");
						if (object1.has("error")) {
							for (IMMessage message1 : (List<IMMessage>) (List) mDataArrays) {
								if (!TextUtils.isEmpty(uploadTag) && TextUtils.equals(uploadTag, message1.getValue())) {
									message1.setStatus(-1);
									messageService.updateSendStatusByTag(uploadTag,-1);
								}
							}
							mAdapter.notifyDataSetInvalidated();
						} else {
							JSONObject object = object1.getJSONObject("data");
							String token = object.getString("token");
							messageService.sendImageMessage(token,uploadTag);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1700://同步消息
					try {
						JSONObject object = (JSONObject) message.getObject();
						// The synced payload gives the agent for the title and a message list.
						// Each message goes through handleMessageReceive, so time separators may
						// be inserted between them.
						JSONObject agentObject = object.getJSONObject("value").getJSONObject("agent");
						Agent agent = EntityBuilder.buildAgent(agentObject);
						tvName.setText(agent.getDisplayName());
						List<IMMessage> messages = EntityBuilder.buildMessages(object.getJSONObject("value"));
						int size = messages.size();
						if (size>=1) {
							for (int i = 0;i<size;i++) {
								IMMessage iMMessage = messages.get(i);
								handleMessageReceive(iMMessage);
							}
						}
					} catch (Exception e) {

					}
					break;
				case 1800://保存文件
					try {
						new ChatDialog(activity)
								.setTitle("温馨提示")
								.setMessage("是否保存文件?")
								.setLeftButton("取消",null)
								.setRightButton("保存",new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								})
								.show();
					} catch (Exception e) {

					}
					break;
				case 1900://复制文本
					try {
						new ChatDialog(activity)
								.setMessage("是否复制文本?")
								.setLeftButton("取消", null)
								.setRightButton("复制",new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										IMMessage entity = (IMMessage) message.getObject();
										// ClipData is tried first; if setPrimaryClip throws, the
										// older setText call on the same manager is used.
										ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
										try {
											cmb.setPrimaryClip(ClipData.newPlainText("label",entity.getMessage()));
										}catch (Exception e) {
											cmb.setText(entity.getMessage());
										}

									}
								}).show();
					} catch (Exception e) {
					}
					break;
				case 2000://重发图片
					try {
						new ChatDialog(activity)
								.setMessage("是否重发图片?")
								.setLeftButton("取消",null)
								.setRightButton("重发", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Re-uploads from the stored local path as a brand-new
										// image message, so the failed entry remains in the list.
										IMMessage entity = (IMMessage) message.getObject();
										handleImageMessageSend(entity.getUpload().getLocalPath());
									}
								})
								.show();
					} catch (Exception e) {

					}
					break;
				case 2100://语音上传结果
					try {
						// Same flow as the image upload result, except a successful token is sent
						// as a voice message.
						String result = (String) message.getObject();
						JSONObject object1 = new JSONObject(result);
						String uploadTag = object1.getString("upload_tag");
						if (object1.has("error")) {
							for (IMMessage message1 : (List<IMMessage>) (List) mDataArrays) {
								if (!TextUtils.isEmpty(uploadTag) && TextUtils.equals(uploadTag, message1.getValue())) {
									message1.setStatus(-1);
									messageService.updateSendStatusByTag(uploadTag,-1);
								}
							}
							mAdapter.notifyDataSetInvalidated();
						} else {
							JSONObject object = object1.getJSONObject("data");
							String token = object.getString("token");
							messageService.sendVoiceMessage(token, uploadTag);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 2200://会话结束
					// After the session ends, sending stays blocked until status 700 sets
					// isAgentOnline again.
					try {
						tvName.setText("会话已结束");
						isAgentOnline = false;
						if (isOtherAgentOnline) {
							messageService.sendGetAgentsRequest();
						}
					} catch (Exception e) {

					}
					break;
				default:
					break;
			}
		}


	}

	/**
	 * 返回键：输入法位置的视图显示时先收起，否则关闭页面
	 *
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back first collapses the keyboard area when the container is visible, and only otherwise
		// finishes. Returning false leaves the key event unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (container.getVisibility() == View.VISIBLE) {
				hideAllViewExceptKeyBoard();
				hideKeyBoardView();
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll state change, including settling to idle, collapses the keyboard and panels.
		hideKeyBoardView();
		switch (scrollState) {
			case SCROLL_STATE_IDLE:
				// Reaching the top while idle loads the next older page. An empty page hides the
				// header, meaning there is no more history, and a null page changes nothing.
				if (listview.getFirstVisiblePosition() == 0) {
					listview.setTranscriptModeNormal();
					List<IMMessage> data = messageService.getLastPagesMessage();
					if(data !=null){
						if (data.size()<1) {
							listview.setHeaderViewInvisible();
						} else {
							listview.setHeaderViewVisible();
							List<IMMessage> list = new ArrayList<IMMessage>();
							// The page is reversed and inserted at index 0, so older messages sit
							// above the current ones. setSelection(data.size()) keeps the
							// previously top row in view: loading 20 messages moves the selection
							// to position 20.
							for (int i = data.size() - 1; i >= 0; i--) {
								list.add(data.get(i));
							}
							mDataArrays.addAll(0, list);
							mAdapter.notifyDataSetChanged();
							listview.setSelection(data.size());
						}
					}

				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every event, which keeps the MOVE and UP events coming to the
		// voice layout after DOWN.
		if (v == layoutVoice) {
			if (isAgentOnline) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						try {
							if (recordDialog == null) {
								// The record dialog is created on first press with listview as its
								// anchor and reused afterwards.
								recordDialog = new VoiceRecordDialog(activity, listview);
							}
							recordDialog.show();
							textViewVoiceHint.setText(ResourceIDFinder.getResStringID("release_and_finish"));
							recorder.startRecording();
						} catch (Exception e) {
							if (recorder != null) {
								recorder.discardRecording();
							}
						}
						break;
					case MotionEvent.ACTION_MOVE:
						// A negative y means the finger moved above the voice layout's top edge.
						// The dialog hint switches on that, and releasing there discards the
						// recording.
						float y = event.getY();
						if (y < 0) {//上移
							recordDialog.setHintTextBottomToUp();
						} else {//下移
							recordDialog.setHintTextUpToBottom();
						}
						break;
					case MotionEvent.ACTION_UP:
						try {
							textViewVoiceHint.setText(ResourceIDFinder.getResStringID("hold_on_and_say_something"));
							// y was declared in the MOVE case, and a switch shares its scope, so
							// it is reassigned here from the release point.
							y = event.getY();
							if (y < 0) {
								recorder.discardRecording();
							} else {
								// A positive duration sends the file. -100 is shown as missing
								// record permission, and any other value as too short.
								int duration = recorder.stopRecoding();
								if (duration > 0) {
									handleVoiceSend(recorder.getVoiceFilePath());
								} else if (duration == -100) {
									Toast.makeText(activity, "无录音权限", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(getApplicationContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
								}
							}
							recordDialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					default:
						// Other actions, such as a cancelled gesture, discard the recording and
						// reset the hint and dialog.
						if (recorder != null) {
							recorder.discardRecording();
						}
						textViewVoiceHint.setText(ResourceIDFinder.getResStringID("hold_on_and_say_something"));
						if (recordDialog != null) {
							recordDialog.dismiss();
						}
				}
			}else {
				showReminderDialog();
			}
		}
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 根据可见区域的底部位置重新设置根布局的高度
	 *
	 * @param bottom
	 */
	public void refreshFrame(int bottom) {
		// Sets frame's height to bottom minus its hit-rect top and its window y. With bottom 1800,
		// hit-rect top 0 and window y 75, the height becomes 1725. Layout is requested only when
		// that differs, because this runs on every global layout.
		Rect r = new Rect();
		frame.getHitRect(r);
		int[] location = new int[2];
		frame.getLocationOnScreen(location);
		// location ends up holding the window-relative position, since this call writes over the
		// on-screen one.
		frame.getLocationInWindow(location);
		int top = location[1];
		int distance = bottom - r.top - top;
		if (distance != frame.getLayoutParams().height) {
			frame.getLayoutParams().height = distance;
			frame.requestLayout();
		}
	}

	public void showDialog(String message) {
		if (dialog == null) {
			dialog = new ChatProgressDialogView(activity);
		}
		/**
		 * 如果已经显示就不用重新设置文本提示
		 */
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setText(message);
		}
	}

	/**
	 * Request codes that onActivityResult uses to tell the camera, gallery and generic file
	 * results apart.
	 */
	private static final int CHOICE_IMG_FROM_CAMERA = 100;
	private static final int CHOICE_IMG_FROM_FILE = 200;
	private static final int CHOICE_FILE = 300;
	private File picFile;
	Activity activity;


	private void addDataPoint() {
		// Times under 10,000,000,000 are taken as seconds and scaled to milliseconds:
		// 9,000,000,000 becomes 9,000,000,000,000. Values already in milliseconds are above that
		// bound.
		long createdAt = messageService.getLastMessageTime();
		long now = System.currentTimeMillis();
		// 秒为单位的时间转换为毫秒
		if (createdAt < 10000000000l) {
			createdAt = createdAt * 1000;
		}
		long diff = now - createdAt;
		L.i("KF5", "前后时间差" + diff);
		// A gap over 120000 ms (two minutes) since the last message adds a date separator, stored
		// in the database and appended before the new message. With a gap of 180000 ms, a
		// separator is added.
		if (diff > 120000) {
			IMMessage date = new IMMessage();
			date.setCom(false);
			date.setMessage("");
			now = System.currentTimeMillis();
			date.setValue(now + "");
			date.setStatus(0);
			date.setRead(true);
			date.setType("date");
			date.setMessageType(MessageType.DATE);
			date.setCreated(now);
			messageService.insertMessageToDataBase(date);
			mDataArrays.add(date);
		}
	}

	/**
	 * 注册监听事件
	 */
	private void bindListener() {
		// The navigation bar height is read here, before init registers the layout listener that
		// compares cover heights against it.
		mNavigationBarHeight = getNavigationBarHeight(ZaldaRixActivity.this);
		backImg.setOnClickListener(this);
		editText.addTextChangedListener(textWatcher);
		// Touching the input hides any open panel and the container. Returning false lets the
		// EditText still take focus and raise the keyboard.
		editText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyBoardView();
				return false;
			}
		});
		imageViewChatByOthers.setOnClickListener(this);
		imageViewEmoji.setOnClickListener(this);
		textViewSend.setOnClickListener(this);
		/**
		 * 滑动监听绑定的元素 参数是接口
		 */
		listview.setOnScrollListener(this);
		layoutVoice.setOnTouchListener(this);
		imageViewChatByVoice.setOnClickListener(this);
		tvTicket.setOnClickListener(this);
		mAdapter.setListView(listview);
	}

	/**
	 * 绑定MessageService
	 */
	final void bindMessageService(String kChatId, String kf5UserId,String appId) {
		Intent intent = new Intent(ZaldaRixActivity.this, MessageService.class);
		// The service reads the chat id, user id and app id from this single query-style extra.
		// BIND_AUTO_CREATE starts the service if it is not running.
		intent.putExtra("url", "kchatid=" + kChatId + "&kf5_user_id=" + kf5UserId+"&appid="+appId);
		bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * 初始化键盘相关的视图与映射
	 */
	private void init() {
		tvName.setText("正在连接...");
		viewMapping = new HashMap<View, ViewHolder>();
		showViewList = new ArrayList<View>();
		// The window's decor view is measured when the base context is an Activity; otherwise
		// linearLayout is used.
		if (getBaseContext() instanceof Activity) {
			rootView = getWindow().getDecorView();
		} else {
			rootView = linearLayout;
		}
		container = layoutContainer;
		frame = linearLayout;
		btnKeyBoard = textViewSend;
		// Every layout pass re-measures the keyboard, which keeps frame and container sized as the
		// keyboard opens, closes or changes height.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				detectKeyBoardState();
			}
		});
		// layoutContainer is added to showViewList twice. Hiding it a second time does nothing,
		// because hideView checks visibility first.
		add2ShowViewList(layoutContainer);
		add2MappingMap(imageViewChatByOthers, SHOW_OTHER, layoutContainer);
		add2ShowViewList(layoutContainer);
		add2MappingMap(imageViewEmoji, SHOW_EMOTION, layoutContainer);
	}

	/**
	 * 初始化数据
	 */
	final void initData() {
		int size;
		// The page is walked from its end, so its last element is added first. The adapter is
		// attached only now, after the data is in place.
		List<IMMessage> data = messageService.getLastPagesMessage();
		size = data.size();
		for(int i=size-1;i>=0;i--){
			IMMessage iMessage = data.get(i);
			mDataArrays.add(iMessage);
		}
		listview.setAdapter(mAdapter);
		listview.postUpdateContent();
	}

	private void initModel() {
		// mAdapter wraps mDataArrays itself, so later list edits show up after a notify call.
		mAdapter = new com.zaldarix.adapter.MessageAdapter(ZaldaRixActivity.this, mDataArrays);
		// Registering before the service is bound ensures connection events from startSocket are
		// not missed.
		EventBus.getDefault().register(this);
		requestQueue = Volley.newRequestQueue(activity);
	}

	/**
	 * 初始化UI
	 */
	private void initView() {
		tvName = (TextView) findViewById(ResourceIDFinder.getResIdID("textview_agent_name"));
		linearLayout = (LinearLayout) findViewById(ResourceIDFinder.getResIdID("root_view"));
		editText = (EmojiconEditText) findViewById(ResourceIDFinder.getResIdID("chat_with_text"));
		textViewSend = (TextView) findViewById(ResourceIDFinder.getResIdID("textview_send_message"));
		imageViewEmoji = (ImageView) findViewById(ResourceIDFinder.getResIdID("chat_by_emoji"));
		imageViewChatByOthers = (ImageView) findViewById(ResourceIDFinder.getResIdID("chat_by_others"));
		listview = (MyListView) findViewById(ResourceIDFinder.getResIdID("listview"));
		layoutVoice = (RelativeLayout) findViewById(ResourceIDFinder.getResIdID("layout_voice"));
		textViewVoiceHint = (TextView) findViewById(ResourceIDFinder.getResIdID("voice_hint_textview"));
		imageViewChatByVoice = (ImageView) findViewById(ResourceIDFinder.getResIdID("chat_by_voice"));
		layoutWithText = (RelativeLayout) findViewById(ResourceIDFinder.getResIdID("layout_edittext_and_emoji"));
		layoutContainer = (FrameLayout) findViewById(ResourceIDFinder.getResIdID("layout_container"));
		tvTicket = (TextView) findViewById(ResourceIDFinder.getResIdID("textview_ticket"));
		backImg = (ImageView) findViewById(ResourceIDFinder.getResIdID("return_img"));
		layoutTitle = (RelativeLayout)findViewById(ResourceIDFinder.getResIdID("title_layout"));
	}

	private HttpRequest httpRequest;
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// isChangeText makes the visibility swap happen only when the text turns empty or
			// non-empty. Non-empty text shows the send button and hides the attachment button.
			if (s.length() > 0) {
				if (!isChangeText) {
					isChangeText = true;
					textViewSend.setVisibility(View.VISIBLE);
					imageViewChatByOthers.setVisibility(View.GONE);
				}
			} else {
				if (isChangeText) {
					isChangeText = false;
					textViewSend.setVisibility(View.GONE);
					imageViewChatByOthers.setVisibility(View.VISIBLE);
				}
			}
		}
	};
	private TipPopwindow popwindow;

	/**
	 * 发送文件
	 *
	 * @param file
	 */
	private void sendFile(File file) {
		// Builds a file message for the chosen path and appends it to the list for display.
		FileMessage entity = new FileMessage();
		entity.setComM(true);
		entity.setMessageType(MessageType.FILE);
		entity.setFilePath(file.getAbsolutePath());
		entity.setHeadImgPath("drawable://" + ResourceIDFinder.getResDrawableID("icon"));
		mDataArrays.add(entity);
		listview.postUpdateContent();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 发送GIF图片
	 *
	 * @param file
	 */
	private void sendGif(File file) {
		// Builds a GIF message with the file as its image source and appends it to the list.
		GifMessage entity = new GifMessage();
		entity.setComM(false);
		entity.setMessageType(MessageType.GIF);
		entity.setImageSource(file.getAbsolutePath());
		entity.setHeadImgPath("drawable://" + ResourceIDFinder.getResDrawableID("icon"));
		mDataArrays.add(entity);
		mAdapter.notifyDataSetChanged();
		listview.postUpdateContent();
	}

	/**
	 * 发送图片
	 *
	 * @param file
	 */
	private void sendImage(File file) {
		// Builds an image entry with status 1 and an empty URL, keyed by the current time, and
		// appends it to the list.
		IMMessage entity = new IMMessage();
		entity.setCom(false);
		entity.setMessageType(MessageType.IMAGE);
		entity.setType("chat.upload");
		Upload upload = new Upload();
		upload.setUrl("");
		entity.setUpload(upload);
		entity.setValue(System.currentTimeMillis() + "");
		entity.setRead(true);
		entity.setStatus(1);
		mDataArrays.add(entity);
		listview.postUpdateContent();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 发送网络请求，初始化用户数据
	 */
	private void sendInternetRequest() {
		ChatActivitParamsConfig chatParamsConfig = CYVELIXActivityParamsConfig.getChatParamsConfig();
		IMUser user = SDKPreference.getIMUserInfo(activity);
		if (chatParamsConfig != null) {
			String userMetaData = chatParamsConfig.getUserParams();
			if (!TextUtils.isEmpty(userMetaData)) {
				// Only the MD5 of the metadata is stored. Unchanged metadata sends an empty string
				// so it is not posted again; changed metadata is saved and sent.
				String userMetaDataMd5 = MD5Utils.GetMD5Code(userMetaData);
				String userPraams = SDKPreference.getUserPrams(activity);
				if (TextUtils.equals(userPraams,userMetaDataMd5)) {
					sendRequestOrBindService(user, "");
				}else {
					SDKPreference.saveUserPrams(activity, userMetaDataMd5);
					sendRequestOrBindService(user, userMetaData);
				}
			}else {
				sendRequestOrBindService(user, "");
			}
		}else {
			sendRequestOrBindService(user, "");
		}
	}

	/**
	 * 本地已保存appid、kchat_id和kf5_user_id时直接绑定服务，否则向服务器发送初始化请求
	 * @param user 存储用户相关信息的实体
	 * @param metaDataString 开发者自定义的用户信息
	 */
	private void sendRequestOrBindService(IMUser user, String metaDataString) {
		String appId = user.getAppid();
		// All three ids must be non-empty to skip the init request. The app id passed to the
		// service comes from SDKPreference.getUserInfo, not from user.getAppid.
		if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(user.getkChatId())
				&& !TextUtils.isEmpty(user.getKf5UserId())) {
			bindMessageService(user.getkChatId(),user.getKf5UserId(),SDKPreference.getUserInfo(activity).getAppId());
		}else {
			sendRequest(metaDataString);
		}
	}

	private void sendRequest(String metaDataString) {
		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(metaDataString)) {
			params.put("metadata", metaDataString);
		}
		httpRequest.sendInitIMUserRequest(activity, params, requestQueue, new HttpConnectionCallback() {

			@Override
			public void onError(String result) {
				// An empty error text is replaced by a network-check hint, and the dialog is
				// closed so the screen is not left blocked.
				if (TextUtils.isEmpty(result)) {
					result = "请检查您的网络连接";
				}
				Toast.makeText(ZaldaRixActivity.this, result, Toast.LENGTH_LONG).show();
				closeDialog();
			}

			@Override
			public void onCallback(String result) {
				try {
					JSONObject object = new JSONObject(result);
					IMUser entity = new IMUser();
					// getString throws JSONException when a key is missing, which the catch turns
					// into a closed dialog. An empty appid only shows a toast.
					String appid = object.getString("appid");
					if (TextUtils.isEmpty(appid)) {
						Toast.makeText(getApplicationContext(), "请检查你的appid", Toast.LENGTH_LONG).show();
						closeDialog();
					} else {
						entity.setAppid(appid);
						entity.setkChatId(object.getString("kchat_id"));
						entity.setKf5UserId(object.getString("kf5_user_id"));
						// The ids are saved before binding, so the next launch can bind directly
						// through sendRequestOrBindService.
						SDKPreference.save(activity, entity);
						bindMessageService(entity.getkChatId(),entity.getKf5UserId(),SDKPreference.getUserInfo(activity).getAppId());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					closeDialog();
				}
			}
		});
	}

	/**
	 * 用于改变界面元素的显示
	 */
	private void setViewInitialData() {
		try {
			ChatActivityUIConfig chatActivityUIConfig = CYVELIXActivityUIConfig.getChatActivityUIConfig();
			// Without a UI config the layout's own styling stays. INVISIBLE keeps the title views'
			// space so the title bar does not reflow.
			if (chatActivityUIConfig != null) {
				layoutTitle.setBackgroundColor(chatActivityUIConfig.getTitleBarBackground());
				if (chatActivityUIConfig.isTvTitleVisible()) {
					tvName.setVisibility(View.VISIBLE);
					tvName.setTextSize(chatActivityUIConfig.getTvTitleTextSize());
					tvName.setTextColor(chatActivityUIConfig.getTvTitileTextColor());
				}else {
					tvName.setVisibility(View.INVISIBLE);
				}
				if (chatActivityUIConfig.isTvTicketVisible()) {
					tvTicket.setVisibility(View.VISIBLE);
					tvTicket.setTextSize(chatActivityUIConfig.getTvTicketTextSize());
					tvTicket.setTextColor(chatActivityUIConfig.getTvTicketTextColor());
					if (!TextUtils.isEmpty(chatActivityUIConfig.getTvTicketText())) {
						tvTicket.setText(chatActivityUIConfig.getTvTicketText());
					}
				}else {
					tvTicket.setVisibility(View.INVISIBLE);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void unBindMessageService() {
		try {
			// unbindService throws if the service was never bound, for example after a failed init
			// request, and the exception is swallowed here.
			unbindService(mServiceConnection);
		} catch (Exception e) {

		}
	}

	/**
	 * 将所有的视图都添加容器中{@link #showViewList}
	 * @param showView
	 */
	protected void add2ShowViewList(View showView) {
		showViewList.add(showView);
	}

	/**
	 * @param view     触发显示的视图
	 * @param whatShow 显示类型
	 * @param showView 要显示的视图
	 */
	protected void add2MappingMap(View view, int whatShow, View showView) {
		// A later call with the same trigger view replaces its earlier entry.
		viewMapping.put(view, new ViewHolder(whatShow, showView));
	}

	private int mLastCoverHeight;
	private int mNavigationBarHeight;

	final void detectKeyBoardState() {
		Rect r = new Rect();
		// The cover height is the gap between the root's bottom and the visible frame's bottom.
		// With a 1920 root and a visible bottom of 1000, the cover is 920.
		rootView.getWindowVisibleDisplayFrame(r);// 可见区域
		Rect r2 = new Rect();
		rootView.getHitRect(r2);// 整个视图区域
		int coverHeight = r2.bottom - r.bottom;
		//遮挡高度没有变化
		if (mLastCoverHeight == coverHeight) {
			if (mIsKeyboardShow) {
				refreshFrame(r.bottom + mShownHeight);
			} else {
				refreshFrame(r.bottom);
			}
		} else {
			//说明发生了键盘显示或隐藏
			mLastCoverHeight = coverHeight;
			//遮挡高度大于虚拟按键高度时认为键盘已显示
			if (coverHeight > mNavigationBarHeight) {
				mShownHeight = coverHeight - mHiddenHeight;
				// 判断保存过的软键盘高度和当前获取的是否相等，如果不相等,修改
				if (keyboardHeight != mShownHeight) {
					keyboardHeight = mShownHeight;
					// The container takes the keyboard's height, so a panel shown in its place
					// matches the keyboard.
					container.getLayoutParams().height = keyboardHeight;
					container.requestLayout();
				}
				mIsKeyboardShow = true;
				showWhat = SHOW_KEYBOARD;
				// Adding mShownHeight keeps the frame as tall as when the keyboard is closed, so
				// the area under the keyboard stays in the layout.
				refreshFrame(r.bottom + mShownHeight);
			} else {
				if (coverHeight != mHiddenHeight) {
					// A cover at or below the navigation bar height is kept as the hidden baseline
					// that later keyboard heights are measured from.
					mHiddenHeight = coverHeight;
					refreshFrame(r.bottom);
				} else {
					refreshFrame(r.bottom);
				}
				mIsKeyboardShow = false;
				// Only a keyboard state is cleared; an open emoji or other panel keeps its
				// showWhat value.
				if (showWhat == SHOW_KEYBOARD) {
					showWhat = 0;
				}
			}
		}
	}

	/**
	 * 隐藏视图
	 *
	 * @param view
	 */
	final void hideView(View view) {
		if (view != null) {
			if (view.getVisibility() != View.GONE) {
				view.setVisibility(View.GONE);
			}
		}
	}

	final void showView(View view) {
		if (view != null) {
			if (view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 处理接收到的消息
	 *
	 * @param iMMessage
	 */
	private void handleMessageReceive(IMMessage iMMessage) {
		addDataPoint();
		// addDataPoint runs first so a time separator, when needed, lands above the incoming
		// message.
		mDataArrays.add(iMMessage);
		listview.postUpdateContent();
		mAdapter.notifyDataSetInvalidated();
	}

	/**
	 * 没有客服在线时提示提交留言
	 */
	private void showReminderDialog() {
		new ChatDialog(activity)
				.setMessage("当前没有客服在线,请提交留言。")
				.setLeftButton("取消", null)
				.setRightButton("确定",new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CYVELIXConfig.INSTANCE.startFeedBackActivity(activity);
					}
				}).show();
	}

	/**
	 * 发送输入框中的文本消息
	 */
	private void handleMessageSend() {
		String message = editText.getText().toString();
		// Empty text does nothing. The value, the creation time in milliseconds, becomes the local
		// id that later failure and success events (500, 1400) match on.
		if (message.length() > 0) {
			try {
				addDataPoint();
				IMMessage iMMessage = new IMMessage();
				iMMessage.setCom(false);
				iMMessage.setMessage(message);
				long now = System.currentTimeMillis();
				iMMessage.setValue(now + "");
				iMMessage.setStatus(1);
				iMMessage.setRead(true);
				iMMessage.setMessageType(MessageType.TEXT);
				iMMessage.setCreated(now);
				iMMessage.setType("chat.msg");
				mDataArrays.add(iMMessage);
				listview.postUpdateContent();
				mAdapter.notifyDataSetChanged();
				// The input is cleared before the service call, and status 1 stays until one of
				// those events changes it.
				editText.setText("");
				messageService.sendTextMessage(iMMessage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final void handleMessageRecend(String message, String oldValue) {
		// Builds a fresh text message like handleMessageSend but leaves the input alone, and
		// passes oldValue to the service with it.
		if (message.length() > 0) {
			try {
				addDataPoint();
				IMMessage iMMessage = new IMMessage();
				iMMessage.setCom(false);
				iMMessage.setMessage(message);
				long now = System.currentTimeMillis();
				iMMessage.setValue(now + "");
				iMMessage.setStatus(1);
				iMMessage.setRead(true);
				iMMessage.setMessageType(MessageType.TEXT);
				iMMessage.setCreated(now);
				iMMessage.setType("chat.msg");
				mDataArrays.add(iMMessage);
				listview.postUpdateContent();
				mAdapter.notifyDataSetChanged();
				messageService.resendTextMessage(iMMessage,oldValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void handleVoiceSend(String filePath) {
		if (isAgentOnline) {
			IMMessage entity = new IMMessage();
			entity.setCom(false);
			entity.setStatus(1);
			entity.setMessageType(MessageType.VOICE);
			long now = System.currentTimeMillis();
			entity.setValue(now + "");
			entity.setRead(true);
			entity.setUploadId(1);
			entity.setType("chat.upload");
			Upload upload = new Upload();
			File file = new File(filePath);
			upload.setLocalPath(filePath);
			upload.setType(Utils.getFileType(file.getName()));
			entity.setUpload(upload);
			mDataArrays.add(entity);
			listview.postUpdateContent();
			mAdapter.notifyDataSetChanged();
			// The entry is stored with status 1 before uploading. The upload is tagged with the
			// entry's value, so the status 2100 result can find it.
			messageService.saveVoiceMessageToDB(entity);
			new VoiceUploadAsyncTask(activity, file, entity.getValue()).execute(HttpAPI.getUploadAttachmentAPI(activity));
		} else {
			showReminderDialog();
		}
	}


	final void handleImageMessageSend(String path) {
		// The entry is saved to the database before the upload starts. Its value tags the upload
		// so the status 1600 result can match it.
		addDataPoint();
		IMMessage entity = new IMMessage();
		entity.setCom(false);
		entity.setMessage("");
		long now = System.currentTimeMillis();
		entity.setValue(now + "");
		entity.setStatus(1);
		entity.setRead(true);
		entity.setMessageType(MessageType.IMAGE);
		entity.setCreated(now);
		entity.setType("chat.upload");
		entity.setUploadId(1);
		Upload upload = new Upload();
		upload.setLocalPath(path);
		File file = new File(upload.getLocalPath());
		upload.setType(Utils.getFileType(file.getName()));
		entity.setUpload(upload);
		mDataArrays.add(entity);
		listview.postUpdateContent();
		mAdapter.notifyDataSetChanged();
		messageService.saveImageMessageToDB(entity);
		new ImageUploadAsyncTask(activity, file, entity.getValue()).execute(HttpAPI.getUploadAttachmentAPI(activity));
	}

	final void hideAllViewExceptKeyBoard() {
		// Hides every registered panel view but leaves the soft keyboard alone.
		for (int i = 0; i < showViewList.size(); i++) {
			hideView(showViewList.get(i));
		}
	}

	/**
	 * 获取虚拟菜单的高度（nav bar height）
	 */
	private static int getNavigationBarHeight(Context context) {
		int result = 0;
		try {
			Resources res = context.getResources();
			// Reads the platform dimension named navigation_bar_height. The result stays 0 when
			// the resource is absent or the lookup throws.
			int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = res.getDimensionPixelSize(resourceId);
			}
		} catch (Exception ignored) {
		}
		return result;
	}

	/**
	 * 显示键盘
	 */
	final void showSoftInput() {
		if (editText != null) {
			// Focus is requested first because showSoftInput acts on the focused view.
			editText.requestFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
		}
	}

	/**
	 * 隐藏键盘
	 */
	final void hideSoftInput() {
		if (editText != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private VoiceRecorder recorder;
	/**
	 * Created lazily on the first voice press and reused afterwards.
	 */
	VoiceRecordDialog recordDialog;

	/**
	 * 用来封装viewMapping 的值
	 */
	static class ViewHolder {

		/**
		 * The showWhat value that onClick compares and assigns when this holder's trigger view is
		 * tapped.
		 */
		private int SHOW_TYPE;
		private View showView;

		ViewHolder(int SHOW_TYPE, View showView) {
			this.SHOW_TYPE = SHOW_TYPE;
			this.showView = showView;
		}

		public int getSHOW_TYPE() {
			return SHOW_TYPE;
		}

		public View getShowView() {
			return showView;
		}
	}
}
