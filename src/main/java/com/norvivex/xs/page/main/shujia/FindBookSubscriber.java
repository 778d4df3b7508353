package com.norvivex.xs.page.main.shujia;

import com.google.gson.JsonObject;
import com.norvivex.xs.utils.ToastUtil;

import rx.Subscriber;

/**
 * Thanks the user and closes the dialog once the server has the name.
 */
class FindBookSubscriber extends Subscriber<JsonObject> {
    final FindBookDialog dialog;

    FindBookSubscriber(FindBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show("提交失败");
    }

    @Override
    public void onNext(JsonObject result) {
        ToastUtil.show("提交成功，感谢反馈");
        dialog.dismiss();
    }
}
