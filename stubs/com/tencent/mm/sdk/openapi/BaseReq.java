// Stand-in for WeChat's SDK (old package): a request to or from WeChat's app.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
