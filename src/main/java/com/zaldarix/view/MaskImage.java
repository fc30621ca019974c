/*
 * Clips a bitmap into the shape of a chat bubble drawable. The constructor picks the mask drawable
 * from the view's content description and throws at once if none matches. setImageBitmap sizes the
 * result, paints the mask, then draws the scaled bitmap with SRC_IN so only pixels inside the mask
 * remain, and resizes the view to fit. onTouchEvent dims the view while it is pressed.
 */
package com.zaldarix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.Utils;

/**
 * 遮罩图片
 *
 */
@SuppressLint("NewApi")
public class MaskImage extends ImageView {
	// 蒙板图片资源
	int mMaskSource = 0;
	Drawable drawable;
	RuntimeException mException;
	Bitmap bitmap;
	
	@SuppressLint("NewApi")
	public MaskImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ResourceIDFinder must be initialised before the lookups by name below.
		ResourceIDFinder.init(context);

		// Only the two exact strings tested below map to a mask; any other value, including null,
		// leaves mMaskSource at 0.
		String contentDescription =getContentDescription() == null ? null : getContentDescription().toString();
		if (TextUtils.equals("右图", contentDescription)) {
			mMaskSource = ResourceIDFinder.getResDrawableID("message_to_text_bg_normal");
		} else if (TextUtils.equals("左图", contentDescription)) {
			mMaskSource = ResourceIDFinder.getResDrawableID("message_from_text_bg_nomal");
		}
		// Zero means no drawable was resolved, so inflation fails here instead of later in
		// setImageBitmap.
		if (mMaskSource == 0) {
			mException = new IllegalArgumentException("The content attribute is required and must refer to a valid image.");
		}
		if (mException != null) {
			throw mException;
		}
	}

	 @SuppressLint("ClickableViewAccessibility") 
	 @Override
	 public boolean onTouchEvent(MotionEvent event) {
		 // DOWN and MOVE dim the view to 0.8 and UP and CANCEL restore it to 1; the event still
		 // goes to super so normal click handling runs.
		 switch (event.getAction()) {  
         case MotionEvent.ACTION_DOWN:  //按下
             setAlpha(0.8f); 
             break;  
         case MotionEvent.ACTION_CANCEL:  //取消
        	 setAlpha(1f); 
             break;  
         case MotionEvent.ACTION_MOVE:  //滑动
        	 setAlpha(0.8f); 
             break;   
         case MotionEvent.ACTION_UP:  //拖起
        	 setAlpha(1f); 
             break;  
          }  
		 return super.onTouchEvent(event);
	 }
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		 Bitmap finallyBitmap=null;
		if (bm != null)
		{
			// With a 1080px display, a 600px-wide bitmap becomes a 540x540 square. A bitmap 101 to
			// 200px wide is tripled, one up to 100px is quadrupled (80x60 gives 320x240), and one
			// from 201px up to half the display keeps its size.
			int width = Utils.getDisplayWidth(getContext());
			int w,h;
			if (bm.getWidth()>width/2) {
				w=width/2;
				h=width/2;
			} else if(bm.getWidth()<=200 && bm.getWidth()>100 ) {
				w=bm.getWidth()*3;
				h=bm.getHeight()*3;
			} else if (bm.getWidth()<=100 ) {
				w=bm.getWidth()*4;
				h=bm.getHeight()*4;
			} else {
				w=bm.getWidth();
				h=bm.getHeight();
			}

			drawable=getResources().getDrawable(mMaskSource);
			// The mask is painted first so that SRC_IN keeps bitmap pixels only where the mask has
			// alpha.
			finallyBitmap=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(finallyBitmap);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
			Paint paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(
			        PorterDuff.Mode.SRC_IN));
			paint.setAntiAlias(true);
			// The source is scaled to exactly w by h so that, drawn at the origin, it covers the
			// whole mask.
			bm = Utils.zoomBitmap(bm, w, h);
			canvas.drawBitmap(bm, 0,0, paint);

			// The view is resized to the composited bitmap and needs existing layout params.
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.width=w;
			lp.height=h;
			setLayoutParams(lp);
		}
		// A null input reaches here with finallyBitmap still null and clears the image.
		super.setImageBitmap(finallyBitmap);
	}
}
