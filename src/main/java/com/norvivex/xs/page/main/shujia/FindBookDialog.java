/*
 * A dialog with a name field and a submit button. onCreate lays out the window and wires the
 * button. onClick checks the name and posts it through ApiClient, and FindBookSubscriber then
 * reports the result and closes the dialog.
 */
package com.norvivex.xs.page.main.shujia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.qw.xs.R;
import com.norvivex.xs.api.ApiClient;
import com.norvivex.xs.utils.ToastUtil;

/**
 * 求书: sends the name of a wanted book to the server. x and y offset the window from the centre.
 */
public class FindBookDialog extends Dialog implements View.OnClickListener {
    private final int x;
    private final int y;
    private EditText nameEt;

    public FindBookDialog(Context context, int x, int y) {
        super(context);
        this.x = x;
        this.y = y;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_find_book);
        // The window's layout params take x and y; ShelfFindBookListener passes 0, 0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = x;
        lp.y = y;
        getWindow().setAttributes(lp);
        nameEt = findViewById(R.id.mFindBookEt);
        findViewById(R.id.mFindBookSubmitBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so a name of only spaces counts as empty and nothing is sent.
        String name = nameEt.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.show("请输入书名");
            return;
        }
        // Each tap sends a new request; the dialog stays open until a success reaches
        // FindBookSubscriber.
        ApiClient.getInstance().findBook(name).subscribe(new FindBookSubscriber(this));
    }
}
