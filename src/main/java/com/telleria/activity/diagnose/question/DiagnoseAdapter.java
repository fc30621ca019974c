/*
 * Renders one row per question with its number and text, plus a freshly inflated row per option
 * that shows a check mark on the chosen one. The row border reflects state: gray once any option
 * is checked, pink for unanswered rows after setFlag(true), and otherwise the layout's own
 * background. Each option row carries its index as a tag and gets an OptionClickListener, which
 * reports the tap to the OptionSelectListener; that listener updates the check flags and asks for
 * a redraw.
 */
package com.telleria.activity.diagnose.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.bean.Diagnose;
import com.telleria.bean.OptionBean;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * @ClassName: DiagnoseAdapter
 * @Description:诊断
 */
public class DiagnoseAdapter extends BaseAdapter {
	/**
	 * Indexed by option position, so a question can have at most 26 options before the letter
	 * lookup in getView runs past the end.
	 */
	private String[] optionLetters = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private Context context;
	private List<Diagnose> diagnoses;
	private LayoutInflater inflater;
	/**
	 * Package-visible so OptionClickListener can forward taps to it.
	 */
	OptionSelectListener listener;
	/**
	 * Set by setFlag; when true, rows with no checked option get the pink border instead of their
	 * original background.
	 */
	private boolean highlight;
	
	public DiagnoseAdapter(Context context, List<Diagnose> diagnoses,OptionSelectListener listener) {
		this.context = context;
		this.diagnoses = diagnoses;
		this.listener =listener;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return diagnoses == null ? 0 : diagnoses.size();
	}

	@Override
	public Object getItem(int position) {
		return diagnoses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		OptionViewHolder holder = null;
		if (view == null) {
			holder = new OptionViewHolder();
			view = inflater.inflate(R.layout.diagnose_item, parent, false);
			holder.layout = (LinearLayout) view.findViewById(R.id.diagnose_item_layout);
			// Keeps the layout's original background under its own id, so a recycled row that had
			// a gray or pink border can be restored.
			holder.layout.setTag(R.id.diagnose_item_layout, holder.layout.getBackground());
			holder.nameView = (TextView) view.findViewById(R.id.diagnose_item_name);
			holder.numView = (TextView) view.findViewById(R.id.diagnose_item_num);
			holder.optionsLayout = (LinearLayout) view.findViewById(R.id.diagnose_item_question);
			view.setTag(holder);
		} else {
			holder = (OptionViewHolder) view.getTag();
		}
		
		final Diagnose diagnose = diagnoses.get(position);
		holder.nameView.setText(diagnose.getQuestion());
		// Example: position 2 in a 10-question list shows 3/10.
		holder.numView.setText(String.format("%d/%d", position + 1, diagnoses.size()));
		// A recycled row still holds the previous question's option views, so they are cleared
		// before the new ones are added.
		holder.optionsLayout.removeAllViews();
		List<OptionBean> options = diagnose.getOptions();
		
		boolean hasSelection = false;
		for(int k = 0; k < options.size(); k++){
			if (options.get(k).isCheck()) {
				hasSelection = true;
			}
		}
		
		if (hasSelection) {
			holder.layout.setBackgroundResource(R.drawable.shape_bt_gray_boder);
		} else {
			if (highlight) {
				holder.layout.setBackgroundResource(R.drawable.shape_bt_pink_boder);
			} else {
				holder.layout.setBackgroundDrawable((Drawable) holder.layout.getTag(R.id.diagnose_item_layout));
			}
		}
		if (options.size() != 0) {
			for (int j = 0; j < options.size(); j++) {
				View itemNew = inflater.inflate(R.layout.diagnose_layout_question, null);
				
				View layout = itemNew.findViewById(R.id.diagnose_layout_question_layout);
				ImageView check = (ImageView) itemNew.findViewById(R.id.diagnose_layout_question_check);
				TextView optionName = (TextView) itemNew.findViewById(R.id.diagnose_layout_question_name);
				
				layout.setTag(j);
				if (options.get(j).isCheck()) {
					check.setVisibility(View.VISIBLE);
				} else {
					check.setVisibility(View.GONE);
				}
				// Only even indexes, that is A, C, E and so on, get the online_bg color; the
				// others keep the inflated layout's background, since each option row is new.
				if (j % 2 == 0) {
					// 选项双数背景颜色
					layout.setBackgroundColor(context.getResources().getColor(R.color.online_bg));
				}
				optionName.setText(String.format("%s.%s", optionLetters[j], options.get(j).getOption()));
				
				// The listener captures this row's position, question and option list, and reads
				// the option index back from the layout's tag when it is clicked.
				layout.setOnClickListener(new OptionClickListener(this, layout, position, diagnose, options));
				holder.optionsLayout.addView(layout);
			}
		}
		return view;
	}
	
	public void setFlag(boolean flag) {
		this.highlight = flag;
	}
}
