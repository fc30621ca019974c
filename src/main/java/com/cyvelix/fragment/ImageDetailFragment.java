/*
 * Shows one zoomable image, loaded from a URL or a local path, with a progress bar while Universal
 * Image Loader fetches it. newInstance puts the URL in the argument bundle and onCreate reads it
 * back. onCreateView inflates the layout by name and attaches a PhotoViewAttacher to the
 * ImageView. onActivityCreated then starts the load and relies on both earlier steps having run.
 * Tapping the photo finishes the hosting activity.
 */
package com.cyvelix.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zaldarix.photoview.PhotoViewAttacher;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.Utils;

public class ImageDetailFragment extends Fragment {

    private String mImageUrl;

    private ImageView mImageView;
    ProgressBar progressBar;

    PhotoViewAttacher mAttacher;

    private View rootView;
    private String layoutName = "image_detail_fragment";
    /**
     * Passing the URL through arguments lets the system recreate the fragment with the same image,
     * since the bundle outlives the instance.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment f = new ImageDetailFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String uri = mImageUrl.startsWith("http") ? mImageUrl : "file://" + mImageUrl;
        ImageLoader.getInstance().displayImage(uri, mImageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "";
                        break;
                    case DECODING_ERROR:
                        message = "";
                        break;
                    case NETWORK_DENIED:
                        message = "";
                        break;
                    case OUT_OF_MEMORY:
                        message = "";
                        break;
                    case UNKNOWN:
                        message = "";
                        break;
                }
                // The callback can arrive after the fragment is detached, when getActivity() would
                // return null, so the toast is shown only while the fragment is added.
                if (isAdded()) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                // The attacher is updated after the bitmap arrives so its zoom and scale bounds
                // are recomputed for the new drawable's size.
                mAttacher.update();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the URL stays null.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResourceIDFinder.init(getActivity());
        int resLayoutID = ResourceIDFinder.getResLayoutID(layoutName);
        // If the layout name resolves to no ID, nothing is inflated and rootView stays null.
        if (resLayoutID > 0) {
            rootView = inflater.inflate(resLayoutID, container, false);
            int image = ResourceIDFinder.getResIdID("image");
            // A zero ID means the layout has no view with that name. showIDToast reports the
            // layout, the ID name and the expected view type, and no view is returned.
            if(image==0){
                Utils.showIDToast(getActivity(),layoutName,"image","ImageView");
                return null;
            }
            mImageView = (ImageView) rootView.findViewById(image);
            int loading = ResourceIDFinder.getResIdID("loading");
            if(loading==0){
                Utils.showIDToast(getActivity(),layoutName,"loading","ProgressBar");
                return null;
            }
            progressBar = (ProgressBar) rootView.findViewById(loading);
            mAttacher = new PhotoViewAttacher(mImageView);

            mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View arg0, float arg1, float arg2) {
                    // isAdded guards getActivity(), which is null once the fragment is detached.
                    if(isAdded()){
                        getActivity().finish();
                    }

                }

            });
        }




        return rootView;
    }

}
