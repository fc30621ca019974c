/*
 * Animated dialog for writing and releasing a team notice. Construction registers
 * NoticeEventListener with the team manager under team_detail_notice_event, inflates and injects
 * the layout, and wires the close, confirm and text-watch listeners. dismiss removes that
 * observer, and every close path goes through dismiss: the success event, the give-up confirmation
 * and closing with an empty field. The notice field and length counter are package-visible so the
 * listeners can read and update them.
 */
package com.telleria.activity.channeled;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.store.AnimatedDialog;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.TeamDeailMannager;
import com.telleria.util.DateUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

public class ReleaseNoticeDialog extends AnimatedDialog {
    private View contentView;
    @ViewInject(R.id.edit_notice)
    EditText noticeEdit;
    @ViewInject(R.id.iv_close)
    private ImageView closeView;
    @ViewInject(R.id.iv_ok)
    private ImageView okView;
    @ViewInject(R.id.anim_layout)
    private LinearLayout animLayout;
    @ViewInject(R.id.tv_time)
    private TextView timeText;
    @ViewInject(R.id.tv_length)
    TextView lengthText;
    /**
     * Created by a field initializer before init runs, so the same instance is the one added in
     * init and later removed in dismiss.
     */
    private IRunnableWithParams teamObserver = new NoticeEventListener(this);

    public ReleaseNoticeDialog(Context context) {
        super(context, R.style.LoginDialogTheme);
        init();
    }

    private void init() {
        TeamDeailMannager.getInstance().addObserver("team_detail_notice_event", this, teamObserver);
        contentView = LayoutInflater.from(context).inflate(
                R.layout.channeled_activity_release_notice_layout, null);
        setContentView(contentView);
        // Injection must follow inflation; the annotated views used just below are only filled in
        // by this call.
        ViewUtils.inject(this, contentView);

        contentView.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Shows today's date as it was when the dialog was built, not when it is shown.
        timeText.setText(DateUtils.formatLongToDataString(System.currentTimeMillis(), "yyyy-MM-dd"));
        closeView.setOnClickListener(new CloseClickListener(this));

        okView.setOnClickListener(new ReleaseNoticeClickListener(this));

        // textWatcher is declared further down, but as a field initializer it is assigned before
        // the constructor calls init, so it is set here.
        noticeEdit.addTextChangedListener(textWatcher);
        applyScaleAnimation(animLayout);
    }

    TextWatcher textWatcher = new NoticeTextWatcher(this);

    final void showGiveUpDialog() {
        DialogUtils.showDialog(context,
                context.getString(R.string.channel_give_up_notice),
                context.getString(R.string.ok_text),
                context.getString(R.string.cancel),
                new GiveUpClickListener(this), null);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The observer is removed only after the base dismiss, which ties unregistration to every
        // way the dialog closes.
        TeamDeailMannager.getInstance().removeObserver("team_detail_notice_event", this, teamObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
