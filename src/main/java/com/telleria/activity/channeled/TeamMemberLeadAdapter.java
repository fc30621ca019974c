/*
 * Grid adapter listing the leader's team members from the LeadBean held by TeamLeadView. The bean
 * is read live on every call rather than copied. Each cell shows the avatar, the name, the
 * formatted profit and a marker for members who have their own team. getItem and getItemId both
 * return the position, not the member.
 */
package com.telleria.activity.channeled;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telleria.bean.channel.MemberListItem;
import com.telleria.util.BitmapManager;
import com.telleria.util.ValueUtils;
import com.telleria.widget.CircleImageView;
import com.xinyi.wjy.R;

class TeamMemberLeadAdapter extends BaseAdapter {
    final TeamLeadView leadView;

    TeamMemberLeadAdapter(TeamLeadView leadView) {
        this.leadView = leadView;
    }

    @Override
    public int getCount() {
        // A missing bean or ranking list gives 0 cells, so the grid can take this adapter before
        // any data is bound.
        if (leadView.leadBean != null && leadView.leadBean.getTeam_ranking() != null) {
            return leadView.leadBean.getTeam_ranking().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only positions below getCount are requested, so the bean and its ranking are non-null
        // here. Each element is cast to MemberListItem.
        MemberListItem member = (MemberListItem) leadView.leadBean.getTeam_ranking().get(position);
        // Recycled cells are reused, but their child views are looked up again each time rather
        // than kept in a holder.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(leadView.context)
                    .inflate(
                            R.layout.channeled_team_member_lead_item,
                            null);
        }

        CircleImageView headImage = (CircleImageView) convertView
                .findViewById(R.id.iv_head);
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_name);
        TextView saleText = (TextView) convertView.findViewById(R.id.tv_sale);
        FrameLayout existLayout = (FrameLayout) convertView
                .findViewById(R.id.layout_exist);
        BitmapManager.getUserHeadBitmapUtils(leadView.context).display(headImage, member.getUser_logo());
        // Concatenating an empty string makes a null name show as the text null instead of
        // throwing.
        nameText.setText(member.getUser_name() + "");
        saleText.setText(ValueUtils.numberToWan2Int(leadView.context, member.getReturn_profit()));
        // 显示是否存在团队
        if (member.isExistTeam()) {
            existLayout.setVisibility(View.VISIBLE);
        } else {
            existLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

}
