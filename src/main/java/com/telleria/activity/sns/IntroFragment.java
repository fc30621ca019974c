package com.telleria.activity.sns;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xinyi.wjy.R;

@SuppressLint("ValidFragment")
public class IntroFragment  extends Fragment{
	
	private String serverContent,introduction;
	
	
	/** The fragment manager re-creates the fragment with this after a restore. */
	public IntroFragment() {
	}

	/**
	 * Holds the two strings this fragment shows, also in its arguments, which the fragment manager
	 * keeps; onCreateView copies them into the views each time it runs.
	 */
	public IntroFragment(String serverContent,String introduction) {
		this.serverContent = serverContent;
		this.introduction = introduction;
		Bundle arguments = new Bundle();
		arguments.putString("serverContent", serverContent);
		arguments.putString("introduction", introduction);
		setArguments(arguments);
	}
			
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.fragment_sns_intro_layout, null);
		TextView tvServerContent = (TextView) view.findViewById(R.id.tv_server_content);	
		TextView tvIntro = (TextView) view.findViewById(R.id.tv_intro);		
		serverContent = getArguments().getString("serverContent");
		introduction = getArguments().getString("introduction");
		tvServerContent.setText(serverContent);
		tvIntro.setText(introduction);		
		return view;
	}	
}
