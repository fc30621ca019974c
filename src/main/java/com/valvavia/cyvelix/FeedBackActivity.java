/*
 * Runs a feedback screen where the user types text, attaches images from the camera or gallery,
 * and submits them as a ticket. onCreate resolves the layout and widget ids by name at runtime,
 * binds the widgets, then applies optional UI config, so initWidgets must run before
 * setViewInitialData. Picked images pass through onActivityResult into the files list and a
 * removable row in imgContainerLayout. On submit with attachments, UploadImageThread uploads each
 * file, collects the returned Attachment tokens into attatments and caches them in tokens, then
 * posts message 3 so the handler runs dealContent on the main thread. The handler also applies the
 * submit button's enabled state and shows errors.
 */
package com.valvavia.cyvelix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.FeedBackActivityParamsConfig;
import com.zaldarix.config.FeedBackActivityUIConfig;
import com.zaldarix.config.CYVELIXActivityParamsConfig;
import com.zaldarix.config.CYVELIXActivityUIConfig;
import com.zaldarix.view.ChatDialog;
import com.zaldarix.view.ChatProgressDialogView;
import com.cyvelix.internet.HttpRequest;
import com.cyvelix.internet.HttpRequestCallBack;
import com.cyvelix.internet.NewSDKInterface;
import com.cyvelix.model.Attachment;
import com.cyvelix.model.service.EntityBuilder;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.utils.ByteArrayUtil;
import com.cyvelix.utils.FilePathUtils;
import com.cyvelix.utils.FileSizeUtil;
import com.cyvelix.utils.HttpUpload;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.SDKPreference;
import com.cyvelix.utils.Utils;
import com.cyvelix.view.ActionSheetDialog;
import com.cyvelix.view.ActionSheetDialog.OnSheetItemClickListener;
import com.cyvelix.view.ActionSheetDialog.SheetItemColor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈界面
 */
public class FeedBackActivity extends Activity  implements OnClickListener{

	/**
	 * Set only when the feed_back_top_layout id resolves; setViewInitialData paints it with the
	 * configured title bar color.
	 */
	private RelativeLayout topLayout;
	private TextView tvTitle;// 标题
	private TextView tvCancel;// 取消按钮
	TextView tvSubmit;// 提交按钮
	private ImageView imgBack;
	EditText etContent;// 反馈的文本内容
	private ImageView imgChoiceImg;// 选择图片按钮
	LinearLayout imgContainerLayout;// 已经选择图片的父容器

	/**
	 * Images chosen for attachment, in the order they were added. Removing a row through
	 * OnItemListener also removes its file here, and UploadImageThread is handed this same list.
	 */
	List<File> files = new ArrayList<File>();
	/**
	 * Attachments for the current submission. The upload thread fills it and dealContent reads it,
	 * then clears it after building the uploads parameter.
	 */
	List<Attachment> attatments = new ArrayList<Attachment>();
	/**
	 * Cache of uploaded attachments so a resubmit can reuse tokens without uploading again.
	 * Lookups use the local file name, while entries are stored under the name the server returns,
	 * so a hit needs both names to match.
	 */
	TreeMap<String, Attachment> tokens = new TreeMap<String, Attachment>();
	private HttpRequest httpRequest;
	private RequestQueue mRequestQueue;
	private ChatProgressDialogView dialog;
	Activity activity;
	/**
	 * Layout params for each attachment row, with a one pixel bottom margin. It stays null when
	 * the top layout id is missing, because it is created in that branch.
	 */
	private LayoutParams params = null;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	private final static int CHOICE_FROM_FILE = 100; // 相册选择
	private final static int TAKE_PHOTO = 200;// 摄像头拍照
	// 目标文件File
	private File picFile;
	/**
	 * Resolved through ResourceIDFinder by name at runtime, not through a generated R constant.
	 */
	private String layoutName = "activity_feed_back";

