/*
 * A bottom sheet of tappable text rows with a separate cancel row beneath them. The constructor
 * only stores the context, and builder() creates the dialog and the views. setCancelable,
 * setCanceledOnTouchOutside, addSheetItem and show all use the dialog or the item container, so
 * builder() has to run first. Each added row and the cancel row dismiss the dialog when tapped. A
 * tapped row then reports its 1-based place to the row's listener.
 */
package com.cyvelix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.utils.ResourceIDFinder;

/**
 * 底部弹出的选项菜单：builder() 之后逐个 addSheetItem，最后 show()。
 */
public class ActionSheetDialog {

	/**
	 * Called after the dialog has been dismissed.
	 */
	public interface OnSheetItemClickListener {
		/**
		 * which starts at 1 for the first item.
		 */
		void onClick(int which);
	}

	public enum SheetItemColor {
		/**
		 * The only colour offered for item text.
		 */
		Blue("#037BFF");

		/**
		 * Holds the colour already parsed to an ARGB int, so rows can use it without parsing
		 * again.
		 */
		final int color;

		SheetItemColor(String color) {
			this.color = Color.parseColor(color);
		}
	}

	/**
	 * Used to build every view and to read screen width and density.
	 */
	private final Context context;
	/**
	 * Is null until builder() runs.
	 */
	private Dialog dialog;
	/**
	 * Holds only the added rows, not the cancel row, so its child count gives the next row's
	 * number.
	 */
	private LinearLayout content;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.parseColor("#EEEEEE"));
		// Sets the minimum width to the full screen width in pixels. With the window placed at the
		// bottom, the sheet then spans the whole bottom edge.
		root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		root.addView(content);
		// The cancel row gets 16 pixels of top margin, which shows the grey root background as a
		// band between it and the item rows.
		TextView cancel = item("取消", Color.BLACK);
		((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = 16;
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the sheet without calling any item listener.
				dialog.dismiss();
			}
		});
		root.addView(cancel);
		// The window look comes from the app style named ActionSheetDialogStyle, looked up by
		// name.
		dialog = new Dialog(context, ResourceIDFinder.getResStyleID("ActionSheetDialogStyle"));
		// Must come before setContentView, because window features have to be requested before
		// content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
		// Reads the count before this row is added, so the first added row gets 1 and the third
		// gets 3. The number is fixed when the row is added.
		final int which = content.getChildCount() + 1;
		TextView textView = item(text, color.color);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes first and the listener runs afterwards. A listener may be
				// null, and then the tap only closes the sheet.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(which);
				}
			}
		});
		content.addView(textView);
		return this;
	}

	public void show() {
		dialog.show();
	}

	/**
	 * Builds one full-width row with centred 18sp text on a white background.
	 */
	private TextView item(String text, int color) {
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(color);
		textView.setTextSize(18);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundColor(Color.WHITE);
		// The row is 48dp tall, converted to pixels by density. For example, at density 2 that is
		// 96 pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (48 * context.getResources().getDisplayMetrics().density));
		// A one-pixel bottom margin shows the grey root background as a divider line below each
		// row.
		params.bottomMargin = 1;
		textView.setLayoutParams(params);
		return textView;
	}
}
