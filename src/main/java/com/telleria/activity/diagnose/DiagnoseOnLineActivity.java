/*
 * Runs the online questionnaire. onCreate asks SnsObserver for the question list, and
 * DiagnoseListCallback fills the shared diagnoses list that DiagnoseAdapter renders. Each tapped
 * option comes back through setDefault, which keeps one checked option per question and scrolls
 * on. The title bar's right button submits through submitDiagnose once loaded is set, and the left
 * button goes through tryGiveUp. Both callbacks are registered in onCreate and removed in
 * onDestroy under the same event names.
 */
package com.telleria.activity.diagnose;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.diagnose.question.DiagnoseAdapter;
import com.telleria.activity.diagnose.question.OptionSelectListener;
import com.telleria.bean.Diagnose;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.OptionBean;
import com.telleria.bean.SnsObserver;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DiagnoseOnLineActivity
 * @Description:在线问诊
 */
@ContentView(R.layout.activity_diagnose_online)
public class DiagnoseOnLineActivity extends BaseActivity implements OptionSelectListener {

	@ViewInject(R.id.diagnose_title_bar)
	private TitleBar titleBar;

	/** 内容listview **/
	@ViewInject(R.id.diagnose_list)
	private ListView listView;
	/**
	 * Holds the same diagnoses list object, so code here changes the list or its option flags and
	 * then calls notifyDataSetChanged.
	 */
	DiagnoseAdapter adapter;
	private SnsObserver snsObserver;
	/** 数据加载 **/
	@ViewInject(R.id.loading_fail_layout)
	FrameLayout loadingFailLayout;
	/**
	 * Filled only by appending in DiagnoseListCallback; each question's OptionBean check flags
	 * hold the user's answers.
	 */
	List<Diagnose> diagnoses = new ArrayList<Diagnose>();
	/**
	 * True after a successful list load; SubmitClickListener ignores taps while it is false, and
	 * RetryClickListener resets it before reloading.
	 */
	boolean loaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields, so every use of titleBar, listView or loadingFailLayout
		// must come after this call.
		ViewUtils.inject(this);
		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setTitleText(getString(R.string.diagnose_online));
		titleBar.setTitleTextColor(Color.BLACK);
		titleBar.setRightText(getString(R.string.address_submit));
		titleBar.setRightTextColor(getResources().getColor(R.color.wallte_price));
		titleBar.setLeftOnClickListener(new GiveUpClickListener(this));

