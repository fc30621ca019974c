/*
 * Exposes methods to a web page's JavaScript through a WebView: saving an image, opening online
 * support, routing to goods or channel pages, and handing over the app token.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.github.mzule.activityrouter.router.Routers;
import com.cyvelix.init.CYVELIXConfig;
import com.telleria.activity.MyApplication;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.bean.User;
import com.telleria.widget.JSWebView;

public class StoreWebJsBridge {
    private Context context;
    private JSWebView webView;
    public StoreWebJsBridge(Context context){
        this.context = context;
    }
    /**
     * Only this constructor sets webView, and saveWebViewImg needs it.
     */
    public StoreWebJsBridge(Context context,JSWebView webView){
        this.context = context;
        this.webView = webView;
    }
    /**
     *  下载图片
     * @param imgUrl 图片地址
     */
    @JavascriptInterface
    public void saveWebViewImg(String imgUrl) {
        webView.saveWebViewImg(imgUrl);
    }
    /**
     *  调在线客服页面
     */
    @JavascriptInterface
    public void callOnLineServer() {
        CYVELIXConfig.INSTANCE.startZaldaRixActivity(context);
    }


    /**
     *  调跳转页面
     * @param id 商品或频道ID
     * @param type 类型：1为频道，其余为商品
     */
    @JavascriptInterface
    public void callProtogenesisDetail(long id,int type) {
        switch(type){
            case 0:
                Routers.open(context, Uri.parse("weijuyuan://goodsDetail/"+id));
                break;
            case 1:
                Routers.open(context, Uri.parse("weijuyuan://channelDetail/"+id));
                break;
            default:
                Routers.open(context, Uri.parse("weijuyuan://goodsDetail/"+id));
                break;

        }

    }
    /**
     *  获取appToken
     *
     */
    @JavascriptInterface
    public String getAppToken() {
        // A logged-out call starts the login screen but does not wait for it; the token stored at
        // this moment is returned either way.
        if(!User.isLogin()){
            context.startActivity(new Intent(context, LoginTrinityActivity.class));
        }
       return MyApplication.instance.getUser_token();

    }
}