	/**
	 * Records that message 7 was already sent, so the button is enabled once per empty-to-filled
	 * change rather than on every keystroke.
	 */
	boolean isChangedStatu = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = FeedBackActivity.this;
		// The camera activity can cause this activity to be recreated, so the photo path saved in
		// onSaveInstanceState is restored here. Without it, picFile would be null when the camera
		// result arrives.
		if (savedInstanceState != null && savedInstanceState.getString("picFile") != null) {
			picFile = new File(savedInstanceState.getString("picFile"));
		}
		// Must run before any ResourceIDFinder lookup below.
		ResourceIDFinder.init(activity);
		// 布局文件
		int resLayoutID = ResourceIDFinder.getResLayoutID(layoutName);
		// A result of 0 or below means the layout was not found, and the whole setup is skipped.
		if (resLayoutID > 0) {
			// 1.设置布局
			setContentView(resLayoutID);
			httpRequest = HttpRequest.getInstance();
			// 2.初始化网络请求队列
			mRequestQueue = Volley.newRequestQueue(activity);
			// 3.初始化控件
			initWidgets();
			// 4.设置控件的初始化数据
			setViewInitialData();
			//把跟布局顶上去
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			Utils.showMessageToast(activity, "名为：" + layoutName + "的布局文件不存在!\n亲检查您的代码");
		}
	}

	// 初始化控件，缺少某个控件时提示并停止
	private void initWidgets() {
		// Each id is looked up in turn, and a missing one shows a toast and returns. Every widget
		// after it stays null.
		int resIdID = ResourceIDFinder.getResIdID("feed_back_image_layout");
		if (resIdID == 0) {
			Utils.showIDToast(activity, layoutName, "feed_back_image_layout",
					"LinearLayout");
			return;
		} else {
			imgContainerLayout = (LinearLayout) findViewById(resIdID);
		}

		resIdID = ResourceIDFinder.getResIdID("return_img");
		if (resIdID == 0) {
			Utils.showIDToast(activity, layoutName, "return_img", "ImageView");
			return;
		} else {
			imgBack = (ImageView) findViewById(resIdID);
			imgBack.setOnClickListener(this);
		}

		resIdID = ResourceIDFinder.getResIdID("feed_back_cancel");
		if (resIdID == 0) {
			Utils.showIDToast(activity, layoutName, "feed_back_cancel",
					"TextView");
			return;
		} else {
			tvCancel = (TextView) findViewById(resIdID);
			tvCancel.setOnClickListener(this);
		}

		resIdID = ResourceIDFinder.getResIdID("feed_back_submit");
		if (resIdID == 0) {
			Utils.showIDToast(activity, layoutName, "feed_back_submit",
					"TextView");
			return;
		} else {
			tvSubmit = (TextView) findViewById(resIdID);
			tvSubmit.setOnClickListener(this);
			// Starts disabled; the text watcher enables it through handler message 7 once the
			// content is not blank.
			tvSubmit.setEnabled(false);
			// Gives press feedback by turning the text grey on down and white on up. It returns
			// false so the click listener still gets the tap.
			tvSubmit.setOnTouchListener(new OnTouchListener() {
				
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						tvSubmit.setTextColor(Color.parseColor("#a0a0a0"));
						break;
					case MotionEvent.ACTION_UP:
						tvSubmit.setTextColor(Color.parseColor("#ffffff"));
						break;
					default:
						break;
					}
					return false;
				}
			});
		}

		resIdID = ResourceIDFinder.getResIdID("feed_back_content_et");
		if (resIdID == 0) {
			Utils.showIDToast(activity, layoutName, "feed_back_content_et",
					"EditText");
			return;
		} else {
			etContent = (EditText) findViewById(resIdID);
			// 触摸时允许输入框获取焦点
			etContent.setOnTouchListener(new OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Turns on touch focus lazily, at the first touch while the field lacks focus.
					if (!etContent.hasFocus()) {
						etContent.setFocusableInTouchMode(true);
			        }
					return false;
				}
			});
			// 监听内容是否为空
			etContent.addTextChangedListener(new TextWatcher() {
			
				@SuppressLint("NewApi")
				@Override
				public void afterTextChanged(Editable s) {
					// Uses the trimmed length, so whitespace-only text counts as empty and keeps
					// submit disabled.
					if (s.toString().trim().length() > 0){
						//有内容，更改发送按钮的状态
						if (!isChangedStatu){
							handler.sendEmptyMessage(7);
							isChangedStatu = true;
						}
						
					}else{
						//没内容还原发送按钮事件的状态
						isChangedStatu = false;
						// Sent on every edit that leaves the text blank, and it resets the flag so
						// the next non-blank edit re-enables the button.
						handler.sendEmptyMessage(8);
					}
				}
			
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
			
				}
			
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}
			});
		}

		resIdID = ResourceIDFinder.getResIdID("feed_back_choice_img");
		if (resIdID == 0) {
			Utils.showIDToast(activity, layoutName, "feed_back_choice_img",
					"ImageView");
			return;
		} else {
			imgChoiceImg = (ImageView) findViewById(resIdID);
			imgChoiceImg.setOnClickListener(this);
		}

		resIdID = ResourceIDFinder.getResIdID("feed_back_title");
		if (resIdID == 0) {
			Utils.showIDToast(activity, layoutName, "feed_back_title",
					"TextView");
			return;
		} else {
			tvTitle = (TextView) findViewById(resIdID);
		}

		// Last lookup, and the only one that does not return on failure.
		resIdID = ResourceIDFinder.getResIdID("feed_back_top_layout");
		if (resIdID == 0) {
			Utils.showIDToast(activity, layoutName, "feed_back_top_layout",
					"RelativeLayout");
		} else {
			topLayout = (RelativeLayout) findViewById(resIdID);
			params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 1;
		}
	}


	// 设置控件的初始化数据
	private void setViewInitialData() {
		// Any exception here is printed and the screen keeps its default styling. That includes
		// one from a widget left null when initWidgets stopped early.
		try {
			FeedBackActivityUIConfig userInterface = CYVELIXActivityUIConfig.getFeedBackActivityUIConfig();
			if (userInterface != null) {
			tvTitle.setTextColor(userInterface.getTvTitleTextColor());
			tvTitle.setTextSize(userInterface.getTvTitleTextSize());
			if (!TextUtils.isEmpty(userInterface.getTvTitleContent())) {
				tvTitle.setText(userInterface.getTvTitleContent());
			}

			tvSubmit.setTextColor(userInterface.getTvCommitTextColor());
			tvSubmit.setTextSize(userInterface.getTvCommitTextSize());
			if (!TextUtils.isEmpty(userInterface.getTvCommitContent())) {
				tvSubmit.setText(userInterface.getTvCommitContent());
			}

			topLayout.setBackgroundColor(userInterface.getTitleBarBackground());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拍照获取图片
	 */
	public void capturePicture() {
		// 1.创建picFile文件，用于存储拍照获取到的图片
		picFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ UUID.randomUUID()
				+ ".jpg");
		// Creates an empty placeholder that the camera fills. onActivityResult deletes it if the
		// capture is cancelled.
		try {
			if (!picFile.exists()) {
				picFile.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 2. 开启系统相机Activity
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); // 设置系统相机的action标识
		// The camera writes the full image to this Uri. The result is read later from picFile, not
		// from the returned intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
		startActivityForResult(intent, TAKE_PHOTO);
	}

	/**
	 * 相册选取图片
	 */
	public void chooseFile() {
		Intent intent = new Intent();
		// Restricts the picker to images; the selection arrives as a content Uri in
		// onActivityResult.
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, CHOICE_FROM_FILE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A non-OK result attaches nothing. Only the camera case has a file to remove, which is
		// the empty placeholder from capturePicture.
		if (resultCode != RESULT_OK) {// 此处的 RESULT_OK 是系统自定义得一个常量
			// 根据请求码判断出要删除哪个文件
			switch (requestCode) {
			case TAKE_PHOTO:
				if (picFile != null) {
					picFile.delete();
				}
				break;
			}
			return;
		}

		File file = null;// 代表要发送的文件
		switch (requestCode) {
		case TAKE_PHOTO:// 拍照回调的结果
			// The size comes from FileSizeUtil with mode 1 and is compared against 30 * 1024
			// (30720). For example, 20000 is below the threshold, so picFile itself is attached.
			// Larger sizes take whatever File ByteArrayUtil.needFile returns.
			if (FileSizeUtil.getFileOrFilesSize(picFile.getAbsolutePath(), 1) < 30 * 1024) {
				file = picFile;
			} else {
				file = ByteArrayUtil.needFile(picFile.getAbsolutePath());
			}
			break;
		case CHOICE_FROM_FILE:// 相册选择的回调结果
			// Null data means nothing was picked, so file stays null and nothing is added.
			if (data != null) {
				// Turns the picked content Uri into a file path so it can be measured and uploaded
				// as a File.
				String path = FilePathUtils.getPath(activity, data.getData());
				if (FileSizeUtil.getFileOrFilesSize(path, 1) < 30 * 1024) {
					file = new File(path);
				} else {
					file = ByteArrayUtil.needFile(path);
				}
			}
			break;
		}
		// Only a file that exists is recorded. The container is made visible and gets one row per
		// file, in selection order.
		if (file != null && file.exists()) {
			files.add(file);
			imgContainerLayout.setVisibility(View.VISIBLE);
			imgContainerLayout.addView(getView(file), params);
		}
	}

	// 获取添加的图片View
	@SuppressLint("InflateParams")
	public View getView(File file) {
		LayoutInflater inf = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 解析赋值文件
		// Each row is inflated from upload_attach_item. The value text shows the file name, and
		// the scan text acts as the remove control.
		View view = inf.inflate(ResourceIDFinder.getResLayoutID("upload_attach_item"), null);
		TextView letter = (TextView) view.findViewById(ResourceIDFinder.getResIdID("value"));
		ImageView img = (ImageView) view.findViewById(ResourceIDFinder.getResIdID("type_icon"));
		TextView tv = (TextView) view.findViewById(ResourceIDFinder.getResIdID("scan"));
		letter.setText(file.getName());
		// The listener keeps this file and this row, so one tap removes both together.
		tv.setOnClickListener(new OnItemListener(file, view));
		return view;
	}

	/**
	 * Created along with the activity on the main thread, so messages from the text watcher and
	 * the upload thread are handled there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Message codes: 0 network error toast, 3 submit the ticket, 5 show the upload error
			// message, 7 enable submit, 8 disable submit.
			switch (msg.what) {
			case 0:
				Utils.showMessageToast(activity, "网络未连接，请检查网络");
				break;

			case 3:
				// Posted by the upload thread after the last file, so the ticket is created only
				// when every upload succeeded.
				dealContent();
				break;
			case 5:// 错误信息
				try {
					// msg.obj is the raw upload response, and its message field is shown in the
					// dialog.
					JSONObject jsonsp = new JSONObject((String) msg.obj);
					ChatDialog dialog = new ChatDialog(activity);
					dialog.setTitle("温馨提示").setMessage(jsonsp.getString("message"))
							.setLeftButton("确定", null).show();

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			
			case 7:
				//改颜色，设置可以点击
				tvSubmit.setTextColor(Color.parseColor("#ffffff"));
				tvSubmit.setEnabled(true);
				break;
				
			case 8:
				//改颜色，设置不可以点击
				tvSubmit.setTextColor(Color.parseColor("#a0a0a0"));
				tvSubmit.setEnabled(false);
				break;

			}
		};
	};

	/**
	 * Builds the form parameters: the title is the saved user's SDK name, the content is the typed
	 * text, uploads holds the attachment tokens, and custom_fields is optional. These are sent as
	 * a create-ticket request. A response with an error key keeps the screen open, and otherwise
	 * it closes.
	 */
	final void dealContent() {
		try {
			showDialog("正在提交...");
			// 1.封装数据
			Map<String, String> params = new ArrayMap<String, String>();
			params.put("title", SDKPreference.getUserInfo(activity)
					.getSdkName());
			params.put("content", etContent.getText().toString());
			if (attatments.size() > 0) {
				StringBuffer sb = new StringBuffer();
				JSONArray jsonArray = new JSONArray();
				int length = attatments.size();
				for (int i = 0; i < length; i++) {
					sb.append(attatments.get(i).getToken());
					try {
						jsonArray.put(i, attatments.get(i).getToken());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Tokens are stored as a JSON array string; for two attachments with tokens a and
				// b this is ["a","b"].
				params.put("uploads", jsonArray.toString());
				attatments.clear();
			}
			
			//插入自定义工单字段
			FeedBackActivityParamsConfig feedBackActivityParamsConfig = CYVELIXActivityParamsConfig.getFeedBackActivityParamsConfig();
			// Added only when a params config exists and its custom field string is not empty.
			if(feedBackActivityParamsConfig != null && !TextUtils.isEmpty(feedBackActivityParamsConfig.getCustomField())){
				params.put("custom_fields", feedBackActivityParamsConfig.getCustomField());
				System.out.println("插入工单数据");
			}
			// 2.发送工单的POST请求
			httpRequest.sendCreateTicketRequest(activity, params,
					mRequestQueue, new HttpRequestCallBack() {
						@Override
						public void onSuccess(String msg) {
							try {
								// Closes the progress dialog before parsing, so it also closes
								// when the response contains an error.
								closeDialog();
								JSONObject jsonObject = new JSONObject(msg);
								// The presence of the error key decides the outcome, whatever its
								// value. The message field is shown, and the user can edit and
								// submit again.
								if (jsonObject.has("error")) {
									String str = jsonObject.getString("message");
									ChatDialog dialog = new ChatDialog(activity);
									dialog.setTitle("温馨提示").setMessage(str + "")
											.setLeftButton("确定", null).show();
								} else {
									Utils.showMessageToast(
											activity,
											getString(ResourceIDFinder
													.getResStringID("submit_success")));
									finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(String error) {

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 动态添加布局的侦听
	 * 
	 */
	class OnItemListener implements OnClickListener {
		private File file;
		private View view;

		public OnItemListener(File file, View view) {
			this.file = file;
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			// Removes by reference, so the tokens cache keeps any upload made earlier for this
			// file.
			files.remove(file);
			imgContainerLayout.removeView(view);
		}
	}

	// 显示进度
	public void showDialog(String msg) {
		// The dialog is created once and reused. If it is already showing, the new text is not
		// applied.
		if (dialog == null) {
			dialog = new ChatProgressDialogView(activity);
		}
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setText(msg);
		}
	}

	// 取消进度
	public void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == imgBack) {// 返回按钮
			finish();
		} else if (v == tvSubmit) {// 反馈提交
            // The network check comes first, so an offline submit only shows the toast.
            if (!Utils.isNetworkUable(activity)) {
                handler.sendEmptyMessage(0);
            } else if (files.size() > 0) {
                showDialog("正在上传附件，请稍后...");
                // Clears leftovers from a failed attempt so tokens are not listed twice.
                attatments.clear();
                new UploadImageThread(files).start();
            } else {
                dealContent();
            }
        }  else if (v == imgChoiceImg) {
			 // Hides the keyboard so the action sheet is not covered.
			 Utils.hideSoftInput(activity, etContent);
				new ActionSheetDialog(activity).builder()
						.setCancelable(true).setCanceledOnTouchOutside(true)
						.addSheetItem("相机", SheetItemColor.Blue, new OnSheetItemClickListener(){

							@Override
							public void onClick(int which) {
								//照相获取
								capturePicture();
							}
						}).addSheetItem("相册", SheetItemColor.Blue, new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// 相册获取
								if (files.size() < 6) {
									chooseFile();
								} else {
									Utils.showMessageToast(activity,
											"文件数不能超过6个");
								}
							}
						}).show();
		}
	}

	/*
	 * 上传图片或文件的工作线程
	 */
	class UploadImageThread extends Thread {
		/**
		 * The same list object the activity holds, so later changes to it are visible while this
		 * thread runs.
		 */
		private List<File> files;

		UploadImageThread(List<File> files) {
			this.files = files;
		}

		@Override
		public void run() {
			super.run();
			// Handles files in order. A file whose name is cached reuses its Attachment, and any
			// other file is uploaded.
			for (int i = 0; i < files.size(); i++) {
				if (tokens.containsKey(files.get(i).getName())) {
					attatments.add(tokens.get(files.get(i).getName()));
					// Message 3 is sent only after the last index. Any break below skips it, so no
					// ticket is created after a failed upload.
					if (i == files.size() - 1) {
						handler.sendEmptyMessage(3);
					}
				} else {
					// 1.封装参数
					Map<String, File> fileParams = new ArrayMap<String, File>();
					// Each upload is a multipart post with the file keyed by its name, plus appid
					// and email from the saved user info.
					fileParams.put(files.get(i).getName(), files.get(i));
					Map<String, String> userParams = new ArrayMap<String, String>();
					userParams.put("appid",
							SDKPreference.getUserInfo(activity).getAppId());
					userParams
							.put("email",
									SDKPreference.getUserInfo(activity)
											.getEmail());
					// 2.上传文件
					try {
						String response = HttpUpload.post(
								NewSDKInterface.uploadAttachment(activity),
								fileParams, userParams);
						// An empty response is reported as a network error and stops the loop.
						if (response != null && response.length() < 1) {
							handler.sendEmptyMessage(0);
							break;
						}
						try {
							JSONObject jsonObject = new JSONObject(response);
							if (null == jsonObject) {
								break;
							}
							// A non-zero error field sends the raw response as message 5 and
							// stops, so the user sees the server's message.
							if (EntityBuilder.safeInt(jsonObject, "error") != 0) {
								Message msg = new Message();
								msg.what = 5;
								msg.obj = response;
								handler.sendMessage(msg);
								break;
							}
							// Each entry in datas becomes an Attachment. It is added to the
							// current submission and cached by name, replacing any older entry
							// with that name.
							JSONArray array = jsonObject.getJSONArray("datas");
							if (null != array) {
								for (int j = 0; j < array.length(); j++) {
									Attachment attachment = KFSDKEntityBuilder
											.buildAttachment(array
													.getJSONObject(j));

									attatments.add(attachment);

									if (tokens.containsKey(attachment.getName())) {
										tokens.remove(attachment.getName());
									}
									tokens.put(attachment.getName(), attachment);
								}

								// The ticket is submitted only when the last file's response has a
								// datas array.
								if (i == files.size() - 1) {
									handler.sendEmptyMessage(3);
								}
							}
						} catch (JSONException e) {
							// A response that is not valid JSON is reported as a network error.
							handler.sendEmptyMessage(0);
							break;
						}
					} catch (IOException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(0);
						break;
					}
				}
			}
			// Reached after the loop ends or breaks.
			closeDialog();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the pending camera file path across recreation; onCreate reads it back.
		if (picFile != null) {
			outState.putString("picFile", picFile.getAbsolutePath());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			// Cancels queued requests tagged with this activity and then stops the queue's
			// dispatch threads.
			mRequestQueue.cancelAll(this);
			mRequestQueue.stop();
		}
	}
}
