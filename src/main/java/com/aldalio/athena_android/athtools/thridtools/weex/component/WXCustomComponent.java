/*
 * A Weex component that hosts a second, nested Weex page inside its own frame layout. Setting the
 * src prop creates a fresh WXSDKInstance, registers this component as its render listener and
 * starts an asynchronous render of that URL. The nested instance hands back its root view through
 * onViewCreated, which adds it to the host layout. onRenderSuccess then resizes the host to the
 * rendered width and height. Both callbacks use myLayout, so initComponentHostView must already
 * have created it, and destroy tears down the nested instance along with the component.
 */
package com.aldalio.athena_android.athtools.thridtools.weex.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXFrameLayout;

public class WXCustomComponent extends WXComponent implements IWXRenderListener {

    WXSDKInstance mWXSDKInstance ;
    private WXFrameLayout myLayout ;

    public WXCustomComponent(WXSDKInstance instance, WXDomObject node, WXVContainer parent) {
        super(instance, node, parent);
    }

    @Override
    protected WXFrameLayout initComponentHostView(Context context) {
        myLayout = new WXFrameLayout(context);
        return myLayout ;
    }

    // props 传入
    @WXComponentProp(name = "src")
    public void setTelLink(String src){
        // Each "src" value destroys the previous nested instance and starts a new one.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
        mWXSDKInstance = new WXSDKInstance(getContext());
        mWXSDKInstance.registerRenderListener(this);
        String templateUrl = src;
        mWXSDKInstance.renderByUrl("WXSimle", templateUrl, null,
                null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // 添加渲染出的View
        myLayout.addView(view);
    }
    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        myLayout.getLayoutParams().width = width ;
        myLayout.getLayoutParams().height = height ;
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    public void destroy() {
        super.destroy();
        // Setting the field to null after destroying the instance stops a later src update from
        // destroying the same instance a second time.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
            mWXSDKInstance = null;
        }
    }

}
