/*
 * Adapts the list of Trace entries to timeline rows: each row shows the entry's station text and
 * time. Position 0 is styled as the current step and all others as passed steps. Rows are recycled
 * through a TraceViewHolder stored in the view's tag.
 */
package com.telleria.activity.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.bean.Trace;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 物流追踪日志适配器
 */
public class TraceAdapter extends BaseAdapter {

	private Context context; //上下文
	/**
	 * Held by reference, not copied, so the owner's later additions appear after
	 * notifyDataSetChanged.
	 */
	private List<Trace> traces; //物流追踪日志
	
	public TraceAdapter(Context context, List<Trace> traceList) {	
		super();
		this.context = context;
		this.traces = traceList;
	}
	
    @Override
	public int getCount() {
		// A null list counts as empty.
		return traces == null ? 0 : traces.size();
	}
	@Override
	public Object getItem(int position) {
		return traces.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		View view;
		TraceViewHolder holder;
		// A new row is inflated and its views looked up once; recycled rows take the cached holder
		// from the tag.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.logistics_item, null);
			holder = new TraceViewHolder();
			holder.topLine = view.findViewById(R.id.logistics_item_top);
			holder.labelIcon = (ImageView) view.findViewById(R.id.logistics_item_label);
			holder.contentText = (TextView) view.findViewById(R.id.logistics_item_content);
			holder.dateText = (TextView) view.findViewById(R.id.logistics_item_date);
			view.setTag(holder);		
			
		} else {
			view = convertView;
			holder = (TraceViewHolder) view.getTag();
		}	
		
		Trace trace = traces.get(position);
		// Both branches set visibility, icon and colors because a recycled row may carry the other
		// style; e.g. a former first row reused at position 3 would otherwise keep its hidden top
		// line and green text.
		if(position == 0) {
			holder.topLine.setVisibility(View.INVISIBLE);
			holder.labelIcon.setImageResource(R.drawable.icon_transport_now);
			holder.contentText.setTextColor(context.getResources().getColor(R.color.green_cls));
			holder.dateText.setTextColor(context.getResources().getColor(R.color.green_cls));
		} else {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.labelIcon.setImageResource(R.drawable.icon_transport_pass);
			holder.contentText.setTextColor(context.getResources().getColor(R.color.gray_text));
			holder.dateText.setTextColor(context.getResources().getColor(R.color.gray_text));
		}
		holder.contentText.setText(trace.AcceptStation);
		holder.dateText.setText(trace.AcceptTime);
		return view;
	}
}