		titleBar.setRightOnClickListener(new SubmitClickListener(this));
		// The activity is both the context and the OptionSelectListener, so option taps in the
		// list reach setDefault below.
		adapter = new DiagnoseAdapter(this, diagnoses, this);
		listView.setAdapter(adapter);
		snsObserver = SnsObserver.getInstance();
		// The callback fields are set by field initializers when the activity is constructed, so
		// they are non-null here, and onDestroy must pass these same instances to removeObserver.
		snsObserver.addObserver("get_diagnose_list", this, listCallback);
		snsObserver.addObserver("diagnose_result", this, resultCallback);
		requestDiagnoseList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		snsObserver.removeObserver("get_diagnose_list", this, listCallback);
		snsObserver.removeObserver("diagnose_result", this, resultCallback);
	}

	/**
	 * 请求问题
	 */
	final void requestDiagnoseList() {
		DialogUtils.createLoadingDialog(context).show();
		snsObserver.askForDiagnoseList(1);
	}

	/**
	 * 问题列表回调
	 */
	private IRunnableWithParams listCallback = new DiagnoseListCallback(this);

	/**
	 * 提交问题
	 */
	final void submitDiagnose() {
		// Counts checked options across all questions and sums their scores; with options checked
		// only through setDefault, each answered question adds exactly one to checkCount.
		int checkCount = 0;
		int result = 0;
		for (int i = 0; i < diagnoses.size(); i++) {
			Diagnose diagnose = diagnoses.get(i);
			List<OptionBean> options = diagnose.getOptions();
			for (int j = 0; j < options.size(); j++) {
				if (options.get(j).isCheck()) {
					checkCount++;
					result += options.get(j).getScore();
				}
			}
		}

		// Example: 10 questions with 7 answered gives checkCount 7, which is below 10, so
		// unanswered rows are highlighted and the list jumps to the first unanswered question.
		if (checkCount >= 0 && checkCount < diagnoses.size()) {
			// The flag makes getView give every row with no checked option the pink border.
			adapter.setFlag(true);
			adapter.notifyDataSetChanged();

			for (int i = 0; i < diagnoses.size(); i++) {
				Diagnose diagnose = diagnoses.get(i);
				List<OptionBean> options = diagnose.getOptions();
				int count = 0;
				for (int j = 0; j < options.size(); j++) {
					if (options.get(j).isCheck()) {
						count++;
					}
				}
				if (count == 0) {
					listView.setSelection(i);
					// For the last question the list scrolls to its end; for any other it scrolls
					// toward the top after the jump.
					if (i == diagnoses.size() - 1) {
						listView.smoothScrollToPosition(listView.getCount() - 1);
					} else {
						listView.smoothScrollToPosition(0);
					}
					break;
				}
			}
		} else {
			// The loading dialog shown here is closed by DiagnoseResultCallback via
			// DialogUtils.closeLoadingDialog when it runs.
			if (checkCount == 10) {
				DialogUtils.createLoadingDialog(this).show();
				snsObserver.setAskForDiagnoseResult(result, 0, 0, 0, 0, 0);
			}
		}

	}

	/**
	 * 尝试放弃诊断
	 */
	final void tryGiveUp() {
		// With nothing answered the screen closes at once; with 1 up to diagnoses.size() checks
		// the user must confirm through ConfirmGiveUpListener, and higher counts do nothing.
		int checkCount = 0;
		for (int i = 0; i < diagnoses.size(); i++) {
			Diagnose diagnose = diagnoses.get(i);
			List<OptionBean> options = diagnose.getOptions();
			for (int j = 0; j < options.size(); j++) {
				if (options.get(j).isCheck()) {
					checkCount++;
				}
			}
		}
		if (checkCount == 0) {
			finish();
		} else if (checkCount > 0 && checkCount <= diagnoses.size()) {
			DialogUtils.showDialog(this, "确认放弃诊断？", "确定", "取消", new ConfirmGiveUpListener(this), new CancelGiveUpListener(this));
		}
	}

	/**
	 * 提交诊断结果回调
	 */
	private IRunnableWithParams resultCallback = new DiagnoseResultCallback(this);

	/**
	 * 选择问题答案
	 */
	@Override
	public void setDefault(int num, int tid, int size, String title) {
		// Only the pass where i equals num does work, on question num. An option stays checked
		// only if the question id equals tid, the option at index size has the text title, and its
		// own index is size; every other option of that question is unchecked, so each question
		// keeps at most one answer.
		for (int i = 0; i <= num; i++) {
			if (i == num) {
				Diagnose diagnose = diagnoses.get(num);
				for (int j = 0; j < diagnose.getOptions().size(); j++) {
					if (diagnose.getId() == tid && ((OptionBean) diagnose.getOptions().get(size)).getOption().equals(title) && j == size) {
						((OptionBean) diagnose.getOptions().get(j)).setCheck(true);
					} else {
						((OptionBean) diagnose.getOptions().get(j)).setCheck(false);
					}

				}
			}
		}
		// Redraws the rows so the check marks and borders follow the new flags.
		adapter.notifyDataSetChanged();

		// 选择后跳转下一页
		listView.setSelection(num + 1);
		// Example with 5 questions: answering index 2 selects row 3, and since 3 is not 4 the list
		// scrolls to 0; answering index 3 or 4 scrolls to the last row.
		if (num + 1 == diagnoses.size() - 1 || num == diagnoses.size() - 1) {
			listView.smoothScrollToPosition(listView.getCount() - 1);
		} else {
			listView.smoothScrollToPosition(0);
		}
	}
}
